package unnamed;

/**
 * Stand-in for the protobuf-lite enum verifier generated for NetworkSignal.NetworkType.
 */
public final class NetworkTypeVerifier {
    public static final EnumVerifier INSTANCE = number -> NetworkSignal.NetworkType.forNumber(number) != null;
}
