/*
 * Shows the screen for the team the user belongs to: initData2 sets the title bar and places a
 * TeamBelongFragment in frame_layout. The title bar's right text reads "+ invite to join" and
 * opens an invitation web page, but it is hidden when the stored brokerType is "2". The @BindView
 * fields are filled by NewBelongTeamActivity_ViewBinding, which also routes clicks on iv_left,
 * tv_center and tv_right into onViewClicked. The DataView and FragmentConsumer callbacks are
 * empty, so no presenter result changes this screen.
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.team.TeamBelongFragment;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class NewBelongTeamActivity extends BaseActivity<DataPresenter> implements DataView, FragmentConsumer {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_belong_team_new;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText("所属团队");
        ivRight.setVisibility(View.GONE);
        tvRight.setText("+ 邀请入伙");
        // Calling equals on the literal means an unset brokerType is simply treated as not "2".
        if ("2".equals(SPUtils.getInstance().getString("brokerType"))) {
            tvRight.setVisibility(View.GONE);
        }
        // add, not replace: every run of initData2 puts one more TeamBelongFragment into the same
        // container.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, new TeamBelongFragment())
                .commit();
    }

    @OnClick({R.id.iv_left, R.id.tv_center, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // tv_center is wired for clicks but has no action.
            case R.id.tv_center:
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, NewWebViewActivity.class);
                // brokerId is concatenated into the query without encoding, so it must already be
                // URL-safe; the "title" and "share" extras are read by NewWebViewActivity.
                intent.putExtra("url", ApiUrls.appUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
                intent.putExtra("title", "入伙");
                intent.putExtra("share", "入伙");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    public void showList(List datas) {

    }

    @Override
    public void accept(XFragment value) {

    }
}
