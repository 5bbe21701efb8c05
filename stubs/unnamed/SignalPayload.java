package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzug;

/**
 * Stands in for the Google Mobile Ads signal request (not served here): the ad request, its JSON,
 * the SDK version and the ad unit id.
 */
public final class SignalPayload {
    public final Context context;
    public zzug requestData;
    public String requestJson;
    public String sdkVersion;
    public String adUnitId;

    public SignalPayload(Context context) {
        this.context = context;
    }
}
