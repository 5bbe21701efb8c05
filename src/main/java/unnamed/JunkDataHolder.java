package unnamed;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.JunkGroup;
import app.selravio.clean.booster.battery.bean.JunkInfo;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * The junk list shared by the clean screen, the three scanners and the cleaner: one JunkGroup per
 * type, at the index of its type. records collects the items the cleaner has removed.
 */
public class JunkDataHolder {
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    public ArrayList<JunkInfo> records = new ArrayList<>();

    public void init() {
        String[] names = Utils.getApp().getResources().getStringArray(R.array.junk_group_names);
        for (int type = 0; type < names.length; type++) {
            // Large files start unchecked, as their items do.
            JunkGroup group = new JunkGroup(type,
                    type == JunkGroup.GROUP_BIG_FILE ? JunkGroup.CHECK_NONE : JunkGroup.CHECK_ALL);
            group.mName = names[type];
            group.mSubItems = new ArrayList<>();
            items.add(group);
        }
    }
}
