/*
 * Pairs a name with a long time value and is Parcelable. The public fields have getters but no
 * setters, so they are filled by the Parcel constructor or by direct assignment.
 */
package app.selravio.clean.booster.battery.lock;

import android.os.Parcel;
import android.os.Parcelable;

public class LockAutoTime implements Parcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the time; the Parcel constructor must read them in that same
        // order.
        dest.writeString(this.name);
        dest.writeLong(this.time);
    }

    public LockAutoTime(Parcel in) {
        this.name = in.readString();
        this.time = in.readLong();
    }

    /**
     * The Creator is a raw type, so its methods return Object, but createFromParcel still builds a
     * LockAutoTime and newArray a LockAutoTime array.
     */
    public static final Creator<LockAutoTime> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new LockAutoTime(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new LockAutoTime[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    public long time;
    public String name;
    public LockAutoTime() {
    }
    public long getTime() {
        return time;
    }
    public String getName() {
        return name;
    }
}
