/*
 * Compile-only stand-in for the hidden AIDL interface android.content.pm.IPackageStatsObserver,
 * which the public android.jar lacks (JunkScanner's pre-O size query). On a device, and under
 * Robolectric, the framework's own class is the one loaded.
 */
package android.content.pm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPackageStatsObserver extends IInterface {

    void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException;

    abstract class Stub extends Binder implements IPackageStatsObserver {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
