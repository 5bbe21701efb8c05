package unnamed;

import java.util.List;

/**
 * Stand-in for protobuf-lite's Internal.ProtobufList: the list type of a repeated field.
 */
public interface ProtoList<E> extends List<E> {
}
