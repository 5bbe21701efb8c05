package com.androidsx.rateme;

import android.util.Log;

/**
 * Stands in for rate-me's {@code DefaultOnRatingListener}: logs the rating given.
 */
public class DefaultOnRatingListener implements OnRatingListener {
    private static final String TAG = "RateMe";

    @Override
    public void onRating(float rating) {
        Log.i(TAG, "Rated " + rating + " stars");
    }
}
