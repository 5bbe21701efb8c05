package app.selravio.clean.booster.battery.service;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.selravio.clean.booster.battery.bean.NotificationBean;

import unnamed.AppUtils;
import unnamed.PrefsManager;

/**
 * The notification listener that NotificationCollectorMonitorService keeps bound. While
 * "sp_is_notification_clear" is on (default true), each clearable notification another app posts
 * is stored as a NotificationBean and removed from the shade, unless its app is switched off in
 * NotificationSettingActivity ("sp_notification_ignore_app").
 */
public class NotificationCollectorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!PrefsManager.getInstance().getBoolean("sp_is_notification_clear", true) || !sbn.isClearable()
                || getPackageName().equals(sbn.getPackageName())
                || AppUtils.loadList("sp_notification_ignore_app", String.class).contains(sbn.getPackageName())) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        NotificationBean bean = new NotificationBean();
        bean.packageName = sbn.getPackageName();
        bean.notificationId = sbn.getId();
        bean.time = sbn.getPostTime();
        bean.title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
        bean.content = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        bean.save();
        cancelNotification(sbn.getKey());
    }
}
