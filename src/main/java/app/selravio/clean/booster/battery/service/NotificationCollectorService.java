package app.selravio.clean.booster.battery.service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener that NotificationCollectorMonitorService keeps bound.
 */
public class NotificationCollectorService extends NotificationListenerService {
}
