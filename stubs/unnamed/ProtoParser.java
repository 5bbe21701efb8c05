package unnamed;

/**
 * Stand-in for protobuf-lite's Parser, the type the message copies in unnamed keep their parser under.
 */
public interface ProtoParser<M> {
}
