package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Plain stand-in for the Google Mobile Ads logger that sends a blocked-impression report: ads
 * reporting is not rebuilt here, so send() hands the report to no service.
 */
public final class ReportSender {
    public ReportSender(Context context, Looper looper, BlockedImpressionProto report) {
    }

    public void send() {
    }
}
