/*
 * Builds screens with a shared title bar. The outer layout activity_base_title supplies the bar
 * and an fl_content frame, and addContentLayout inflates the subclass's getInnerLayoutId layout
 * into that frame before initViews runs. initViews binds the back button, which finishes the
 * screen, along with the title and action views. Subclasses must call super.initViews before
 * setTitle or any action setter, because those fields stay null until then. Each action-icon
 * setter also shows a caption chosen from the icon's drawable.
 */
package app.selravio.clean.booster.battery.ui.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;

/**
 * 带标题栏的 Activity 模板,子 Activity 的内容布局加入 FrameLayout 中
 * */

public abstract class BaseTitleActivity extends BaseActivity {

    public TextView titleView;

    /**
     * 上方导航栏里面的各种小View
     * */

    public ImageView backButton;
    public ImageView firstActionIcon;
    public ImageView secondActionIcon;
    public TextView actionTextView;

    @Override
    public void addContentLayout() {
        super.addContentLayout();
        FrameLayout frameLayout = this.findViewById(R.id.fl_content);
        int innerLayoutId = this.getInnerLayoutId();
        View innerLayoutView = null;
        // A return of 0 from getInnerLayoutId means no inner layout, so nothing is inflated and
        // the frame stays empty.
        if (0 != innerLayoutId) {
            innerLayoutView = View.inflate(this, innerLayoutId, null);
        }
        if (null != innerLayoutView) {
            frameLayout.addView(innerLayoutView);
        }
    }

    @Override
    public void initViews() {
        // Every view looked up here must exist in activity_base_title, since each later setter
        // uses these fields without a null check.
        this.backButton = this.findViewById(R.id.iv_left);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseTitleActivity.this.finish();
            }
        });
        this.titleView = this.findViewById(R.id.tv_title);
        this.firstActionIcon = this.findViewById(R.id.iv_option_one);
        this.secondActionIcon = this.findViewById(R.id.iv_option_two);
        this.actionTextView = this.findViewById(R.id.tv_option);
    }

    /**
     * 获取子 Activity 所特有界面UI布局,在 TitleActivity 中只有一部分
     */
    public abstract int getInnerLayoutId();

    /**
     * 设置给当前Activity
     *
     * @param drawableId
     */
    public void setFirstActionIcon(int drawableId, View.OnClickListener listener) {
        this.firstActionIcon.setImageResource(drawableId);
        this.firstActionIcon.setVisibility(View.VISIBLE);
        this.firstActionIcon.setOnClickListener(listener);
        // The caption is picked by drawable id, so passing R.drawable.set shows the settings
        // string under the first icon.
        this.showActionWord(R.id.iv_option_one_label, drawableId);
    }

    public void setTitle(String title) {
        // Writes to the bar's own title view, not the window title, and needs initViews to have
        // run first.
        titleView.setText(title);

    }

    public void setSecondActionIcon(int drawableId, View.OnClickListener listener) {
        this.secondActionIcon.setImageResource(drawableId);
        this.secondActionIcon.setVisibility(View.VISIBLE);
        this.secondActionIcon.setOnClickListener(listener);
        this.showActionWord(R.id.iv_option_two_label, drawableId);
    }

    /**
     * 设置给当前 activity 的文字 view
     *
     * @param descripStr
     */
    public void setActionText(CharSequence descripStr,
                                 View.OnClickListener listener) {
        this.actionTextView.setText(descripStr);
        this.actionTextView.setVisibility(View.VISIBLE);
        this.actionTextView.setOnClickListener(listener);
    }

    /**
     * Changes only the text and leaves visibility and the listener as they were, so a text view
     * that was never shown through setActionText stays hidden.
     */
    public void setActionTextOnly(CharSequence descripStr) {
        this.actionTextView.setText(descripStr);
    }

    /**
     * The word over an action icon, after the icon that the caller gives
     */
    private void showActionWord(int labelId, int drawableId) {
        TextView label = this.findViewById(labelId);
        // Maps the drawable to a caption: more gives lock_more, set gives settings, and any other
        // drawable gives helper_ignore. The label is looked up on the activity, so its id must be
        // in the outer layout.
        label.setText(drawableId == R.drawable.more ? R.string.lock_more
                : drawableId == R.drawable.set ? R.string.settings : R.string.helper_ignore);
        label.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_title;
    }
}
