package unnamed;

/**
 * Stand-in for protobuf-lite's MessageLiteOrBuilder: the marker the message copies in unnamed implement.
 */
public interface ProtoMarker {
}
