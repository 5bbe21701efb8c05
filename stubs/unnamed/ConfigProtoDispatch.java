package unnamed;

/**
 * Stand-in for the switch map protobuf-lite's generated messages compile their dynamicMethod into:
 * method ids 1..7 (new mutable instance, new builder, message info, default instance, parser,
 * get and set memoized is-initialized) go to cases 1..7.
 */
public final class ConfigProtoDispatch {
    public static final int[] INDICES = {1, 2, 3, 4, 5, 6, 7};
}
