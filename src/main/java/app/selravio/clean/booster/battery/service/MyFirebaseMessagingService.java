/*
 * Receives Firebase Cloud Messaging messages and only passes each one to the base class, doing
 * nothing more.
 */
package app.selravio.clean.booster.battery.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService  extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

    }

}
