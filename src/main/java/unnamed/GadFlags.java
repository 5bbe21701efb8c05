/*
 * Declares three boolean flags, each created from a string key with a default of false, for the
 * ads code to read.
 */
package unnamed;

public final class GadFlags {
    public static Flag<Boolean> forceDynamiteLoading =
            Flag.create("gad:force_dynamite_loading_enabled", false);
    public static Flag<Boolean> uriQueryRewriteEnabled =
            Flag.create("gads:uri_query_to_map_rewrite:enabled", false);

    public static Flag<Boolean> csiWriteToFile =
            Flag.create("gads:sdk_csi_write_to_file", false);
}
