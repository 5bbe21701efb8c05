/*
 * A lite protobuf message with two enum fields, connectivity and networkType. Each is stored as
 * its wire number, and bitField records which fields are set. dynamicMethod answers runtime
 * requests by mapped index, returning a new message, a builder, the message info, the default
 * instance, the shared parser, a byte 1 or null. The static block creates DEFAULT_INSTANCE and
 * registers it in the shared default-instance map before any builder can use it.
 */
package unnamed;

public final class NetworkSignal extends GeneratedMessage<NetworkSignal, NetworkSignal.Builder>
        implements ProtoMarker {
    public static final NetworkSignal DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under the class lock. It is volatile so that an unlocked
     * read sees a fully built parser.
     */
    public static volatile ProtoParser<NetworkSignal> parser;
    /**
     * Value 1 marks connectivity as set and value 2 marks networkType as set, so setting both
     * gives 3.
     */
    public int bitField;
    public int connectivity;
    public int networkType;

    public final void setNetworkType(NetworkSignal.NetworkType networkType) {
        // Keeps the enum's number, not the enum itself; for example, LTE is stored as 4.
        this.networkType = networkType.getNumber();
        this.bitField |= 2;
    }

    public final void setConnectivity(NetworkSignal.Connectivity connectivity) {
        this.connectivity = connectivity.getNumber();
        this.bitField |= 1;
    }

    /**
     * Static wrappers around the instance setters; Builder.setConnectivity writes through the
     * first.
     */
    public static void setConnectivity(NetworkSignal networkSignal, NetworkSignal.Connectivity connectivity) {
        networkSignal.setConnectivity(connectivity);
    }
    public static void setNetworkType(NetworkSignal networkSignal, NetworkSignal.NetworkType networkType) {
        networkSignal.setNetworkType(networkType);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // method must be at least 1, since it is shifted down by one to index INDICES. A mapped
        // value with no case falls through to the exception below.
        switch (ConfigProtoDispatch.INDICES[method - 1]) {
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 3: {
                // The message info carries the verifier of each enum type, connectivity's before
                // networkType's.
                Object[] objects = new Object[]{"", "", Connectivity.getValueMap(), "", NetworkType.getValueMap()};
                return new RawMessageInfo(NetworkSignal.DEFAULT_INSTANCE, "", objects);
            }
            case 5: {
                ProtoParser<NetworkSignal> protoParser = NetworkSignal.parser;
                // Double-checked locking. The unlocked read is the fast path, and the second read
                // under the lock stops two threads from each creating a parser.
                if (protoParser != null) return protoParser;
                Class<NetworkSignal> lock = NetworkSignal.class;
                synchronized (lock) {
                    ProtoParser<NetworkSignal> current;
                    if ((current = NetworkSignal.parser) == null) {
                        NetworkSignal.parser = current = new GeneratedMessage.DefaultInstanceParser<NetworkSignal>(DEFAULT_INSTANCE);
                    }
                    return current;
                }
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 2: {
                return new Builder();
            }
            case 1: {
                return new NetworkSignal();
            }
        }

        throw new UnsupportedOperationException();
    }

    public enum Connectivity implements EnumLite {
        NETWORKTYPE_UNSPECIFIED(0),
        CELL(1),
        WIFI(2);

        public final int value;

        private Connectivity(int value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            // Shows the identity hash, number and name, for example number=2 name=WIFI.
            return "<" + Connectivity.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }

        public final int getNumber() {
            return this.value;
        }

        /**
         * Turns a wire number back into a constant. An unknown number such as 3 gives null, so
         * callers must handle null.
         */
        public static Connectivity forNumber(int number) {
            switch (number) {
                default: {
                    return null;
                }
                case 2: {
                    return WIFI;
                }
                case 1: {
                    return CELL;
                }
                case 0: {
                    return NETWORKTYPE_UNSPECIFIED;
                }
            }
        }

        public static EnumVerifier getValueMap() {
            return ConnectivityVerifier.INSTANCE;
        }
    }

    public enum NetworkType implements EnumLite {
        CELLULAR_NETWORK_TYPE_UNSPECIFIED(0),
        TWO_G(1),
        THREE_G(2),
        /**
         * No constant has the number 3, so forNumber(3) returns null.
         */
        LTE(4);

        public final int value;

        private NetworkType(int value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return "<" + NetworkType.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + name() + '>';
        }


        public static EnumVerifier getValueMap() {
            return NetworkTypeVerifier.INSTANCE;
        }

        public final int getNumber() {
            return this.value;
        }

        public static NetworkType forNumber(int number) {

            switch (number) {
                default: {
                    return null;
                }
                case 4: {
                    return LTE;
                }
                case 2: {
                    return THREE_G;
                }
                case 1: {
                    return TWO_G;
                }
                case 0: {
                    return CELLULAR_NETWORK_TYPE_UNSPECIFIED;
                }
            }
        }

    }

    public static final class Builder
            extends GeneratedMessage.Builder<NetworkSignal, Builder>
            implements ProtoMarker {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setConnectivity(NetworkSignal.Connectivity connectivity) {
            // If isBuilt is set, copyOnWriteInternal runs and the flag is cleared before the
            // write, so this happens at most once per build.
            if (this.isBuilt) {
                this.copyOnWriteInternal();
                this.isBuilt = false;
            }
            NetworkSignal.setConnectivity(this.instance, connectivity);
            return this;
        }

    }

    static {
        // This must run before any Builder is created, because the Builder constructor passes
        // DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new NetworkSignal();
        GeneratedMessage.defaultInstanceMap.put(NetworkSignal.class, DEFAULT_INSTANCE);
    }
}
