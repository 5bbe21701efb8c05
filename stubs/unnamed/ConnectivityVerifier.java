package unnamed;

/**
 * Stand-in for the protobuf-lite enum verifier generated for NetworkSignal.Connectivity.
 */
public final class ConnectivityVerifier {
    public static final EnumVerifier INSTANCE = number -> NetworkSignal.Connectivity.forNumber(number) != null;
}
