/*
 * Holds one notification record: its package, id, time, title and text. It extends LitePal's
 * DataSupport for storage and is Parcelable so it can be passed between components.
 */
package app.selravio.clean.booster.battery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class NotificationBean extends DataSupport implements Parcelable {


    public String packageName;
    public int notificationId;
    public long time;
    public String title;
    public String content;

    public NotificationBean() {
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor below reads back in exactly
     * the same order, so a new field must be added to both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(packageName);
        dest.writeInt(notificationId);
        dest.writeLong(time);
        dest.writeString(title);
        dest.writeString(content);
    }

    public NotificationBean(Parcel in) {
        packageName = in.readString();
        notificationId = in.readInt();
        time = in.readLong();
        title = in.readString();
        content = in.readString();
    }

    public static final Creator<NotificationBean> CREATOR = new Creator<NotificationBean>() {
        @Override
        public NotificationBean createFromParcel(Parcel in) {
            return new NotificationBean(in);
        }

        @Override
        public NotificationBean[] newArray(int size) {
            return new NotificationBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means there are no file descriptors in the parcelled contents.
        return 0;
    }
}
