/*
 * Builds a new AdComponent on each get() call from one value taken from each of five injected
 * providers: the Context, the ad format config, a zzazb value, the component options and the
 * services. The factory keeps only the providers and caches no built component, so each get() asks
 * all five providers again.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazb;

public final class AdComponentFactory implements Factory {
    public final DaggerProvider<Context> contextProvider;
    public final DaggerProvider<AdFormatConfig> adFormatConfigProvider;
    public final DaggerProvider<zzazb> sdkInfoProvider;
    public final DaggerProvider<AdComponentOptions> optionsProvider;
    public final DaggerProvider<AdComponentServices> servicesProvider;

    public AdComponentFactory(DaggerProvider<Context> provider, DaggerProvider<AdFormatConfig> provider2, DaggerProvider<zzazb> provider3, DaggerProvider<AdComponentOptions> provider4, DaggerProvider<AdComponentServices> provider5) {
        this.contextProvider = provider;
        this.adFormatConfigProvider = provider2;
        this.sdkInfoProvider = provider3;
        this.optionsProvider = provider4;
        this.servicesProvider = provider5;
    }

    /**
     * Only forwards to the constructor. The five providers are passed by position, so their order
     * must match the constructor's.
     */
    public static AdComponentFactory create(DaggerProvider<Context> provider, DaggerProvider<AdFormatConfig> provider2, DaggerProvider<zzazb> provider3,
                                          DaggerProvider<AdComponentOptions> provider4, DaggerProvider<AdComponentServices> provider5) {

        return new AdComponentFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object get() {
        // Arguments are taken left to right in field order. If any provider throws, no AdComponent
        // is constructed.
        return new AdComponent(this.contextProvider.get(), this.adFormatConfigProvider.get(), this.sdkInfoProvider.get(), this.optionsProvider.get(), this.servicesProvider.get());
    }
}
