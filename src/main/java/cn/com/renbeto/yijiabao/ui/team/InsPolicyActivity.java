/*
 * Hosts a single TeamInsPolicyDetailsFragment for one policy. initViews copies the Serializable
 * "entity" extra from the launching Intent unchanged into the fragment's arguments, then places
 * the fragment in fragment_container.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.team.TeamInsPolicyDetailsFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import java.io.Serializable;

public class InsPolicyActivity extends XActivity<TeamHomePresenter> implements FragmentConsumer {
    private TeamInsPolicyDetailsFragment detailsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_policy;
    }

    @Override
    public void accept(XFragment child) {

    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public void initViews() {
        detailsFragment = new TeamInsPolicyDetailsFragment();

        Bundle args = new Bundle();
        // When the extra is absent this is null, and the fragment receives a null "entity".
        Serializable entity = getIntent().getSerializableExtra("entity");
        args.putSerializable("entity", entity);
        detailsFragment.setArguments(args);


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // No tag is given, and replace drops whatever the container held before.
        fragmentTransaction.replace(R.id.fragment_container, detailsFragment);
        fragmentTransaction.commit();

    }
}
