/*
 * Three-tab team screen for team details, customers won and training, switched by three buttons.
 * initData2 takes each fragment from the FragmentManager when it was restored, or creates it,
 * hides any restored non-team tab and shows the team tab. Each button click goes through
 * showFragment, which hides the current fragment and adds or shows the chosen one, then restyles
 * all three buttons so that only the chosen one looks selected. currentFragment is the state that
 * successive showFragment calls share. The top-right button opens an invite web page and is hidden
 * when the stored brokerType is "2".
 */
package cn.com.renbeto.yijiabao.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ButtonStyler;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.team.TeamDetailsFragment;
import cn.com.renbeto.yijiabao.fragment.team.TrainingTeamFragment;
import cn.com.renbeto.yijiabao.fragment.team.WinCustomerFragment;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class MyTeamNewActivity extends BaseActivity<DataPresenter> implements DataView, FragmentConsumer {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_team)
    Button tvTeam;
    @BindView(R.id.tv_custom)
    Button tvCustom;
    @BindView(R.id.tv_train)
    Button tvTrain;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    private TeamDetailsFragment teamFragment;
    private WinCustomerFragment customerFragment;
    private TrainingTeamFragment trainingFragment;
    private FragmentManager fragmentManager;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team_new;
    }

    @Override
    protected void initView2() {
    }

    /**
     * A placeholder that is never added, so the first showFragment call always has a fragment to
     * hide.
     */
    private Fragment currentFragment = new Fragment();

    // 处理显示
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            // 先判断是否被add过
            transaction.hide(currentFragment).add(R.id.frame_content, fragment, fragment.getClass().getName()); //隐藏当前的fragment，add下一个到Activity中

        } else if (!currentFragment.equals(fragment)) {
            transaction.hide(currentFragment).show(fragment); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvRight.setText("+ 邀请入伙");
        if ("2".equals(SPUtils.getInstance().getString("brokerType"))) {
            tvRight.setVisibility(View.GONE);
        }
        fragmentManager = getSupportFragmentManager();
        // All three fragments are taken from the manager if it restored them, else created here
        // with the arguments "2", "1" and "". The team tab is shown first.
        teamFragment = (TeamDetailsFragment) fragmentManager.findFragmentByTag(TeamDetailsFragment.class.getName());
        customerFragment = (WinCustomerFragment) fragmentManager.findFragmentByTag(WinCustomerFragment.class.getName());
        trainingFragment = (TrainingTeamFragment) fragmentManager.findFragmentByTag(TrainingTeamFragment.class.getName());
        if (teamFragment == null) {
            teamFragment = TeamDetailsFragment.newInstance("2");
        }
        if (customerFragment == null) {
            customerFragment = WinCustomerFragment.newInstance("1");
        }
        if (trainingFragment == null) {
            trainingFragment = TrainingTeamFragment.newInstance("");
        }
        // After a restore, every restored fragment can be visible at once, so the customer and
        // training tabs are hidden here. Because currentFragment is still the placeholder,
        // showFragment then takes the "show" branch for a restored team fragment and the "add"
        // branch for a new one.
        FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
        if (customerFragment.isAdded()) {
            restoredTransaction.hide(customerFragment);
        }
        if (trainingFragment.isAdded()) {
            restoredTransaction.hide(trainingFragment);
        }
        restoredTransaction.commit();
        tvTeam.setClickable(true);
        showFragment(teamFragment);
        // The selected button gets the argument set that begins with R.color.white and the other
        // two get the one that begins with R.color.black; each tab case below repeats this
        // pattern.
        ButtonStyler.applyStateStyleWithPadding(this, tvTeam, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
        ButtonStyler.applyStateStyleWithPadding(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
        ButtonStyler.applyStateStyleWithPadding(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);

    }


    @OnClick({R.id.iv_left, R.id.tv_team, R.id.tv_custom, R.id.tv_train, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_team:
                if (teamFragment == null) {
                    teamFragment = TeamDetailsFragment.newInstance("2");
                }
                showFragment(teamFragment);
                ButtonStyler.applyStateStyleWithPadding(this, tvTeam, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);

                break;
            case R.id.tv_custom:
                if (customerFragment == null) {
                    customerFragment = WinCustomerFragment.newInstance("1");
                }
                showFragment(customerFragment);
                ButtonStyler.applyStateStyleWithPadding(this, tvCustom, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvTeam, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvTrain, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);

                break;
            case R.id.tv_train:
                if (trainingFragment == null) {
                    trainingFragment = TrainingTeamFragment.newInstance("");
                }
                showFragment(trainingFragment);
                ButtonStyler.applyStateStyleWithPadding(this, tvTrain, R.color.white, R.color.black, R.color.colorAccentNew, R.color.white, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvCustom, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                ButtonStyler.applyStateStyleWithPadding(this, tvTeam, R.color.black, R.color.white, R.color.white, R.color.colorAccentNew, 5f, 1, R.color.colorAccentNew, R.color.colorAccentNew);
                break;
            // The page URL joins ApiUrls.appUrl, "addCode.html" and the stored brokerId with fixed
            // query parameters; the brokerId is inserted as stored, without encoding.
            case R.id.tv_right://邀请入伙
                Intent intent = new Intent(MyTeamNewActivity.this, NewWebViewActivity.class);
                intent.putExtra("url", ApiUrls.appUrl + "addCode.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android&isSuper=true");
                intent.putExtra("title", "入伙");
                intent.putExtra("share", "入伙");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void accept(XFragment child) {

    }

    /**
     * Required by DataView; this screen takes no action on the result.
     */
    @Override
    public void showResult(String rows) {

    }

    @Override
    public void showList(List<?> list) {

    }
}
