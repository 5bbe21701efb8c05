/*
 * Builds one blocked-impression report and sends it through ReportSender.
 * sendBlockedImpressionReport fills a BlockedImpressionProto with the app's package name and the
 * BLOCKED_IMPRESSION event. It attaches a BlockedReasonProto carrying the given description and
 * the BLOCKED_REASON_BACKGROUND reason, then hands the result to a new ReportSender together with
 * the stored context and looper.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class BlockedImpressionReporter {
    public final Context context;
    public final Looper looper;

    public BlockedImpressionReporter(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    public final void sendBlockedImpressionReport(String str) {
        GeneratedMessage.Builder impressionBuilder = (BlockedImpressionProto.Builder) BlockedImpressionProto.DEFAULT_INSTANCE.toBuilder();
        String packageName = this.context.getPackageName();

        // Before each setter, a builder flagged as built copies its instance and clears the flag,
        // so a message already returned by build() is not changed by later setters.
        if (impressionBuilder.isBuilt) {
            impressionBuilder.copyOnWriteInternal();
            impressionBuilder.isBuilt = false;
        }
        BlockedImpressionProto.setPackageName((BlockedImpressionProto) impressionBuilder.instance, packageName);
        BlockedImpressionProto.EventType eventType = BlockedImpressionProto.EventType.BLOCKED_IMPRESSION;

        if (impressionBuilder.isBuilt) {
            impressionBuilder.copyOnWriteInternal();
            impressionBuilder.isBuilt = false;
        }
        BlockedImpressionProto.setEventType((BlockedImpressionProto) impressionBuilder.instance, eventType);
        GeneratedMessage.Builder reasonBuilder = (BlockedReasonProto.Builder) BlockedReasonProto.DEFAULT_INSTANCE.toBuilder();

        if (reasonBuilder.isBuilt) {
            reasonBuilder.copyOnWriteInternal();
            reasonBuilder.isBuilt = false;
        }
        BlockedReasonProto.setDescription((BlockedReasonProto) reasonBuilder.instance, str);
        BlockedReasonProto.ReasonType reasonType = BlockedReasonProto.ReasonType.BLOCKED_REASON_BACKGROUND;

        if (reasonBuilder.isBuilt) {
            reasonBuilder.copyOnWriteInternal();
            reasonBuilder.isBuilt = false;
        }

        BlockedReasonProto.setReasonType((BlockedReasonProto) reasonBuilder.instance, reasonType);

        if (impressionBuilder.isBuilt) {
            impressionBuilder.copyOnWriteInternal();
            impressionBuilder.isBuilt = false;
        }
        // The reason is built only after both of its fields are set, and it is attached before the
        // outer message is built.
        BlockedImpressionProto.setBlockedReason((BlockedImpressionProto) impressionBuilder.instance, (BlockedReasonProto) reasonBuilder.build());

        BlockedImpressionProto blockedImpressionProto = (BlockedImpressionProto) impressionBuilder.build();
        Context context = this.context;
        Looper looper = this.looper;

        // A new sender is made for each report, and the looper is passed to it unchanged.
        new ReportSender(context, looper, blockedImpressionProto).send();
    }


}
