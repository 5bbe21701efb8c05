package com.androidsx.rateme;

/**
 * Stands in for rate-me's {@code OnRatingListener}: told the stars the user gave in
 * {@link RateMeDialog}.
 */
public interface OnRatingListener {
    void onRating(float rating);
}
