/*
 * Function that turns an AdRequestData into a SignalPayload for the stored context. It copies the
 * request data, the request JSON as a string, the config's b value as sdkVersion, and the ad unit
 * id.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazb;

public final class SignalInfoFunction implements Function {
    public final Context context;
    public final AdFormatConfig adFormatConfig;
    public final zzazb config;

    @Override
    public final Object apply(Object obj) {
        Context context = this.context;
        zzazb versionInfo = this.config;
        AdFormatConfig adFormatConfig = this.adFormatConfig;
        // Any input other than AdRequestData throws ClassCastException here.
        AdRequestData adRequestData = (AdRequestData) obj;
        SignalPayload signalPayload = new SignalPayload(context);
        signalPayload.requestData = adRequestData.requestData;
        signalPayload.requestJson = adRequestData.requestJson.toString();
        signalPayload.sdkVersion = versionInfo.b;
        signalPayload.adUnitId = adFormatConfig.adUnitId;
        return signalPayload;
    }

    public SignalInfoFunction(Context context, zzazb versionInfo, AdFormatConfig adFormatConfig) {
        this.context = context;
        this.config = versionInfo;
        this.adFormatConfig = adFormatConfig;
    }
}
