/*
 * Expandable header row for the junk list adapter. Each instance is one category of junk,
 * identified by a group-type constant, with a total size, a tri-state check value, a scan status
 * and a lazily created list of JunkInfo children. The add and remove methods keep the child list
 * usable when it is still null or the index is out of range. getItemType and getLevel always
 * return 0, so every group is a single top-level item type.
 */
package app.selravio.clean.booster.battery.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class JunkGroup extends AbstractExpandableItem<JunkInfo> implements Cloneable, MultiItemEntity {

    /**
     * Group type ids run from 0 to 6 but are declared out of numeric order; compare them by
     * constant, not by position.
     */
    public static final int GROUP_CACHE = 0; 
    public static final int GROUP_TMP = 2; 
    public static final int GROUP_THUMBNAIL = 6; 
    public static final int GROUP_PROCESS = 3; 
    public static final int GROUP_APK = 1; 
    public static final int GROUP_BIG_FILE = 4; 
    public static final int GROUP_EMPTY_FOLDER = 5; 

    public static final String TAG = "JunkGroup";

    /**
     * Tri-state selection for the whole group: all children, some of them, or none.
     */
    public static final int CHECK_ALL = 0; 
    public static final int CHECK_HALF = 1; 
    public static final int CHECK_NONE = 2; 

    public static final int SCAN_STATUS_LOADING = 0; 
    public static final int SCAN_STATUS_LOADED = 1; 

    public int mGroupType; 
    public long mSize; 
    public String mName; 
    public ArrayList<JunkInfo> mSubItems; 
    /**
     * Only the single-argument constructor sets this explicitly; the other constructor keeps this
     * LOADING default as well.
     */
    public int mScanStatus = SCAN_STATUS_LOADING; 
    public int mIsChecked = CHECK_ALL; 
    public boolean mExpanded = false;

    public JunkGroup(int groupType) {
        this.mScanStatus = SCAN_STATUS_LOADING;
        this.mGroupType = groupType;
    }

    public JunkGroup(int groupType, int isCheckedStatus) {
        this.mGroupType = groupType;
        this.mIsChecked = isCheckedStatus;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public List<JunkInfo> getSubItems() {
        // May return null until the first addSubItem call creates the list.
        return mSubItems;
    }

    public final boolean hasSubItems() {
        return mSubItems != null && mSubItems.size() > 0;
    }

    public String toString() {
        return "ExpandableHeaderItem[" + super.toString() + "//SubItems" + mSubItems + "]";
    }

    /**
     * Returns null if the superclass refuses to clone; callers must check.
     */
    public JunkGroup clone() {
        JunkGroup clonedEntity = null;
        try {
            clonedEntity = (JunkGroup) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clonedEntity;
    }

    @Override
    public boolean removeSubItem(JunkInfo subItem) {
        if (subItem != null) {
            // Removes the first child equal to subItem under JunkInfo's equals.
            return mSubItems.remove(subItem);
        } else {
            return false;
        }
    }

    @Override
    public void addSubItem(JunkInfo subItem) {
        // The child list is created lazily on the first add.
        if (mSubItems == null) {
            mSubItems = new ArrayList<JunkInfo>();
        }
        mSubItems.add(subItem);
    }

    @Override
    public boolean removeSubItem(int position) {
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.remove(position);
            return true;
        }
        return false;
    }

    @Override
    public void addSubItem(int position, JunkInfo subItem) {
        // Inserts only at an existing index. Position == size or any invalid index falls back to
        // appending: with 3 children, position 3 or -1 adds at the end.
        if (mSubItems != null && position >= 0 && position < mSubItems.size()) {
            mSubItems.add(position, subItem);
        } else {
            addSubItem(subItem);
        }
    }

}
