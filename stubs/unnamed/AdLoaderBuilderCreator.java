package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for IAdLoaderBuilderCreator (Google Mobile Ads, not served here).
 */
public interface AdLoaderBuilderCreator extends IInterface {
    IBinder createAdLoaderBuilder(RemoteObjectHandle context, String adUnitId, RemoteAdapterCreator adapterCreator, int clientVersion) throws RemoteException;
}
