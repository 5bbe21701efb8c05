package unnamed;

/**
 * Stand-in for protobuf-lite's Internal.EnumLite: a proto enum value with its wire number.
 */
public interface EnumLite {
    int getNumber();
}
