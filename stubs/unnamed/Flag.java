package unnamed;

/**
 * Stands in for a Google Mobile Ads flag (not served here): its key and its default value.
 */
public final class Flag<T> {
    public final String key;
    public final T defaultValue;

    private Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> Flag<T> create(String key, T defaultValue) {
        return new Flag<>(key, defaultValue);
    }
}
