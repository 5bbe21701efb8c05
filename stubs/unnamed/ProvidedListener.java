package unnamed;

/**
 * Stand-in for the Google Mobile Ads internal listener type ProviderFactory pairs with an executor.
 */
public interface ProvidedListener {
}
