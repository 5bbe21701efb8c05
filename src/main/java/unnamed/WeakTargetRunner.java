/*
 * Calls execute on a Presenter that is held only weakly, so a pending task does not keep it alive;
 * a collected presenter is skipped.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakTargetRunner implements Runnable {
    public final WeakReference<Presenter> target;

    public WeakTargetRunner(Presenter target, Scheduler scheduler) {
        this.target = new WeakReference<>(target);
    }

    @Override // java.lang.Runnable
    public final void run() {
        Presenter presenter = this.target.get();
        if (presenter != null) {
            presenter.execute();
        }
    }
}
