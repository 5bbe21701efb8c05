/*
 * Holds a blocked impression's package, event type and reason; unlike generated protobuf-lite
 * messages, dynamicMethod answers only new-instance and new-builder ids, throwing otherwise.
 */
package unnamed;

/**
 * Stand-in for the Google Mobile Ads protobuf-lite message that reports a blocked impression.
 */
public final class BlockedImpressionProto extends GeneratedMessage<BlockedImpressionProto, BlockedImpressionProto.Builder> {
    public static final BlockedImpressionProto DEFAULT_INSTANCE = new BlockedImpressionProto();
    public String packageName = "";
    public EventType eventType;
    public BlockedReasonProto blockedReason;

    public static void setPackageName(BlockedImpressionProto proto, String packageName) {
        proto.packageName = packageName;
    }

    public static void setEventType(BlockedImpressionProto proto, EventType eventType) {
        proto.eventType = eventType;
    }

    public static void setBlockedReason(BlockedImpressionProto proto, BlockedReasonProto blockedReason) {
        proto.blockedReason = blockedReason;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BlockedImpressionProto();
            case NEW_BUILDER:
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public enum EventType {
        BLOCKED_IMPRESSION
    }

    public static final class Builder extends GeneratedMessage.Builder<BlockedImpressionProto, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
