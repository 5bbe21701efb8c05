package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for Google Mobile Ads' public AppEventListener (not served here): an ad's app event,
 * by name with its data.
 */
public interface AppEventListener {
    void onAppEvent(String name, String data);
}
