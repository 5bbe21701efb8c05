package unnamed;

/**
 * Stand-in for protobuf-lite's Internal.EnumVerifier: tells whether a wire number names an enum value.
 */
public interface EnumVerifier {
    boolean isKnownCode(int number);
}
