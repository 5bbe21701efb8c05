/*
 * Delays a fragment's first data load until its view exists and it is visible, then reports later
 * visibility changes. isViewCreated is set in onCreateView, isVisibleToUser in setUserVisibleHint,
 * and isResumed in onResume and onPause. tryInitData checks these flags and runs onLazyInit,
 * onLazyLoad and a first visible dispatch once, then clears needsInit. After that, hint and resume
 * changes call onVisibleToUser or onInvisibleToUser. Subclasses supply the layout id and override
 * the empty hooks.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.selravio.clean.booster.battery.ui.base.BaseActivity;

/**
 * 懒加载Fragment.
 */
public abstract class LazyFragment extends Fragment {

    public boolean needsInit = true;
    public boolean isViewCreated = false;
    public boolean isVisibleToUser = false;
    public boolean isResumed = false;
    public BaseActivity activity;

    /**
     * 尝试初始化数据，只在第一次可见且视图已创建时执行
     */
    public final void tryInitData() {
        // Both the view-creation path and the visibility-hint path call this, so whichever of them
        // happens last starts the load.
        if (needsInit && isVisibleToUser && isViewCreated) {
            onLazyInit();
            onLazyLoad();
            // The first visible event is only sent if the fragment is already resumed; otherwise
            // onResume sends it.
            tryDispatchVisible();
            // The flag is cleared only after the hooks return, so an exception in a hook leaves it
            // set.
            needsInit = false;
        }
    }

    /**
     * 如果fragment可见且已恢复,那就分发可见事件.
     */
    public final void tryDispatchVisible() {

        if (isVisibleToUser && isResumed) {
            onVisibleToUser();
        }
    }

    /**
     * 初始化的时候
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity makes this cast throw ClassCastException.
        activity = ((BaseActivity) context);
    }

    /**
     * 设置对用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            // After the first load, becoming visible only dispatches the visible event, and only
            // when resumed.
            if (!needsInit) {
                tryDispatchVisible();
            } else {
                tryInitData();
            }

        } else {
            this.isVisibleToUser = false;
            // Before the first load finishes, losing visibility sends no invisible event.
            if (!needsInit) {
                if (!this.isVisibleToUser || !isResumed) {
                    onInvisibleToUser();
                }
            }
        }
    }

    /**
     * 暂停Fragment
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;

        // Pausing before the first load sends no invisible event.
        if (!needsInit) {
            if (!isVisibleToUser || !isResumed) {
                onInvisibleToUser();
            }
        }
    }

    /**
     * 恢复Fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        tryDispatchVisible();
    }

    /**
     * 创建视图
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(getLayoutId(), container, false);
        initView(root);
        // The flag is set only after initView, so the lazy hooks that tryInitData may start can
        // use the views.
        isViewCreated = true;
        tryInitData();
        return root;
    }

    /**
     * 获得Fragment对应的布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化懒加载,只有第一次显示的时候才会被调用。
     */
    public void onLazyInit() {

    }

    public void onLazyLoad() {

    }

    /**
     * fragment可见的处理
     */
    public void onVisibleToUser() {
    }

    /**
     * fragment不可见的处理
     */
    public void onInvisibleToUser() {
    }

    public void initView(View view) {
    }

}
