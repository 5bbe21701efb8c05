package com.flurry.android;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Flurry analytics (not served here): analytics is not rebuilt, so nothing is sent.
 */
public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
    }
}
