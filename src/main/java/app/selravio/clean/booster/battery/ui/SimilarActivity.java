/*
 * Shows groups of similar images found by a background scan and lets the user select and delete
 * them. The scan results, counts and selection state live in static fields of SimilarImageStore,
 * which the scan thread, the adapter and this screen all share. initData starts the scan task only
 * when scanStarted is false, then polls every 300 ms with an Rx interval whose ticks
 * ScanProgressMapper and ScanProgressSubscriber turn into UI updates. Cleaning runs on a worker
 * thread that deletes selected files, updates the store's lists and totals, then refreshes the
 * views on the main thread.
 */
package app.selravio.clean.booster.battery.ui;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.similar.DynamicHeadRecyclerView;
import app.selravio.clean.booster.battery.similar.SafeLinearLayoutManager;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppUtils;
import io.reactivex.Flowable;
import unnamed.ImageGroup;
import unnamed.ImageItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ScanProgressMapper;
import unnamed.ScanProgressSubscriber;
import unnamed.SimilarImageAdapter;
import unnamed.SimilarImageStore;
import unnamed.SimilarScanTask;
import io.reactivex.disposables.Disposable;

/**
 * 重复图片
 */

public class SimilarActivity extends BaseTitleActivity implements View.OnClickListener {
    // 数据
    public Disposable subscription;
    public SimilarImageAdapter adapter;
    /**
     * Number of selected images. It is copied from the store on select-all and reset to 0 after
     * clearing or deleting.
     */
    public int selectedCount;

    public ImageView selectAllButton;
    public TextView cleanButton;
    public DynamicHeadRecyclerView recyclerView;
    public LottieAnimationView scanAnimation;
    public View emptyState;
    public LinearLayout headerLayout;
    public TextView sizeText;

    @Override
    public void initViews() {
        super.initViews();
        this.setTitle(getString(R.string.similar_title));
        this.scanAnimation = this.findViewById(R.id.scanAnimation);
        this.emptyState = this.findViewById(R.id.viewEmpty);
        this.headerLayout = this.findViewById(R.id.layoutHeader);
        this.sizeText = this.findViewById(R.id.textSize);
        this.selectAllButton = this.findViewById(R.id.buttonSelectAll);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.cleanButton = this.findViewById(R.id.buttonClean);
    }

    @Override
    public void initData() {
        // Select-all starts in the selected state, so the first tap on it clears every selection.
        this.selectAllButton.setSelected(true);
        this.selectAllButton.setOnClickListener(this);

        this.initRecyclerView(); // 初始化RecyclerView

        this.recyclerView.setDynamicView(this.headerLayout); // 为recyclerView设置要固定在顶部滑动的HeaderView

        this.cleanButton.setOnClickListener(this);

        // scanStarted is static, so reopening the screen reuses the earlier results instead of
        // scanning again. It is set before the thread starts, so a second entry can't start
        // another scan.
        if (!SimilarImageStore.scanStarted) { // 仅首次进入时启动扫描
            SimilarImageStore.scanStarted = true;
            new Thread(new SimilarScanTask()).start();
        }

        // onBackpressureDrop discards ticks the subscriber hasn't taken yet. The mapping runs off
        // the main thread, and observeOn hands the results to the main thread. onDestroy disposes
        // the subscription.
        this.subscription = Flowable.interval(300L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .map(new ScanProgressMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ScanProgressSubscriber(this));
    }

    // 初始化RecyclerView
    public void initRecyclerView() {
        this.adapter = new SimilarImageAdapter(this);
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
    }

    // 计算图片总大小
    public final void showTotalSize() {
        // 图片总大小
        long totalSize = SimilarImageStore.totalSize / 1024L / 1024L;
        this.sizeText.setText(String.valueOf(totalSize));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSelectAll:
                // The selected state means everything is selected. A tap clears every group and
                // item flag and empties the pending delete list.
                if (this.selectAllButton.isSelected()) {
                    this.selectAllButton.setImageResource(R.drawable.shape_checkbox_unselected);
                    this.selectAllButton.setSelected(false);
                    SimilarImageStore.deleteGroups.clear(); // 清空待删除的group列表
                    for (int i = 0; i < SimilarImageStore.groups.size(); i++) { // 遍历重复图片所有group
                        ImageGroup group = SimilarImageStore.groups.get(i);
                        List<ImageItem> images = group.images;
                        for (int j = 0; j < images.size(); j++) { // 遍历有重复图片的group的ImageItem集合
                            group.selected = false; // 取消group选中
                            ImageItem img = images.get(j);
                            img.selected = false; // 为选中状态的ImageItem取消选中
                        }
                    }

                    this.showTotalSize();
                    this.adapter.notifyDataSetChanged();
                    this.recyclerView.smoothScrollBy(1, 1);
                    this.selectedCount = 0;
                    // With nothing selected, the clean button stops responding.
                    this.cleanButton.setClickable(false);
                } else {
                    this.selectAllButton.setImageResource(R.drawable.shape_checkbox_selected);
                    this.selectAllButton.setSelected(true);
                    // The store marks the selection; its selectedCount is then copied here.
                    SimilarImageStore.selectAll();

                    this.showTotalSize();
                    this.adapter.notifyDataSetChanged();
                    this.recyclerView.smoothScrollBy(1, 1);
                    this.selectedCount = SimilarImageStore.selectedCount;
                    this.cleanButton.setClickable(true);
                }
                break;
            case R.id.buttonClean:
                // The dialog stays up until the worker's UI step dismisses it.
                AppUtils.showCenteredDialog(activity);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each queued group is first taken out of groups. It is put back at its
                        // old index only if at least two images remain after deletion.
                        Iterator<ImageGroup> deletionIterator = SimilarImageStore.deleteGroups.iterator();
                        while (deletionIterator.hasNext()) {
                            ImageGroup deletionGroup = deletionIterator.next();
                            List<ImageItem> images = deletionGroup.images;

                            int index = SimilarImageStore.groups.indexOf(deletionGroup);
                            SimilarImageStore.groups.remove(deletionGroup);
                            Iterator<ImageItem> subIterator = images.iterator();
                            while (subIterator.hasNext()) {
                                ImageItem img = subIterator.next();
                                if (img.selected) {
                                    // Each deleted image lowers imageCount by one and totalSize by
                                    // its own size.
                                    SimilarImageStore.imageCount--;
                                    SimilarImageStore.totalSize -= img.size;
                                    String path = img.path;
                                    // Looks up the MediaStore row by file path. If a row is found,
                                    // deleting through its content URI removes the record along
                                    // with the file; otherwise the file is deleted directly.
                                    Cursor cursor = MediaStore.Images.Media.query(BaseApplication.appContext.getContentResolver(),
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            new String[]{MediaStore.Images.Media._ID},
                                            MediaStore.Images.Media.DATA + "=?",
                                            new String[]{path}, null);
                                    if (cursor != null && cursor.moveToFirst()) {
                                        long id = cursor.getLong(0);
                                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                                        BaseApplication.appContext.getContentResolver().delete(contentUri, null, null);
                                    } else {
                                        File file = new File(path);
                                        file.delete();
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    // Removing through the iterator avoids a
                                    // ConcurrentModificationException on images.
                                    subIterator.remove();
                                }
                            }

                            // Example: with 3 images and 2 selected, 1 remains; its size and count
                            // are also subtracted, since a lone image no longer counts as a
                            // duplicate, and the group is dropped. With none selected, the group
                            // returns unselected at its old index.
                            if (images.size() == 1) {
                                SimilarImageStore.totalSize -= images.get(0).size; // 只剩一张时不再算作重复图片
                                SimilarImageStore.imageCount--;
                                SimilarImageStore.groups.remove(deletionGroup);
                            } else if (images.size() == 0) { // 所有图片都被删除
                                SimilarImageStore.groups.remove(deletionGroup);
                            } else {
                                deletionGroup.selected = false;
                                // index was read before the removal, so the group returns to its
                                // original position.
                                SimilarImageStore.groups.add(index, deletionGroup);
                            }
                            // Dequeues the group, so deleteGroups ends up empty.
                            deletionIterator.remove();
                        }

                        // View updates must run on the main thread, so the refresh is posted there
                        // once every group has been handled.
                        SimilarActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SimilarActivity.this.showTotalSize();
                                SimilarActivity.this.adapter.notifyDataSetChanged();
                                SimilarActivity.this.recyclerView.smoothScrollBy(1, 1);
                                SimilarActivity.this.selectedCount = 0;
                                SimilarActivity.this.cleanButton.setClickable(false);
                                AppUtils.dismissDialog();
                            }
                        });
                    }
                }).start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        this.scanAnimation.cancelAnimation();
        // Disposing stops the polling, so it no longer touches the destroyed activity's views.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_similar;
    }
}
