/*
 * Hosts a single TrainingTeamFragment in fragment_container and sends back presses to it:
 * initViews commits the fragment with replace, and onBackPressed asks the fragment first, falling
 * back to the default only when it returns false.
 */
package cn.com.renbeto.yijiabao.ui.team;

import androidx.fragment.app.FragmentTransaction;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.team.TrainingTeamFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.widget.pop.TrainingFilterPopWindow;

public class TrainingTeamActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer {

    private TrainingTeamFragment teamFragment;
    private TrainingFilterPopWindow filterPopWindow;

    @Override
    public void initViews() {
        teamFragment = new TrainingTeamFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_container, teamFragment);
        // commit schedules the transaction, so the fragment is attached later rather than inside
        // this call.
        transaction.commit();
    }

    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public void onBackPressed() {
        // teamFragment is created in initViews, so this back handling depends on initViews having
        // run; true means the fragment handled the press.
        boolean consumed = teamFragment.onBackPressed();
        if (consumed){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_training_team;
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }
}
