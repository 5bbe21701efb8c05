/*
 * Binds the similar-photo groups to a RecyclerView by reading SimilarImageStore.groups directly.
 * The adapter keeps no list of its own, so the view refreshes only when notifyDataSetChanged is
 * called after the store changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.similar.NineGridTestLayout;
import app.selravio.clean.booster.battery.ui.SimilarActivity;

/**
 * One nine-grid row per group of SimilarImageStore.groups.
 */
public class SimilarImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SimilarActivity activity;

    public SimilarImageAdapter(SimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare anonymous ViewHolder over item_similar_group. The layout's root must
        // be a NineGridTestLayout, because onBindViewHolder casts to it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_similar_group, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NineGridTestLayout) holder.itemView).setPosition(position);
    }

    @Override
    public int getItemCount() {
        return SimilarImageStore.groups.size();
    }
}
