/*
 * Provider-style factory whose get() builds a SignalInfoFunction from a context, a zzazb and an
 * AdFormatConfig, each taken from its own provider. The result is checked for null before it is
 * returned, as a non-nullable provides method requires.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazb;

public final class ServiceFactory implements Factory {

  public final DaggerProvider<Context> contextProvider;

  public final DaggerProvider<zzazb> configProvider;

  public final DaggerProvider<AdFormatConfig> signalsProvider;

  public ServiceFactory(DaggerProvider<Context> ctx, DaggerProvider<zzazb> cfg, DaggerProvider<AdFormatConfig> sig) {
    this.contextProvider = ctx;
    this.configProvider = cfg;
    this.signalsProvider = sig;
  }

  @Override
  public final Object get() {
    // Builds a fresh SignalInfoFunction on every call, taking each dependency from its provider at
    // that moment.
    Function function = new SignalInfoFunction(contextProvider.get(), configProvider.get(), signalsProvider.get());
    Logger.checkNotNull(function, "Cannot return null from a non-@Nullable @Provides method");
    return function;
  }
}
