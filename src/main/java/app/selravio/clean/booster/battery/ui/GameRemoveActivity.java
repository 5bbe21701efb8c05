/*
 * Shows the saved games in a three-column grid where a tap toggles a check mark. The button
 * deletes every checked game and saves the rest back to "sp_game_add", then finishes. Unlike
 * GameActivity's list, this list has no add tile because it is loaded straight from preferences.
 * GameActivity reloads the shortened list in its onResume.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.GameRemoveAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;

public class GameRemoveActivity extends BaseTitleActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public GameRemoveAdapter removeAdapter;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.delete));
        recyclerView = findViewById(R.id.rc_game_delete);
        TextView deleteButton = findViewById(R.id.tv_add);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_game_remove;
    }

    @Override
    public void onClick(View v) {
        // Checked entries are removed through the iterator, so the list can change while it is
        // walked; for example, with A checked and B not, only B is saved.
        List<SpeedStartBean> data = removeAdapter.getData();
        Iterator<SpeedStartBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isCheck()) {
                iterator.remove();
            }
        }
        AppUtils.saveList("sp_game_add", data);
        finish();
    }

    @Override
    public void initData() {
        List speedStartList = AppUtils.loadList("sp_game_add", SpeedStartBean.class);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        removeAdapter = new GameRemoveAdapter(speedStartList);
        removeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeedStartBean bean = removeAdapter.getData().get(position);
                // Toggling changes only the in-memory flag and redraws that cell; nothing is saved
                // until the button is pressed.
                bean.setCheck(!bean.isCheck());
                removeAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(removeAdapter);

    }

}
