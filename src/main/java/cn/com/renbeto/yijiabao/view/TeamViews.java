/*
 * The outer interface adds nothing to MvpView<TeamHomePresenter>. Its two nested views each take
 * one entity, TeamPersonInfoEntity or BelongTeam2Entity, and extend MvpView directly rather than
 * the outer type.
 */
package cn.com.renbeto.yijiabao.view;

import cn.com.renbeto.yijiabao.entity.team.BelongTeam2Entity;
import cn.com.renbeto.yijiabao.entity.team.TeamPersonInfoEntity;
import cn.com.renbeto.yijiabao.mvp.MvpView;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;

public interface TeamViews extends MvpView<TeamHomePresenter> {

    interface TeamPersonView extends MvpView<TeamHomePresenter>{
        void showTeamPerson(TeamPersonInfoEntity teamPersonInfoEntity);
    }

    interface BelongTeamView extends MvpView<TeamHomePresenter>{
        void showBelongTeam(BelongTeam2Entity belongTeam);
    }
}
