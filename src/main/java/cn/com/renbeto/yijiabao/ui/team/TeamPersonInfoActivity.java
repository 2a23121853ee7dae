/*
 * Shows one broker's profile: initViews binds the header, counter and list views, then asks
 * TeamHomePresenter to load data for the "brokerId" Intent extra. showTeamPerson, the
 * TeamPersonView callback, fills those views from the entity, picks badge icons by matching text
 * in its fields, and builds the dynamics list. The call, card and WeChat click handlers are
 * attached only inside showTeamPerson, and each one reads from the same entity it receives.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TeamPersonInfoAdapter;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.team.TeamPersonInfoEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.presenter.TeamHomePresenter;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.view.TeamViews;
import cn.com.renbeto.yijiabao.widget.WeChatDialog;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

public class TeamPersonInfoActivity extends XActivity<TeamHomePresenter> implements TeamViews.TeamPersonView {

    private TextView nameView;
    private TextView positionView;
    private ImageView honorIcon;
    private ImageView addIcon;
    private TextView referrerView;
    private TextView teamNameView;
    private TextView premTotalView;
    private TextView addCountView;
    private TextView saleCountView;
    private TextView headlineGuestsView;
    private TextView planGuestsView;
    private TextView posterGuestsView;
    private ImageView avatar;
    private TeamPersonInfoAdapter adapter;
    private RecyclerView listView;

    @Override
    public void initViews() {
        nameView = findViewById(R.id.name);
        positionView = findViewById(R.id.position);
        honorIcon = findViewById(R.id.honor);
        addIcon = findViewById(R.id.addNumber);
        referrerView = findViewById(R.id.zengyuanren);
        teamNameView = findViewById(R.id.teamName);
        premTotalView = findViewById(R.id.countOne);
        addCountView = findViewById(R.id.countTwo);
        saleCountView = findViewById(R.id.countThree);
        headlineGuestsView = findViewById(R.id.countFour);
        planGuestsView = findViewById(R.id.countFive);
        posterGuestsView = findViewById(R.id.countSix);
        avatar = findViewById(R.id.headImg);
        listView = findViewById(R.id.listView);
        // With nested scrolling turned off, the list does not take part in nested scrolling with
        // its ancestor views.
        listView.setNestedScrollingEnabled(false);
        // The load request runs last, after every view field is bound, because showTeamPerson
        // writes to all of them.
        getPresenter().loadBrokerHomeInfo(getIntent().getStringExtra("brokerId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_person;
    }

    @Override
    public TeamHomePresenter newP() {
        return new TeamHomePresenter();
    }

    @Override
    public void showTeamPerson(final TeamPersonInfoEntity info) {
        ImageLoader2.loadImageWithTransform(info.getHeadImg(), avatar, new FrameCircleTransform());
        nameView.setText(info.getBrokerName());
        positionView.setText(info.getBrokerGrade());
        // Any general value containing "一代" gets add_one; every other value gets add_two.
        if (info.getGeneral().contains("一代")){
            addIcon.setImageResource(R.mipmap.add_one);
        }else {
            addIcon.setImageResource(R.mipmap.add_two);
        }
        // Order matters here: "业务总监" is checked before "业务经理". For example, "区域业务总监" gets level_up
        // and "高级业务经理" gets level_mid. A grade matching neither gets level_down, and an empty
        // grade leaves the icon unchanged.
        if (!StringUtils.isEmpty(info.getBrokerGrade())) {
            if (info.getBrokerGrade().contains("业务总监")){
                honorIcon.setImageResource(R.mipmap.icon_team_level_up);
            } else if (info.getBrokerGrade().contains("业务经理")){
                honorIcon.setImageResource(R.mipmap.icon_team_level_mid);
            } else {
                honorIcon.setImageResource(R.mipmap.icon_team_level_down);
            }
        }
        // An empty referrer or service name leaves that view's existing text in place.
        if (!StringUtils.isEmpty(info.getAddName())) {
            referrerView.setText("增员人 · " + info.getAddName());
        }
        if (!StringUtils.isEmpty(info.getMkServiceName())) {
            teamNameView.setText(info.getMkServiceName() + "团队");
        }
        // These three counts are joined with "" so that setText receives text; the three guest
        // totals below are passed to setText directly.
        premTotalView.setText(info.getPremTotal() + "");
        addCountView.setText(info.getAddCount() + "");
        saleCountView.setText(info.getSaleCount() + "");
        headlineGuestsView.setText(info.getTotalHeadlineGuests());
        planGuestsView.setText(info.getTotalPlanGuests());
        posterGuestsView.setText(info.getTotalPosterGuests());
        // Each call to showTeamPerson creates a new adapter and layout manager for the dynamics
        // list.
        adapter = new TeamPersonInfoAdapter(info.getDynamics(), this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call.
                intent.setData(Uri.parse("tel:"+info.getMobile()));
                startActivity(intent);
            }
        });
        findViewById(R.id.card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamPersonInfoActivity.this, NewWebViewActivity.class);
                // The card page URL is built from ApiUrls.appUrl and ourCards.html, with the
                // brokerId from the launching Intent and isSelf=false.
                intent.putExtra("url", ApiUrls.appUrl+"ourCards.html?brokerId="+getIntent().getStringExtra("brokerId")+"&isSelf=false");
                intent.putExtra("title","个人名片");
                startActivity(intent);
            }
        });
        findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a WeChat value, a toast is shown instead of the QR dialog.
                if (!StringUtils.isEmpty(info.getWechat())){
                    WeChatDialog dialog = new WeChatDialog(TeamPersonInfoActivity.this, R.style.CustomDialog, info.getWechat());
                    dialog.setInfo(info.getHeadImg(), info.getBrokerName(), info.getBrokerGrade());
                    dialog.show();
                }else {
                    ToastUtils.showShort("代理人未上传微信二维码");
                }
            }
        });
    }
}
