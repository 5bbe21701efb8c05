package unnamed;

import android.content.ClipboardManager;
import android.text.TextUtils;

import app.selravio.clean.booster.battery.bean.ClipboardBean;
import app.selravio.clean.booster.battery.service.MainService;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes the clipboard history: each new text goes first in "sp_clipboard_list" while the
 * clipboard manager is on, and refreshes the clipboard notification. Every change, an empty clip
 * too, is posted as "event_clipboard_change".
 */
public class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {

    public final MainService service;

    public ClipboardChangeListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onPrimaryClipChanged() {
        CharSequence text = AppUtils.getClipboardText();
        if (!TextUtils.isEmpty(text)
                && PrefsManager.getInstance().getBoolean("sp_clipboard", true)) {
            List<ClipboardBean> list = AppUtils.loadList("sp_clipboard_list", ClipboardBean.class);
            list.add(0, new ClipboardBean(TimeUtils.currentTimeMillis(), text.toString()));
            AppUtils.saveList("sp_clipboard_list", list);
            service.showClipboardNotification();
        }
        EventBus.getDefault().post(new SpeedFinishEvent("event_clipboard_change"));
    }
}
