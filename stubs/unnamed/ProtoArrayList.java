package unnamed;

import java.util.Collection;

/**
 * Stand-in for protobuf-lite's ProtobufArrayList, with its shared immutable EMPTY list.
 */
public final class ProtoArrayList<E> extends AbstractProtoList<E> {
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>();

    static {
        EMPTY.isMutable = false;
    }

    public ProtoArrayList() {
    }

    public ProtoArrayList(Collection<E> elements) {
        addAll(elements);
    }
}
