/*
 * Lists candidate games that can be added to the saved "sp_game_add" list shown by GameActivity. A
 * GameListLoader built with this activity fills the candidates on a new thread, with a centered
 * dialog shown while it runs. Tapping an entry's child view moves that entry from the candidates
 * to the front of the saved list.
 */
package app.selravio.clean.booster.battery.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selravio.clean.booster.battery.R;
import app.selravio.clean.booster.battery.bean.SpeedStartBean;
import app.selravio.clean.booster.battery.ui.adapter.GameAddAdapter;
import app.selravio.clean.booster.battery.ui.base.BaseTitleActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import unnamed.AppUtils;
import unnamed.GameListLoader;

public class GameAddActivity extends BaseTitleActivity {
    public RecyclerView recyclerView;
    public GameAddAdapter addAdapter;
    public List<SpeedStartBean> speedStartList;

    @Override
    public void initViews() {
        super.initViews();
        setTitle(getString(R.string.add));
        recyclerView = findViewById(R.id.rc_game_add);
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.activity_game_add;
    }

    @Override
    public void initData() {
        // Loaded before the listener is attached, so every tap can add to it.
        speedStartList = AppUtils.loadList("sp_game_add", SpeedStartBean.class);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addAdapter = new GameAddAdapter(null);
        addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SpeedStartBean> data = addAdapter.getData();
                // New additions go to the front, and the list is saved on each tap, so leaving at
                // any point keeps what was added.
                speedStartList.add(0, data.get(position));
                AppUtils.saveList("sp_game_add", speedStartList);
                // The row is removed from the adapter's data with notifyItemRemoved, so only that
                // row disappears and the same candidate cannot be tapped again here.
                data.remove(position);
                addAdapter.notifyItemRemoved(position);
            }
        });
        recyclerView.setAdapter(addAdapter);
        AppUtils.showCenteredDialog(activity);
        new Thread(new GameListLoader(this)).start();
    }
}
