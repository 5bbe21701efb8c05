package unnamed;

import android.view.View;
import android.widget.TextView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.ui.SimilarActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the similar-photo scan's progress. When the scan is over it shows what was found, stops
 * polling, hides the animation, shows the groups (or the empty view), counts the selected photos
 * and lets the clean button work if there are any.
 */
public class ScanProgressSubscriber implements Consumer<Boolean> {

    public final SimilarActivity activity;

    public ScanProgressSubscriber(SimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean finished) {
        activity.showTotalSize();
        if (!finished) {
            return;
        }
        ((TextView) activity.findViewById(R.id.textBanner)).setText(activity.getString(R.string.similar_found,
                SimilarImageStore.imageCount, SimilarImageStore.groups.size()));
        activity.subscription.dispose();
        activity.scanAnimation.cancelAnimation();
        activity.scanAnimation.setVisibility(View.GONE);
        activity.emptyState.setVisibility(SimilarImageStore.groups.isEmpty() ? View.VISIBLE : View.GONE);
        activity.adapter.notifyDataSetChanged();
        activity.selectedCount = 0;
        for (ImageGroup group : SimilarImageStore.groups) {
            for (ImageItem item : group.images) {
                activity.selectedCount += item.selected ? 1 : 0;
            }
        }
        activity.cleanButton.setClickable(activity.selectedCount > 0);
    }
}
