/*
 * Screen with two tabbed pages, a SortOutFragment labelled "待整理" and an AssociationFragment
 * labelled "已关联", under a title bar whose left icon closes the screen and whose right icon deals
 * with recording. initViews fills the pager, then the titles, then the tab indicator, and finally
 * opens the page given by the "type" intent extra. The right icon first checks the RECORD_AUDIO
 * permission. It then either shows a notice only, or on the first tap calls work() on the static
 * recorder and shows the same notice. Leaving through the back key or the left icon calls
 * PlayerController.release.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.Manifest;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.fragment.AssociationFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.SortOutFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.Worker;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InterviewAssistantActivity extends XActivity implements FragmentConsumer {

    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Titles are added in the same order as the fragments, so title i labels pager page i.
     */
    private List<String> tabTitles = new ArrayList<>();
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Read from the "type" extra in initViews and passed to showPage.
     */
    private int type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_interview_assistant;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Only 0 and 1 change the page; any other value leaves the pager on whatever page it already
     * shows, which after setAdapter is the first.
     */
    public void showPage(int page) {
        if (page == 0) {
            viewpager.setCurrentItem(0);
        } else if (page == 1) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        tvCenter.setText("面谈小助手");
        // Fragment order fixes the page numbers: SortOutFragment is page 0 and AssociationFragment
        // is page 1.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new SortOutFragment());
        adapter.addFragment(new AssociationFragment());
        viewpager.setAdapter(adapter);
        tabTitles.add("待整理");
        tabTitles.add("已关联");
        CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, tabTitles, viewpager);
        // A missing extra gives 0, so the screen opens on the first tab.
        type = getIntent().getIntExtra("type", 0);
        showPage(type);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Release runs after super.onBackPressed, so it runs on every back press, after the
        // activity has been asked to finish.
        PlayerController.release();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                PlayerController.release();
                finish();
                break;
            case R.id.iv_right:
                // Without the permission the method returns before it reads recording or recorder,
                // so nothing changes and the next tap checks again.
                if (!PermissionUtils.isGranted(new String[]{Manifest.permission.RECORD_AUDIO})) {
                    ToastUtils.showShort("使用该功能，请先打开录音权限");
                    return;
                }
                // When MyApp reports isImInitialized, only the notice is shown: recorder.work() is
                // not called and recording stays false.
                if (MyApp.getInstance().isImInitialized()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
                    builder.setPositiveButton("知道了", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                } else if (!recording) {
                    if (recorder != null) {
                        recorder.work();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
                    builder.setPositiveButton("知道了", (dialogInterface, i) -> dialogInterface.dismiss());
                    builder.show();
                    recording = true;
                }
                break;
        }
    }

    /**
     * Per instance and starting false; nothing in this class sets it back, so only a new instance
     * of the activity allows another work() call.
     */
    private boolean recording = false;

    /**
     * Writes the static field, so the worker is shared by every instance of this class and
     * outlives any one activity.
     */
    public void setRecorder(Worker worker) {
        recorder = worker;
    }

    @Override
    public void accept(XFragment fragment) {
    }
    public static Worker recorder;
}
