package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Guava's ListenableFuture(Task) as the Google Mobile Ads futures in unnamed use it: a
 * task whose listeners run, each on its executor, once it is done.
 */
public class ListenableTask<T> extends FutureTask<T> {
    private final List<Runnable> listeners = new ArrayList<>();

    public ListenableTask(Callable<T> callable) {
        super(callable);
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            if (!isDone()) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    protected void done() {
        List<Runnable> toRun;
        synchronized (listeners) {
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }
}
