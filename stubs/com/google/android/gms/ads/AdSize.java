package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (not served here): the banner size, 320 x 50 dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
