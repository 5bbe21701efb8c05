package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal listener type ProviderFactory pairs with an executor
 * (not the app's bean AppInfo).
 */
public interface AppInfo {
}
