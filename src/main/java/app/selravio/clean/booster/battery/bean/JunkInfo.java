package app.selravio.clean.booster.battery.bean;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * One junk item (an app cache, an apk, a file, a folder or a process), shown as a child row of its
 * JunkGroup. The scanners also use it as a per-type accumulator, collecting items in mChildren.
 * Ordered by size, smallest first.
 */
public class JunkInfo implements Comparable<JunkInfo>, MultiItemEntity {
    public int mGroupType;
    public String name;
    public String mPackageName;
    public String mPath;
    public long mSize;
    public Drawable icon;
    public boolean mIsChecked = true;
    public boolean mIsChild;
    public boolean mIsVisible;
    public ArrayList<JunkInfo> mChildren = new ArrayList<>();

    public JunkInfo() {
    }

    public JunkInfo(int groupType) {
        this.mGroupType = groupType;
    }

    public JunkInfo(int groupType, String packageName) {
        this.mGroupType = groupType;
        this.mPackageName = packageName;
    }

    @Override
    public int compareTo(JunkInfo another) {
        return Long.compare(mSize, another.mSize);
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
