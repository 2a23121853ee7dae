/*
 * Displays a ranking list supplied by the caller: initViews reads a serialized List<TeamRank> from
 * the "team" extra and shows it in a vertical RecyclerView with divider lines. No presenter call
 * is made; all of the data arrives through the Intent.
 */
package cn.com.renbeto.yijiabao.ui.team;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TeamRankAdapter;
import cn.com.renbeto.yijiabao.entity.home.TeamRank;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.PlanPresenter;

import java.util.List;

public class TeamRankingActivity extends XActivity<PlanPresenter> {

    private RecyclerView recyclerView;
    private List<TeamRank> rankList;

    @Override
    public void initViews() {
        // This is an unchecked cast, so the caller must have put a Serializable list of TeamRank
        // under "team"; if the extra is absent, null is passed to the adapter as is.
        rankList = (List<TeamRank>) getIntent().getSerializableExtra("team");
        recyclerView = findViewById(R.id.recyclerView);
        TeamRankAdapter adapter = new TeamRankAdapter(rankList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds a vertical divider between list rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_rank;
    }

    @Override
    public PlanPresenter newP() {
        return null;
    }
}
