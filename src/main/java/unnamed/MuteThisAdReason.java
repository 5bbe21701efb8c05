package unnamed;

import android.os.IInterface;

/**
 * Binder interface exposing a mute reason and its description, both as strings.
 */
public interface MuteThisAdReason extends IInterface {
    String getReason();

    String getReasonDescription();
}
