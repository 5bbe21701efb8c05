/*
 * Lists the regular files of one WhatsApp media folder on external storage and shows them in a
 * three-column grid for types 0 and 3, or in a vertical list for the other types. The folder is
 * chosen by the "type" extra that start() puts on the intent. Tapping an item's child view toggles
 * its isSelect flag. onClick either sets every flag from the select-all box or deletes the
 * selected files, using the adapter that initData builds.
 */
package app.selravio.clean.booster.battery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.FileBean;
import app.selravio.clean.booster.battery.ui.adapter.WhatsAppDetailsGridAdapter;
import app.selravio.clean.booster.battery.ui.adapter.WhatsAppDetailsLinearAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FileHelper;

/**
 * The files of one WhatsApp media folder (type: 0 image, 1 audio, 2 document, 3 video, 4 voice
 * note), images and videos in a grid. Files are selected one by one or all at once; delete
 * removes the selected ones from the disk and the list.
 */
public class WhatsAppDetailsActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Indexed by type. R.array.whatsapp_types is indexed the same way for the title, so both
     * arrays must keep this order, and a type outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] FOLDERS = {"WhatsApp Images", "WhatsApp Audio", "WhatsApp Documents",
            "WhatsApp Video", "WhatsApp Voice Notes"};

    public BaseQuickAdapter<FileBean, BaseViewHolder> adapter;
    public CheckBox selectAllBox;

    public static void start(Activity activity, int type) {
        activity.startActivity(new Intent(activity, WhatsAppDetailsActivity.class).putExtra("type", type));
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_whatsapp_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        selectAllBox = findViewById(R.id.cb_whatsapp_select_all);
        selectAllBox.setOnClickListener(this);
        findViewById(R.id.tv_whatsapp_delete).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without the extra, type falls back to 0, the image folder.
        int type = getIntent().getIntExtra("type", 0);
        setTitle(getResources().getStringArray(R.array.whatsapp_types)[type]);

        // Regular files only, hidden ones (such as .nomedia) left out.
        List<FileBean> files = new ArrayList<>();
        // For example, type 3 reads ".../WhatsApp/Media/WhatsApp Video" under the storage root.
        for (File file : FileHelper.listFiles(AppUtils.getExternalStoragePath() + "/WhatsApp/Media/" + FOLDERS[type], true)) {
            if (FileHelper.isFile(file) && !file.getName().startsWith(".")) {
                files.add(new FileBean(file));
            }
        }

        RecyclerView recyclerView = findViewById(R.id.rv_whatsapp_details);
        if (type == 0 || type == 3) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            adapter = new WhatsAppDetailsGridAdapter(files, type);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new WhatsAppDetailsLinearAdapter(files, type);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Reads from the adapter field rather than the baseAdapter parameter, so the flag
                // is flipped on the same list that onClick walks.
                FileBean bean = adapter.getData().get(position);
                bean.isSelect = !bean.isSelect;
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_whatsapp_select_all) {
            for (FileBean bean : adapter.getData()) {
                // The box has already toggled when the click arrives, so every item takes its new
                // checked state.
                bean.isSelect = selectAllBox.isChecked();
            }
        } else {
            Iterator<FileBean> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                FileBean bean = iterator.next();
                // An entry leaves the list only when the file is actually deleted, so a file that
                // fails to delete stays listed and selected.
                if (bean.isSelect && bean.file.delete()) {
                    iterator.remove();
                }
            }
            // Unticks select-all, since any files still listed have not been chosen again.
            selectAllBox.setChecked(false);
        }
        // Both branches may change many items, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }
}
