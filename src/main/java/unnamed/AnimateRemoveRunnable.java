/*
 * Runs one batch of pending removals for a CleanItemAnimator. Each queued ViewHolder is animated
 * out and recorded in the animator's removeAnimations list.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class AnimateRemoveRunnable implements Runnable {
    public final CleanItemAnimator owner;
    public final ArrayList items;

    public AnimateRemoveRunnable(CleanItemAnimator dispatcher, ArrayList arrayList) {
        this.owner = dispatcher;
        this.items = arrayList;
    }

    @Override
    public void run() {
        int i = 0;
        Iterator it = items.iterator();
        while (it.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
            CleanItemAnimator dispatcher = this.owner;
            // i counts holders in list order and is passed with each one, so the first holder gets
            // 0, the second 1, and so on.
            dispatcher.animateRemoveImpl(holder, i);
            dispatcher.removeAnimations.add(holder);
            i++;
        }
        // The batch is emptied first and then removed from the owner's removalsList, so that list
        // no longer holds this batch.
        items.clear();
        this.owner.removalsList.remove(items);
    }
}
