package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for firebase-iid's messenger connection: its state (2 connected, 4 closed), the messenger
 * it sends through, and the requests waiting to be sent, which fail when the connection does.
 */
public final class MessengerConnection {
    public final MessengerClient client;
    public final Queue<RequestBase<?>> pending = new ArrayDeque<>();
    public int state;
    public MessengerWrapper messenger;

    public MessengerConnection(MessengerClient client) {
        this.client = client;
    }

    public synchronized void fail(int code, String message) {
        state = 4;
        messenger = null;
        for (RequestBase<?> request : pending) {
            request.setException(new RequestException(code, message));
        }
        pending.clear();
    }
}
