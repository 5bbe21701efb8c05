/*
 * Takes each pending request under the connection's lock but sends it outside, stopping when state
 * leaves 2, the queue empties, or a send fails.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

/**
 * Stand-in for firebase-iid's "connected" task: once the connection is up, it sends the waiting
 * requests through the messenger; a send that fails fails the connection.
 */
public final class ConnectedRunnable implements Runnable {
    public final MessengerConnection connection;

    public ConnectedRunnable(MessengerConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (true) {
            RequestBase<?> request;
            MessengerWrapper messenger;
            synchronized (connection) {
                if (connection.state != 2 || connection.pending.isEmpty()) {
                    return;
                }
                request = connection.pending.poll();
                messenger = connection.messenger;
            }
            Message message = Message.obtain();
            message.what = request.what;
            message.arg1 = request.requestId;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                connection.fail(2, e.getMessage());
                return;
            }
        }
    }
}
