package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for firebase-iid's messenger client, whose executor runs its connections' work.
 */
public final class MessengerClient {
    public final Executor executor;

    public MessengerClient(Executor executor) {
        this.executor = executor;
    }
}
