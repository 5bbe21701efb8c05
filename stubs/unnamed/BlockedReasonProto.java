/*
 * Holds why an impression was blocked; unlike generated protobuf-lite code, dynamicMethod serves
 * only new-instance and new-builder ids, throwing on others.
 */
package unnamed;

/**
 * Stand-in for the Google Mobile Ads protobuf-lite message that says why an impression was blocked.
 */
public final class BlockedReasonProto extends GeneratedMessage<BlockedReasonProto, BlockedReasonProto.Builder> {
    public static final BlockedReasonProto DEFAULT_INSTANCE = new BlockedReasonProto();
    public String description = "";
    public ReasonType reasonType;

    public static void setDescription(BlockedReasonProto proto, String description) {
        proto.description = description;
    }

    public static void setReasonType(BlockedReasonProto proto, ReasonType reasonType) {
        proto.reasonType = reasonType;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BlockedReasonProto();
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public enum ReasonType {
        BLOCKED_REASON_BACKGROUND
    }

    public static final class Builder extends GeneratedMessage.Builder<BlockedReasonProto, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
