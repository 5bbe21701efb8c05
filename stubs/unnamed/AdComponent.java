package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazb;

/**
 * Stands in for a Google Mobile Ads ad component (not served here): what it is made of.
 */
public final class AdComponent {
    public final Context context;
    public final AdFormatConfig config;
    public final zzazb versionInfo;
    public final AdComponentOptions options;
    public final AdComponentServices services;

    public AdComponent(Context context, AdFormatConfig config, zzazb versionInfo, AdComponentOptions options, AdComponentServices services) {
        this.context = context;
        this.config = config;
        this.versionInfo = versionInfo;
        this.options = options;
        this.services = services;
    }
}
