/*
 * Shows the current system clipboard text and a saved history list, and lets the user clear the
 * clipboard, edit it, or copy history entries back into it. The history is stored in preferences
 * under "sp_clipboard_list". It is reloaded into the adapter in onResume and whenever an EventBus
 * event named "event_clipboard_change" arrives. Clearing through the overflow menu sets
 * clipboardCleared, so the next such event deletes the saved history instead of reloading it.
 * Leaving the screen while an interstitial is loaded shows the ad first, and the listener set in
 * initData finishes the activity when the ad closes.
 */
package app.selravio.clean.booster.battery.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.BaseApplication;
import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.ClipboardBean;
import app.selravio.clean.booster.battery.ui.adapter.ClipboardAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.ads.AdListener;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdController;
import unnamed.AppUtils;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.InputCallback;
import unnamed.LogUtils;
import unnamed.PrefsManager;
import unnamed.SpeedFinishEvent;
import org.greenrobot.eventbus.Subscribe;

public class ClipboardActivity extends BaseTitleActivity implements View.OnClickListener {

    public RelativeLayout tipLayout;
    public TextView closeTipView;
    public TextView contentText;
    public TextView editButton;
    public TextView clearButton;
    public RecyclerView recyclerView;
    public ClipboardAdapter adapter;
    /**
     * Set only by the menu's clear choice and reset in clipboardChange. It marks that the next
     * clipboard change event should drop the whole history rather than reload it.
     */
    public boolean clipboardCleared = false;
    /**
     * Assigned from BaseApplication in initData and null until then, which is why both back paths
     * check it before use.
     */
    public AdController adHelper;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.clipboard_manager));
        // With a loaded interstitial the ad is shown instead of finishing, and the finish happens
        // later in onAdClosed; otherwise the screen closes at once.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper != null && adHelper.isLoaded()) {
                    adHelper.interstitialAd.show();
                } else {
                    finish();
                }
            }
        });

        setFirstActionIcon(R.drawable.more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = ClipboardActivity.this.activity;
                PopupInfo options = new PopupInfo();
                options.atView = v;
                options.autoDismiss = false;
                String[] items = {getString(R.string.clipboard_clear)};
                OnSelectListener callback = new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        // The dialog is shown and the flag set before the clipboard is emptied.
                        // When event_clipboard_change next arrives, clipboardChange drops the
                        // saved history and dismisses this same dialog.
                        AppUtils.showCenteredDialog(ClipboardActivity.this.activity);
                        clipboardCleared = true;
                        AppUtils.copyToClipboard("");
                        refreshContent();
                    }
                };
                options.popupType = PopupType.AttachView;
                BasePopupView xPopup = new AttachListPopupView(activity).setStringData(items, null).setOffsetXAndY(0, 0).setOnSelectListener(callback);
                // The whole info object is replaced, so the anchor view, dismiss setting and
                // AttachView type come only from the options built above.
                xPopup.popupInfo = options;
                xPopup.show();
            }
        });
        setSecondActionIcon(R.drawable.set, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.startActivityByClass(activity, ClipboardSettingActivity.class);
            }
        });
        tipLayout = findViewById(R.id.rl_tip);
        closeTipView = findViewById(R.id.tv_close);
        contentText = findViewById(R.id.tv_content);
        editButton = findViewById(R.id.tv_edit);
        clearButton = findViewById(R.id.tv_clear);
        recyclerView = findViewById(R.id.rc_list);

        closeTipView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        // Paired with the unregister in onDestroy; clipboardChange receives events only between
        // the two calls.
        EventBus.getDefault().register(activity);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_clipboard;
    }

    /**
     * A null or empty clipboard shows the clipboard_empty placeholder instead of a blank view.
     * Every local clipboard write in this class calls this afterwards, so the top text keeps up
     * with the clipboard.
     */
    public final void refreshContent() {
        CharSequence clipboardText = AppUtils.getClipboardText();
        if (TextUtils.isEmpty(clipboardText)) {
            contentText.setText(getString(R.string.clipboard_empty));
        } else {
            contentText.setText(clipboardText);
        }
    }

    /**
     * Delivered on the main thread, so the adapter is updated directly here. Events with any other
     * name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clipboardChange(SpeedFinishEvent event) {
        if (event.eventName.equals("event_clipboard_change")) {
            if (clipboardCleared) {
                // The stored list and the adapter are both cleared, so they stay in step;
                // setNewData(null) leaves the list empty. Resetting the flag makes later changes
                // reload normally.
                PrefsManager.getInstance().remove("sp_clipboard_list");
                adapter.setNewData(null);
                clipboardCleared = false;
                AppUtils.dismissDialog();
            } else {
                // Any other change reloads the full saved history.
                List<ClipboardBean> clipboards = AppUtils.loadList("sp_clipboard_list", ClipboardBean.class);
                adapter.setNewData(clipboards);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same ad-first rule as the title bar back button; without a loaded ad the default back
        // handling runs.
        if (adHelper != null && adHelper.isLoaded()) {
            adHelper.interstitialAd.show();
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // Empties only the clipboard; unlike the menu clear, this leaves the saved history
                // and clipboardCleared untouched.
                AppUtils.copyToClipboard("");
                refreshContent();
                break;
            case R.id.tv_close:
                // Storing true makes onResume keep the tip hidden on later visits.
                PrefsManager.getInstance().putBoolean("sp_clipboard", true);
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_edit:
                // The edit box is pre-filled with the current clipboard text; an empty clipboard
                // leaves the box empty.
                String currentText = "";
                if (!TextUtils.isEmpty(AppUtils.getClipboardText())) {
                    currentText = AppUtils.getClipboardText().toString();
                }
                InputCallback callback = new InputCallback() {
                    @Override
                    public void onInput(String s) {
                        // The positive button's ConfirmClickListener is given this callback and
                        // the EditText. Input passed to the callback replaces the clipboard and
                        // refreshes the top text.
                        AppUtils.copyToClipboard(s);
                        refreshContent();
                    }
                };
                Context context = this.activity;
                if (null == context) {
                    return;
                }
                // AppUtils.dialog, read below, is a single static field, so any dialog it holds is
                // dismissed before a new one is shown into it.
                AppUtils.dismissDialog();
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_layout, null);
                EditText editText = dialogView.findViewById(R.id.et_id);
                if (!TextUtils.isEmpty(currentText)) {
                    editText.setText(currentText);
                }
                TextView positiveButton = dialogView.findViewById(R.id.tv_positive);
                positiveButton.setOnClickListener(new ConfirmClickListener(callback, editText));
                TextView negativeButton = dialogView.findViewById(R.id.tv_negative);
                negativeButton.setOnClickListener(new CancelClickListener());
                AppUtils.showDialogView(context, dialogView, false);
                // Styling is applied after showDialogView has created the dialog; if the window is
                // null, styling is skipped.
                Window window = AppUtils.dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_background_bg));
                    window.setGravity(Gravity.CENTER);
                    WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
                    // The dialog width is 80 percent of the real screen width; for example, 1080
                    // px gives 864. If no WindowManager is returned, width stays -1 and (int) (-1
                    // * 0.8) is 0.
                    int width = -1;
                    if (null != wm) {
                        Point point = new Point();
                        wm.getDefaultDisplay().getRealSize(point);
                        width = point.x;
                    }
                    AppUtils.setDialogWidth(window, (int) (width * 0.8));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(activity);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key defaults to true, so the tip shows only after false has been stored.
        // ClipboardSettingActivity's clipboard switch writes this same key.
        if (PrefsManager.getInstance().getBoolean("sp_clipboard", true)) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }
        refreshContent();
        // The history is reloaded on every resume, so changes made while the screen was away show
        // up.
        List clipboards = AppUtils.loadList("sp_clipboard_list", ClipboardBean.class);
        adapter.setNewData(clipboards);
    }

    @Override
    public void initData() {

        //设置插屏广告
        adHelper = BaseApplication.adManager;
        // A load is started only when no ad is loaded or loading, which avoids a second request.
        if (!adHelper.isLoaded() && !adHelper.isLoading()) {
            BaseApplication.loadAds();
        }
        adHelper.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.log("onAdFailedToLoad：" + errorCode);
            }

            @Override
            public void onAdClosed() {
                //广告退出重新请求加载
                BaseApplication.loadAds();
                // Finishing here completes the back press that showed the ad.
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; onResume fills it.
        adapter = new ClipboardAdapter(null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final List<ClipboardBean> list = ClipboardActivity.this.adapter.getData();
                // The bean is captured before the removal below, so the copy choice still has the
                // entry's content.
                final ClipboardBean bean = list.get(position);

                Activity activity = ClipboardActivity.this.activity;
                PopupInfo options = new PopupInfo();
                options.atView = view;
                options.autoDismiss = false;
                String[] items = {getString(R.string.copy), getString(R.string.clipboard_remove)};
                OnSelectListener callback = new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        // Both choices remove the tapped entry and save the shortened list. Choice
                        // 0 also copies the entry's content back to the clipboard, and choice 1
                        // redraws the list.
                        list.remove(position);
                        AppUtils.saveList("sp_clipboard_list", list);
                        if (i == 0) {
                            AppUtils.copyToClipboard(bean.content);
                            refreshContent();
                        } else {
                            ClipboardActivity.this.adapter.notifyDataSetChanged();
                        }
                    }
                };

                options.popupType = PopupType.AttachView;
                BasePopupView xPopup = new AttachListPopupView(activity).setStringData(items, null).setOffsetXAndY(0, 0).setOnSelectListener(callback);
                xPopup.popupInfo = options;
                xPopup.show();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
