package unnamed;

import java.util.ArrayList;

public class DispatchTask implements Runnable {
    public final ArrayList<Dispatcher.Request> pending;
    public final Dispatcher dispatcher;

    public DispatchTask(Dispatcher dispatcher, ArrayList<Dispatcher.Request> pending) {
        this.dispatcher = dispatcher;
        this.pending = pending;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (Dispatcher.Request request : this.pending) {
            this.dispatcher.dispatchRequest(request);
        }
        this.pending.clear();
        this.dispatcher.pendingTasks.remove(this.pending);
    }
}
