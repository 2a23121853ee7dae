/*
 * Shows three customer-list tabs and links the picked customer to a recording. initViews reads the
 * recording's details and options from the intent extras and builds the pager. The right-hand "完成"
 * text then either returns RESULT_OK at once when flag is 1, or sends the association request,
 * reading the customer's id and name from SPUtils only at that moment. On a 200 reply the
 * recording is uploaded with the stored extras and InterviewAssistantActivity is opened.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.fragment.AssocCustomerFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationCustomerActivity extends XActivity implements FragmentConsumer {
  @BindView(R.id.xtablayout)
  XTabLayout tablayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_center)
  TextView tvCenter;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_right)
  ImageView ivRight;

  /**
   * Filled from the same-named extras in initViews and later passed to CommonUtils.uploadAudio; an
   * absent extra leaves the field null.
   */
  private String audioId;
  private String audioName;
  private String audioTime;
  private String startTime;
  private String formatTime;
  private String fileSize;
  private String audioPath;
  /**
   * 1 makes the finish text return RESULT_OK without any request; any other value, including the
   * default 0, submits the association.
   */
  private int flag;
  /**
   * Read from the "postion" extra with a default of 0; the page to open is taken separately from
   * the "tab" extra.
   */
  private int position;

  @Override
  public int getLayoutId() {
    return R.layout.activity_association_customer;
  }

  @Override
  public Object newP() {
    return null;
  }

  @Override
  public void initViews() {
    super.initViews();

    tvCenter.setText("关联客户");
    ivRight.setVisibility(View.GONE);
    tvRight.setText("完成");
    audioId = getIntent().getStringExtra("audioId");
    audioName = getIntent().getStringExtra("audioName");
    audioTime = getIntent().getStringExtra("audioTime");
    startTime = getIntent().getStringExtra("startTime");
    formatTime = getIntent().getStringExtra("formatTime");
    fileSize = getIntent().getStringExtra("fileSize");
    audioPath = getIntent().getStringExtra("audioPath");
    flag = getIntent().getIntExtra("flag", 0);
    position = getIntent().getIntExtra("postion", 0);

    // Pages are added in the order "0", "2", "1", so page 1 (互动客户) holds fragment "2" and page 2
    // (销售客户) holds fragment "1".
    ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
    AssocCustomerFragment assocCustomerFragment0 = new AssocCustomerFragment("0");
    AssocCustomerFragment assocCustomerFragment2 = new AssocCustomerFragment("2");
    AssocCustomerFragment assocCustomerFragment1 = new AssocCustomerFragment("1");
    pagerAdapter.addFragmentWithTitle(assocCustomerFragment0, "全部客户");
    pagerAdapter.addFragmentWithTitle(assocCustomerFragment2, "互动客户");
    pagerAdapter.addFragmentWithTitle(assocCustomerFragment1, "销售客户");
    viewpager.setAdapter(pagerAdapter);
    tablayout.setupWithViewPager(viewpager);

    // Example: a "tab" extra of 1 opens the 互动客户 page, and a missing extra opens page 0.
    selectTab(getIntent().getIntExtra("tab",0));
  }

  /**
   * Fragments handed to this screen are ignored.
   */
  @Override
  public void accept(XFragment fragment) {

  }

  @OnClick({R.id.iv_left, R.id.tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_right:
        if (flag == 1) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          submitAssociation();
        }
        break;
    }
  }

  //把选中的客户关联到录音
  private void submitAssociation() {
    // The record id comes from this screen's "audioId" extra, the customer from SPUtils (the row picked),
    // and audioName is sent empty.
    ReminderApi reminderApi = new ReminderApi();
    Map<String, String> data = new HashMap<>();
    data.put("Id", audioId);
    data.put("audioName", "");
    data.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
    data.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));
    reminderApi.getBirthdayRemind(new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        // On a network error the screen stays open, nothing is uploaded and a message is shown.
        LogUtils.e(new Object[]{e.getMessage()});
        ToastUtils.showShort("网络异常，请稍后重试");
      }

      @Override
      public void onResponse(String s) {
        LogUtils.d(s);
        try {
          JSONObject obj = new JSONObject(s);
          int code = obj.getInt("code");
          // Only code 200 counts as success: the upload is started and RESULT_OK set, but this
          // screen is not finished here and stays below the newly started
          // InterviewAssistantActivity.
          if (code == 200) {
            //上传录音
            CommonUtils.uploadAudio(AssociationCustomerActivity.this,audioPath, audioName, audioTime, startTime, formatTime,
                fileSize);
            setResult(Activity.RESULT_OK);
            ActivityUtils.startActivity(InterviewAssistantActivity.class);
          } else {
            // A reply without a "msg" field throws JSONException, which lands in the catch below
            // and shows the generic failure toast instead.
            ToastUtils.showShort(obj.getString("msg"));
          }
        } catch (JSONException e) {
          // A response that is not valid JSON is printed and reported, and the screen stays open.
          e.printStackTrace();
          ToastUtils.showShort("提交失败，请重试");
        }
      }
    }, data);
  }

  /**
   * Values 0 to 2 select the page with that index; any other value leaves the pager on its current
   * page.
   */
  private void selectTab(int position) {
    switch (position) {
      case 0:
        viewpager.setCurrentItem(0);
        break;
      case 1:
        viewpager.setCurrentItem(1);
        break;
      case 2:
        viewpager.setCurrentItem(2);
        break;
    }
  }
}
