/*
 * Displays the lockInfos rows, which start empty and are read by position, so the list stays blank
 * until outside code fills them. Binding a row shows its header, name, icon and check state. Its
 * click handler flips the lock in three places kept in step: the CommLockInfo object, the
 * packageNames set and LockStateManager.setLocked.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.lock.CommLockInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The lockable apps, one row each, under a section title where the title changes. A tap on a row
 * flips its lock flag in the table and keeps the chosen packages in packageNames.
 */
public class ChooserAdapter extends RecyclerView.Adapter<ChooserAdapter.ViewHolder> {

    public Context context;
    public PackageManager packageManager;
    public List<CommLockInfo> lockInfos = new ArrayList<>();
    /**
     * A LinkedHashSet keeps packages in the order they were first locked and ignores a second add;
     * unlocking removes the package again.
     */
    public Set<String> packageNames = new LinkedHashSet<>();
    public LockStateManager lockStateManager;

    public ChooserAdapter(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.lockStateManager = new LockStateManager(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView topTitle;
        public ImageView icon;
        public TextView name;
        public CheckBox lockCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            topTitle = (TextView) itemView.findViewById(R.id.tv_top_title);
            icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
            name = (TextView) itemView.findViewById(R.id.tv_app_name);
            lockCheck = (CheckBox) itemView.findViewById(R.id.cb_app_lock);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_app, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CommLockInfo info = lockInfos.get(position);
        String title = info.getTopTitle();
        // String.valueOf keeps a null title from throwing; titles A, A, B show headers at
        // positions 0 and 2 only. Two null titles in a row each show one, since
        // "null".equals(null) is false.
        boolean newSection = position == 0 || !String.valueOf(title).equals(lockInfos.get(position - 1).getTopTitle());
        // Visibility is set both ways because holders are recycled, and a reused row would
        // otherwise keep its old header state.
        holder.topTitle.setVisibility(newSection ? View.VISIBLE : View.GONE);
        holder.topTitle.setText(title);
        holder.name.setText(info.getAppName());
        try {
            holder.icon.setImageDrawable(packageManager.getApplicationIcon(info.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package clears the icon, so a recycled row does not show the previous
            // app's icon.
            holder.icon.setImageDrawable(null);
        }
        holder.lockCheck.setChecked(info.isLocked());
        // The listener is replaced on every bind and holds this row's info object, not its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model changes first, so a later rebind of this row shows the new state.
                boolean locked = !info.isLocked();
                info.setLocked(locked);
                if (locked) {
                    packageNames.add(info.getPackageName());
                } else {
                    packageNames.remove(info.getPackageName());
                }
                lockStateManager.setLocked(info.getPackageName(), locked);
                // The checkbox is set directly; the adapter is not notified, so only this row's
                // view changes.
                holder.lockCheck.setChecked(locked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lockInfos.size();
    }
}
