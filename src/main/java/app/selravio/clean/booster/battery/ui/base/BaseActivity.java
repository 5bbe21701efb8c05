/*
 * Template for every screen: onCreate sets the layout from getLayoutId, lets subclasses add nested
 * content, stores this in activity, then calls initViews, initData and setListeners in that order.
 * Each time the screen comes back, onResume calls refreshOnResume.
 */
package app.selravio.clean.booster.battery.ui.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before addContentLayout and initViews, so their findViewById
        // calls can find the inflated views.
        this.setContentView(this.getLayoutId());
        this.addContentLayout();
        this.activity = this;
        this.initViews();
        this.initData();
        this.setListeners();
    }

    /**
     * 获取当前Activity所需要显示的内容布局 Id
     */
    public abstract int getLayoutId();

    public void addContentLayout() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void setListeners() {
    }

    /**
     * 每次onResume后刷新界面
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshOnResume();
    }

    public void refreshOnResume() {
    }
}
