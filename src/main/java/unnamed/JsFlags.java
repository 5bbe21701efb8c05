/*
 * Holds two flags: a boolean defaulting to false and a 12-hour interval.
 */
package unnamed;

public final class JsFlags
{
    public static Flag<Boolean> jsFlagMf = Flag.create("gads:js_flags:mf", false);
    public static Flag<Long> jsUpdateInterval = Flag.create("gads:js_flags:update_interval", 43200000L);
}
