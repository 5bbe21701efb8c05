/*
 * Describes one app in a startup list: its package, label, system flag and install time, plus
 * autorun and checked flags. It extends BaseBean and is Parcelable. The four-argument constructor
 * starts with autorun on. The name-only constructor leaves the package null, the time 0 and every
 * flag false.
 */
package app.selravio.clean.booster.battery.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpeedStartBean extends BaseBean implements Parcelable {
    public String packageName;
    public String name;
    public boolean isSystem;
    public long installTime;

    public boolean isAutorun;
    public boolean isCheck;

    /**
     * Name-only entry with no package; all flags start false.
     */
    public SpeedStartBean(String name) {
        this.name = name;
    }

    public SpeedStartBean(String packageName, String name, boolean isSystem, long installTime) {
        this.packageName = packageName;
        this.name = name;
        this.isSystem = isSystem;
        this.installTime = installTime;
        // Apps built from full details start out marked as autorun; isCheck stays false.
        isAutorun = true;
    }

    public long getInstallTime() {
        return installTime;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isAutorun() {
        return isAutorun;
    }

    public boolean isCheck() {

        return isCheck;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setAutorun(boolean autorun) {
        isAutorun = autorun;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the six fields declared here are parcelled, in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.name);
        // Booleans are written as one byte each, 1 or 0, because they are sent as bytes rather
        // than as a boolean type.
        dest.writeByte(this.isSystem ? (byte) 1 : (byte) 0);
        dest.writeLong(this.installTime);
        dest.writeByte(this.isAutorun ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the exact write order; a byte counts as true when it is nonzero, so 1 restores true
     * and 0 restores false.
     */
    public SpeedStartBean(Parcel in) {
        this.packageName = in.readString();
        this.name = in.readString();
        this.isSystem = in.readByte() != 0;
        this.installTime = in.readLong();
        this.isAutorun = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<SpeedStartBean> CREATOR = new Creator<SpeedStartBean>() {
        @Override
        public SpeedStartBean createFromParcel(Parcel source) {
            return new SpeedStartBean(source);
        }

        @Override
        public SpeedStartBean[] newArray(int size) {
            return new SpeedStartBean[size];
        }
    };
}
