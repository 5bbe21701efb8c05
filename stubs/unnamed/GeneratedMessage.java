/*
 * Stub of protobuf-lite's message base: builders come from dynamicMethod codes, and toBuilder
 * copies public instance fields by reflection with fresh repeated-field lists, where protobuf-lite
 * merges through the message schema.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for protobuf-lite's GeneratedMessageLite as the message copies in unnamed use it: each
 * message keeps its default instance, and a builder builds by copy-on-write.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.Builder<M, B>> {
    public static final int NEW_MUTABLE_INSTANCE = 1;
    public static final int NEW_BUILDER = 2;
    public static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public final B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }

    public final B toBuilder() {
        B builder = createBuilder();
        copyFields(this, builder.instance);
        return builder;
    }

    public static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        return new ProtoArrayList<>(list);
    }

    static void copyFields(Object from, Object to) {
        try {
            for (Field field : from.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    Object value = field.get(from);
                    field.set(to, value instanceof ProtoList ? mutableCopy((ProtoList<?>) value) : value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> {
        public M instance;
        public boolean isBuilt;

        public Builder(M defaultInstance) {
            this.instance = (M) defaultInstance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
        }

        /** Gives the builder its own copy of the message, so a message already built stays as it was. */
        public void copyOnWriteInternal() {
            M copy = (M) instance.dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
            copyFields(instance, copy);
            instance = copy;
        }

        /**
         * Unlike protobuf-lite, which throws for an uninitialized message, this stub returns the
         * instance unchecked.
         */
        public M build() {
            isBuilt = true;
            return instance;
        }
    }

    public static final class DefaultInstanceParser<M> implements ProtoParser<M> {
        public final M defaultInstance;

        public DefaultInstanceParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
