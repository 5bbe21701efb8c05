// Stand-in for the protobuf-lite enum verifier generated for ConfigProto.StorageType.
package unnamed;

public final class StorageTypeVerifier {
    public static final EnumVerifier INSTANCE = number -> ConfigProto.StorageType.forNumber(number) != null;
}
