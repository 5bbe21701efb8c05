package unnamed;

/**
 * Stand-in for the protobuf-lite enum verifier generated for ConfigProto.StorageType.
 */
public final class StorageTypeVerifier {
    public static final EnumVerifier INSTANCE = number -> ConfigProto.StorageType.forNumber(number) != null;
}
