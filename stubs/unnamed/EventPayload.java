package unnamed;

import android.os.Parcelable;

/**
 * Stands in for a reward item of Google Mobile Ads (not served here): its type and amount.
 */
public interface EventPayload extends Parcelable {
    String getName();

    int getValue();
}
