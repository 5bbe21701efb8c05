/*
 * Defines a small protocol-buffer-style message tree. ConfigProto holds a list of Item messages,
 * and each Item carries a StorageType number, a Source message and an Endpoint target. Each
 * message class registers its default instance in a shared map when the class loads. Each answers
 * generic requests through dynamicMethod, which returns new instances, builders, schema info, the
 * default instance or a lazily created parser. Builders start from the default instance and call
 * copyOnWriteInternal once after a build, before the next change. Their setters pass through
 * static helpers to the message's own setters, which record presence in bitField0.
 */
package unnamed;

public final class ConfigProto extends GeneratedMessage<ConfigProto, ConfigProto.ConfigBuilder> implements ProtoMarker {
    /**
     * Shared empty message. Builders and the parser are created from it, and it is registered in
     * defaultInstanceMap below.
     */
    public static final ConfigProto DEFAULT_INSTANCE = new ConfigProto();
    /**
     * Starts as the static EMPTY list, which every new ConfigProto shares until addItem replaces
     * it.
     */
    public ProtoList<Item> items = (ProtoList<Item>) (ProtoList) ProtoArrayList.EMPTY;
    /**
     * Created on first request in dynamicMethod. It is volatile so that threads skipping the lock
     * see a fully built parser.
     */
    public static volatile ProtoParser<ConfigProto> parser;

    public static final class Endpoint extends GeneratedMessage<Endpoint, Endpoint.EndpointBuilder> implements ProtoMarker {
        public static volatile ProtoParser<Endpoint> parser;
        public static final Endpoint DEFAULT_INSTANCE = new Endpoint();
        public int port;
        public boolean isLocal;
        public boolean isSecure;
        public int bitField0;

        public static final class EndpointBuilder extends GeneratedMessage.Builder<Endpoint, EndpointBuilder> implements ProtoMarker {
            public EndpointBuilder(ConfigProtoDispatch dispatch) {
                super(Endpoint.DEFAULT_INSTANCE);
            }

            public EndpointBuilder() {
                super(Endpoint.DEFAULT_INSTANCE);
            }
        }

        static {
            // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in
            // textual order, so the map receives the built instance.
            GeneratedMessage.defaultInstanceMap.put(Endpoint.class, DEFAULT_INSTANCE);
        }

        @Override
        public final Object dynamicMethod(int method, Object arg1, Object arg2) {
            // INDICES maps the 1-based method code to a case number, so method 1 reads INDICES[0].
            // A code of 0, or one past the table length, throws ArrayIndexOutOfBoundsException.
            switch (ConfigProtoDispatch.INDICES[method - 1]) {
                case 1:
                    return new Endpoint();
                case 2:
                    return new EndpointBuilder(null);
                case 3:
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    // Double-checked locking: the unlocked read avoids the monitor once a parser
                    // exists, and the second read under the lock stops two threads from each
                    // creating one.
                    ProtoParser protoParser = parser;
                    if (protoParser == null) {
                        synchronized (Endpoint.class) {
                            protoParser = parser;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                                parser = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Item extends GeneratedMessage<Item, Item.ItemBuilder> implements ProtoMarker {
        public static volatile ProtoParser<Item> parser;
        public static final Item DEFAULT_INSTANCE = new Item();
        public int storageType;
        public Source source;
        public Endpoint target;
        /**
         * Presence bits: 1 for storageType, 2 for source and 4 for target. For example, setting
         * storageType and target gives 5.
         */
        public int bitField0;

        public static final class ItemBuilder extends GeneratedMessage.Builder<Item, ItemBuilder> implements ProtoMarker {
            public ItemBuilder(ConfigProtoDispatch dispatch) {
                super(Item.DEFAULT_INSTANCE);
            }

            public ItemBuilder() {
                super(Item.DEFAULT_INSTANCE);
            }

            public final ItemBuilder setStorageType(StorageType storageType) {
                // After a build, the first change calls copyOnWriteInternal and clears isBuilt, so
                // later setters in the same chain skip the copy.
                if (isBuilt) {
                    copyOnWriteInternal();
                    isBuilt = false;
                }
                // Writes into the builder's working instance through the static helper.
                Item.applyStorageType(instance, storageType);
                return this;
            }

            public final ItemBuilder setSource(Source.SourceBuilder builder) {
                if (isBuilt) {
                    copyOnWriteInternal();
                    isBuilt = false;
                }
                // The Source builder is built at this call, and the result is stored on the
                // working Item.
                Item.applySource(instance, (Source) builder.build());
                return this;
            }
        }

        static {
            GeneratedMessage.defaultInstanceMap.put(Item.class, DEFAULT_INSTANCE);
        }

        public static ItemBuilder newBuilder() {
            return (ItemBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public final void setStorageType(StorageType storageType) {
            // Only the enum's number is kept; for example, IN_MEMORY stores 1.
            this.storageType = storageType.getNumber();
            this.bitField0 |= 1;
        }

        public final void setSource(Source source) {
            // getClass() on null throws NullPointerException, so a null source is rejected before
            // any field changes.
            source.getClass();
            this.source = source;
            this.bitField0 |= 2;
        }

        public final void setTarget(Endpoint target) {
            // Rejects null the same way as setSource, before target or its presence bit changes.
            target.getClass();
            this.target = target;
            this.bitField0 |= 4;
        }

        /**
         * Static entry that ItemBuilder uses to reach the instance setter.
         */
        public static void applyStorageType(Item item, StorageType storageType) {
            item.setStorageType(storageType);
        }

        public static void applySource(Item item, Source source) {
            item.setSource(source);
        }

        @Override
        public final Object dynamicMethod(int method, Object arg1, Object arg2) {
            // Same dispatch as Endpoint, with Item's own types and a schema array that includes
            // the StorageType verifier.
            switch (ConfigProtoDispatch.INDICES[method - 1]) {
                case 1:
                    return new Item();
                case 2:
                    return new ItemBuilder(null);
                case 3:
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StorageType.internalGetVerifier(), "", ""});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    ProtoParser protoParser = parser;
                    if (protoParser == null) {
                        synchronized (Item.class) {
                            protoParser = parser;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                                parser = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Source extends GeneratedMessage<Source, Source.SourceBuilder> implements ProtoMarker {
        public static volatile ProtoParser<Source> parser;
        public static final Source DEFAULT_INSTANCE = new Source();
        public boolean enabled;
        public int level;
        public int bitField0;

        public static final class SourceBuilder extends GeneratedMessage.Builder<Source, SourceBuilder> implements ProtoMarker {
            public SourceBuilder(ConfigProtoDispatch dispatch) {
                super(Source.DEFAULT_INSTANCE);
            }

            public SourceBuilder() {
                super(Source.DEFAULT_INSTANCE);
            }
        }

        static {
            GeneratedMessage.defaultInstanceMap.put(Source.class, DEFAULT_INSTANCE);
        }

        @Override
        public final Object dynamicMethod(int method, Object arg1, Object arg2) {
            // Same dispatch as Endpoint; only the types and the schema array differ.
            switch (ConfigProtoDispatch.INDICES[method - 1]) {
                case 1:
                    return new Source();
                case 2:
                    return new SourceBuilder(null);
                case 3:
                    return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
                case 4:
                    return DEFAULT_INSTANCE;
                case 5:
                    ProtoParser protoParser = parser;
                    if (protoParser == null) {
                        synchronized (Source.class) {
                            protoParser = parser;
                            if (protoParser == null) {
                                protoParser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                                parser = protoParser;
                            }
                        }
                    }
                    return protoParser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public enum StorageType implements EnumLite {
        UNSPECIFIED(0),
        IN_MEMORY(1);

        /**
         * Wire number of each constant: 0 for UNSPECIFIED and 1 for IN_MEMORY.
         */
        public final int value;

        public final int getNumber() {
            return this.value;
        }

        /**
         * Reverse of getNumber. 0 and 1 map to their constants, and any other value, such as 2 or
         * -1, gives null, so callers must handle null.
         */
        public static StorageType forNumber(int value) {
            if (value == 0) {
                return UNSPECIFIED;
            }
            if (value != 1) {
                return null;
            }
            return IN_MEMORY;
        }

        public static EnumVerifier internalGetVerifier() {
            // Returns the shared StorageTypeVerifier that the Item schema in dynamicMethod also
            // references.
            return StorageTypeVerifier.INSTANCE;
        }

        @Override
        public final String toString() {
            // Builds text of the form <class name@identity hash in hex number=1 name=IN_MEMORY>.
            String name = StorageType.class.getName();
            String hexString = Integer.toHexString(System.identityHashCode(this));
            int number = this.value;
            // The capacity is only a size hint; the StringBuilder grows if the text is longer.
            StringBuilder sb = new StringBuilder(name.length() + 35);
            sb.append("<");
            sb.append(name);
            sb.append('@');
            sb.append(hexString);
            sb.append(" number=");
            sb.append(number);
            sb.append(" name=");
            sb.append(name());
            sb.append('>');
            return sb.toString();
        }

        StorageType(int value) {
            this.value = value;
        }
    }

    public static final class ConfigBuilder extends GeneratedMessage.Builder<ConfigProto, ConfigBuilder> implements ProtoMarker {
        public ConfigBuilder(ConfigProtoDispatch dispatch) {
            super(ConfigProto.DEFAULT_INSTANCE);
        }

        public ConfigBuilder() {
            super(ConfigProto.DEFAULT_INSTANCE);
        }

        public final ConfigBuilder addItem(Item.ItemBuilder builder) {
            // Follows the same copy-once-after-build rule as the Item builder.
            if (isBuilt) {
                copyOnWriteInternal();
                isBuilt = false;
            }
            // The Item is built at this call and appended to the working instance's list.
            ConfigProto.addItemTo(instance, (Item) builder.build());
            return this;
        }
    }

    static {
        GeneratedMessage.defaultInstanceMap.put(ConfigProto.class, DEFAULT_INSTANCE);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addItem(Item item) {
        // Rejects a null item with NullPointerException before the list is touched.
        item.getClass();
        // Adds go only into a list marked mutable. Otherwise mutableCopy replaces the field first,
        // and the old list is left as it was.
        if (!((AbstractProtoList) this.items).isMutable) {
            this.items = GeneratedMessage.mutableCopy(this.items);
        }
        this.items.add(item);
    }

    public static void addItemTo(ConfigProto proto, Item item) {
        proto.addItem(item);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Same seven cases as the nested messages; here the schema array refers to Item.class.
        switch (ConfigProtoDispatch.INDICES[method - 1]) {
            case 1:
                return new ConfigProto();
            case 2:
                return new ConfigBuilder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                ProtoParser protoParser = parser;
                if (protoParser == null) {
                    synchronized (ConfigProto.class) {
                        protoParser = parser;
                        if (protoParser == null) {
                            protoParser = new GeneratedMessage.DefaultInstanceParser<>(DEFAULT_INSTANCE);
                            parser = protoParser;
                        }
                    }
                }
                return protoParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
