package unnamed;

import com.google.android.gms.internal.ads.zzug;

import org.json.JSONObject;

/**
 * Stands in for the Google Mobile Ads internal request data (not served here): the ad request
 * parcel and its JSON form.
 */
public final class AdRequestData {
    public final zzug requestData;
    public final JSONObject requestJson;

    public AdRequestData(zzug requestData, JSONObject requestJson) {
        this.requestData = requestData;
        this.requestJson = requestJson;
    }
}
