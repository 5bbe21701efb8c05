package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stands in for IAdLoaderBuilderCreator (Google Mobile Ads, not served here).
 */
public interface AdLoaderBuilderCreator extends IInterface {
    IBinder createAdLoaderBuilder(IObjectWrapper context, String adUnitId, RemoteAdapterCreator adapterCreator, int clientVersion) throws RemoteException;
}
