package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for IAppEventListener (Google Mobile Ads, not served here): an app event, by name with
 * its data, across a binder.
 */
public interface AppEventListener extends IInterface {
    void onAppEvent(String name, String data) throws RemoteException;
}
