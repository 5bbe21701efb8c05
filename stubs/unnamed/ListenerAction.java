package unnamed;

import android.os.RemoteException;

/**
 * Stands in for a Google Mobile Ads listener action (not served here): one call on one listener.
 */
public interface ListenerAction<T> {
    void apply(T listener) throws RemoteException;
}
