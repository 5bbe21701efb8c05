// Stand-in for the Google Mobile Ads internal listener type ProviderFactory pairs with an executor
// (not the app's bean AppInfo).
package unnamed;

public interface AppInfo {
}
