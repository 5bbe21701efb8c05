package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a push message, named
 * as a type only.
 */
public final class RemoteMessage {
}
