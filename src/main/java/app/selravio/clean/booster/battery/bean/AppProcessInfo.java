/*
 * Carries one running process's details for listing and cleaning. Equality compares processName
 * only. The natural order sorts by memory, largest first. Parcelling carries only appName, memory
 * and processName, so every other field comes back at its default after unparcelling, with checked
 * set to true by its initializer.
 */
package app.selravio.clean.booster.battery.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppProcessInfo implements Comparable<AppProcessInfo>, Parcelable {
    public int pid;
    public String processName;
    public String uid;
    public String status;
    public String threadsCount;
    public long memory;
    public int cpu;
    public String appName;
    public int level;
    /**
     * Starts selected, so new entries are included unless the user unchecks them.
     */
    public boolean checked = true;
    public boolean isSystem;
    public boolean isOther;
    public boolean bootCompleteStart;

    public AppProcessInfo() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o instanceof AppProcessInfo) {
                AppProcessInfo info = (AppProcessInfo) o;
                // A null processName throws here; the catch turns that into false instead of
                // propagating.
                return processName.equals(info.processName);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("pid: ").append(pid)
                .append(", uid: ").append(uid)
                .append(", appName: ").append(appName)
                .append(", \nprocessName: ").append(processName);

        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (appName, memory, processName) must match the read order in the
        // Parcel constructor, or the fields are swapped.
        dest.writeString(appName);
        dest.writeLong(memory);
        dest.writeString(processName);
    }

    @Override
    public int compareTo(AppProcessInfo another) {
        try {
            // Reversed comparison: memory 300 against 100 returns -1, so sorting puts heavier
            // processes first.
            if (memory > another.memory) {
                return -1;
            } else if (memory < another.memory) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // Reached when another is null, which is then treated as equal.
            return 0;
        }
    }

    public AppProcessInfo(Parcel in) {
        appName = in.readString();
        memory = in.readLong();
        processName = in.readString();
    }

    public static final Creator<AppProcessInfo> CREATOR = new Creator<AppProcessInfo>() {
        public AppProcessInfo createFromParcel(Parcel in) {
            return new AppProcessInfo(in);
        }

        public AppProcessInfo[] newArray(int size) {
            return new AppProcessInfo[size];
        }
    };
}
