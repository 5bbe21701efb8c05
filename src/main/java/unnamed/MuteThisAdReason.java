/*
 * Binder interface that exposes a reason string and its description; both calls can throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdReason extends IInterface {
    String getReason() throws RemoteException;

    String getReasonDescription() throws RemoteException;
}
