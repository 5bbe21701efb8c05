/*
 * Completes a service connection for a MessengerConnection while holding its lock. A null binder,
 * or a RemoteException while wrapping it, fails the connection with code 0. Otherwise the
 * messenger is stored, state becomes 2, and a ConnectedRunnable is handed to the client's
 * executor.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectRunnable implements Runnable {
    public final MessengerConnection owner;
    public final IBinder binder;

    public ServiceConnectRunnable(MessengerConnection connection, IBinder iBinder) {
        this.owner=connection;
        this.binder=iBinder;
    }

    @Override
    public final void run() {
        MessengerConnection connection=this.owner;
        IBinder iBinder=this.binder;
        Object lock=connection;
        synchronized (lock) {
            if (iBinder == null) {
                this.owner.fail(0, "Null service connection");
                return;
            }
            try {
                this.owner.messenger=new MessengerWrapper(iBinder);
            } catch (RemoteException remoteException) {
                this.owner.fail(0,remoteException.getMessage());
                return;
            }
            // State 2 is set only after messenger has been assigned, both under the same lock.
            this.owner.state=2;
            this.owner.client.executor.execute(new ConnectedRunnable(this.owner));
        }

    }
}
