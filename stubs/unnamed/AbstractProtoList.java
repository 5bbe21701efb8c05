package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for protobuf-lite's AbstractProtobufList: a repeated field's list, which refuses changes
 * once it is no longer mutable.
 */
public abstract class AbstractProtoList<E> extends ArrayList<E> implements ProtoList<E> {
    public boolean isMutable = true;

    @Override
    public boolean add(E element) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        return super.add(element);
    }
}
