/*
 * animateRemove and animateMove only queue requests. runPendingAnimations moves each queue into a
 * batch and posts it to run on a later frame. Every slide that ends, and every endAnimation,
 * resets the view, reports that holder finished, and calls dispatchFinishedWhenDone. That call
 * reports the whole run finished only once all six tracking lists are empty. RecyclerView's own
 * bookkeeping depends on that pairing, so any new path that drops a holder must also reset and
 * report it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Item animator of the clean list. Removed rows slide out to the right one after another
 * (AnimateRemoveRunnable); the rows left then slide into place (DispatchTask). Additions and
 * changes are not animated.
 */
public class CleanItemAnimator extends SimpleItemAnimator {

    public final Interpolator interpolator;
    /**
     * Removals and moves asked for since the last runPendingAnimations call.
     */
    public ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    public ArrayList<Request> pendingMoves = new ArrayList<>();
    /**
     * Batches already posted but not yet started, one list per runPendingAnimations call.
     */
    public ArrayList<ArrayList<RecyclerView.ViewHolder>> removalsList = new ArrayList<>();
    public ArrayList<ArrayList<Request>> pendingTasks = new ArrayList<>();
    /**
     * Holders whose slide is running; their end listeners remove them.
     */
    public ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();

    public CleanItemAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** A row to move from one place to another. */
    public static class Request {
        public final RecyclerView.ViewHolder holder;
        public final int fromX, fromY, toX, toY;

        public Request(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // A holder already animating or queued is reset and reported finished before it is queued
        // again, so it never sits in two lists.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // Returning true tells RecyclerView the removal will run later, in runPendingAnimations.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        // False means nothing is queued; the add was already reported finished.
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Adding the current translation lets a row caught mid-slide start from where it is drawn.
        // For example, a layout fromY of 100 with translationY -30 gives 70.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // With equal ends there is nothing to animate, so the move finishes at once.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The row is drawn where it was, then slides to its new place.
        view.setTranslationX(fromX - toX);
        // For example, fromY 300 and toY 200 give translationY 100: the row still appears at 300
        // after layout puts it at 200. dispatchRequest then animates the translation back to 0.
        view.setTranslationY(fromY - toY);
        pendingMoves.add(new Request(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        if (!pendingRemovals.isEmpty()) {
            // Copying and clearing means requests that arrive while this batch waits go into the
            // next batch.
            ArrayList<RecyclerView.ViewHolder> removals = new ArrayList<>(pendingRemovals);
            pendingRemovals.clear();
            removalsList.add(removals);
            ViewCompat.postOnAnimation(removals.get(0).itemView,
                    new AnimateRemoveRunnable(this, removals));
        }
        if (!pendingMoves.isEmpty()) {
            ArrayList<Request> moves = new ArrayList<>(pendingMoves);
            pendingMoves.clear();
            pendingTasks.add(moves);
            // The rows left move once the removed ones have gone.
            ViewCompat.postOnAnimationDelayed(moves.get(0).holder.itemView,
                    new DispatchTask(this, moves), removalsList.isEmpty() ? 0 : getRemoveDuration());
        }
    }

    /** Slides a removed row out; the index-th row of a batch starts a little after the one before. */
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder, int index) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        // Removals are staggered by a quarter duration each: with a 120 ms duration, indexes 0, 1
        // and 2 start at 0, 30 and 60 ms.
        animation.translationX(view.getWidth()).alpha(0f)
                .setStartDelay(index * getRemoveDuration() / 4)
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // A view's ViewPropertyAnimator keeps its listener and start delay for
                        // later animations on the same view, so both are cleared before the holder
                        // is reused.
                        animation.setListener(null);
                        animation.setStartDelay(0);
                        // Alpha and translation are restored, or a recycled row would appear
                        // invisible and shifted off to the right.
                        resetView(view);
                        removeAnimations.remove(holder);
                        dispatchRemoveFinished(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    public void dispatchRequest(Request request) {
        final RecyclerView.ViewHolder holder = request.holder;
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        // Tracking the holder keeps isRunning true until the slide's end listener removes it.
        moveAnimations.add(holder);
        animation.translationX(0f).translationY(0f).setDuration(getMoveDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchMoveStarting(holder);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.setListener(null);
                        resetView(view);
                        moveAnimations.remove(holder);
                        dispatchMoveFinished(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    public static void resetView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // A running animation ends through its listener.
        holder.itemView.animate().cancel();
        // A removal still queued never started; it only needs resetting and reporting.
        if (pendingRemovals.remove(holder)) {
            resetView(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        // The loop runs backwards so removing an emptied batch skips nothing. Empty batches are
        // dropped so isRunning can become false.
        for (int i = removalsList.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> removals = removalsList.get(i);
            if (removals.remove(holder)) {
                resetView(holder.itemView);
                dispatchRemoveFinished(holder);
                if (removals.isEmpty()) {
                    removalsList.remove(i);
                }
            }
        }
        endMove(pendingMoves, holder);
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            ArrayList<Request> moves = pendingTasks.get(i);
            endMove(moves, holder);
            if (moves.isEmpty()) {
                pendingTasks.remove(i);
            }
        }
        // This holder may have been the last one tracked, which ends the whole run.
        dispatchFinishedWhenDone();
    }

    public void endMove(ArrayList<Request> moves, RecyclerView.ViewHolder holder) {
        // Every request for the holder is removed, duplicates too, and each one is reported
        // finished.
        for (int i = moves.size() - 1; i >= 0; i--) {
            if (moves.get(i).holder == holder) {
                moves.remove(i);
                resetView(holder.itemView);
                dispatchMoveFinished(holder);
            }
        }
    }

    @Override
    public void endAnimations() {
        // Copies are iterated because endAnimation removes holders from these same lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (Request request : new ArrayList<>(pendingMoves)) {
            endAnimation(request.holder);
        }
        for (ArrayList<RecyclerView.ViewHolder> removals : new ArrayList<>(removalsList)) {
            for (RecyclerView.ViewHolder holder : new ArrayList<>(removals)) {
                endAnimation(holder);
            }
        }
        for (ArrayList<Request> moves : new ArrayList<>(pendingTasks)) {
            for (Request request : new ArrayList<>(moves)) {
                endAnimation(request.holder);
            }
        }
        // Running slides are cancelled; cancelling still ends them, and their end listeners clear
        // the tracking lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(removeAnimations)) {
            holder.itemView.animate().cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(moveAnimations)) {
            holder.itemView.animate().cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // Any holder in any of the six lists, queued, batched or running, counts as an active
        // animation.
        return !pendingRemovals.isEmpty() || !pendingMoves.isEmpty() || !removalsList.isEmpty()
                || !pendingTasks.isEmpty() || !removeAnimations.isEmpty() || !moveAnimations.isEmpty();
    }

    public void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
