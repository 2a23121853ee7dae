/*
 * Lists the user's customers in a letter-indexed list and links the recording described by the
 * intent extras to one of them. initViews builds the list and calls loadCustomers, which refills
 * contacts from the server grouped by A to Z and then "#". Tapping a row opens
 * CustomerDetailActivity with request code 0, and an OK result reloads the list; "新建客户" registers
 * visitRecordListener on "guanlian" and opens AddCustomerInfoActivity2 with request code 1, whose
 * OK result closes this screen with OK. The next button submits the association, uploading the
 * audio first through uploadListener when there is no audioUrl, and onDestroy removes both
 * observers.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.AssocCustomerAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.AddCustomerInfoActivity2;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关联客户：没有的新建客户，
 * 有的直接关联客户
 */
public class AssociationCustomerNewActivity extends XActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_center)
  TextView tvCenter;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_next)
  TextView tv_next;
  /**
   * Looked up by id in initViews rather than bound; loadCustomers hides it when any customer
   * arrives and shows it when none do.
   */
  RelativeLayout emptyView;

  private String audioId;
  private String audioName;
  private String audioTime;
  private String startTime;
  private String formatTime;
  private String fileSize;
  private String audioPath;
  private String audioUrl;
  /**
   * 1 makes the next button return RESULT_OK without a request; any other value, including the
   * default 0, submits the association.
   */
  private int flag;
  /**
   * Compared with "create" to choose between posting "guanlian" and returning to
   * InterviewAssistantActivity after a successful association.
   */
  private String mode;

  /**
   * Passed to the adapter in initViews; loadCustomers clears and refills this same list and then
   * calls notifyDataSetChanged.
   */
  List<UserEntity> contacts = new ArrayList<>();
  IndexableLayout indexableLayout;
  private AssocCustomerAdapter assocAdapter;
  UserApi customerListApi;

  @Override
  public int getLayoutId() {
    return R.layout.activity_assoc_customer;
  }

  @Override
  public Object newP() {
    return null;
  }

  @Override
  public void initViews() {
    super.initViews();
    indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
    emptyView = (RelativeLayout) findViewById(R.id.rl_default);
    indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
    indexableLayout.setCompareMode(0);
    indexableLayout.showAllLetter(false);
    assocAdapter = new AssocCustomerAdapter(this);
    assocAdapter.setDatas(contacts);
    indexableLayout.setAdapter(assocAdapter);
    assocAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
      @Override
      public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
        // A non-negative original position is a customer row and opens its detail with request
        // code 0; a negative one is treated as a header or footer and only shows a toast.
        if (originalPosition >= 0) {
          //点击的客户的id传过去
          startActivityForResult(new Intent(AssociationCustomerNewActivity.this, CustomerDetailActivity.class)
                  .putExtra("cid", entity.getId()),
              0);
        } else {
          ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
        }
      }
    });

    tv_next.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),getResources().getColor(R.color.colorAccentNew),10));
    tvCenter.setText("关联客户");
    ivRight.setVisibility(View.GONE);
    tvRight.setText("新建客户");
    audioId = getIntent().getStringExtra("audioId");
    audioName = getIntent().getStringExtra("audioName");
    audioTime = getIntent().getStringExtra("audioTime");
    startTime = getIntent().getStringExtra("startTime");
    formatTime = getIntent().getStringExtra("formatTime");
    fileSize = getIntent().getStringExtra("fileSize");
    audioPath = getIntent().getStringExtra("audioPath");
    // May be absent; an empty or null value makes a successful submit upload the local file at
    // audioPath first.
    audioUrl = getIntent().getStringExtra("audioUrl");
    flag = getIntent().getIntExtra("flag", 0);

    // Must be created before loadCustomers, which sends its request through this field.
    customerListApi = new UserApi();
    loadCustomers();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_right:
        //新建
        NotificationCenter.getInstance().addObserver("guanlian", visitRecordListener);
        startActivityForResult(new Intent(activity, AddCustomerInfoActivity2.class)
            .putExtra("type", "add"),1);
        break;
      case R.id.tv_next:
        if (flag == 1) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          submitAssociation();
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Both listeners refer to this activity, so they are taken off the notification center when it
    // is destroyed.
    NotificationCenter.getInstance().removeObserver("guanlian", visitRecordListener);
    NotificationCenter.getInstance().removeObserver("uploadAudio", uploadListener);
  }

  /**
   * When "guanlian" is posted, opens AddVisitRecordActivity. It passes the selected customer's
   * name and phone from SPUtils, and the audio details from this screen's extras.
   */
  NotificationListener<String> visitRecordListener = new NotificationListener<String>() {
    @Override
    public void onNotify(String s, String s1) {
      //重新取得电话和姓名，以便传递过去
      ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, AddVisitRecordActivity.class)
          .putExtra("name", SPUtils.getInstance().getString("selectCustoerName"))
          .putExtra("mobile", SPUtils.getInstance().getString("selectCustoerPhone"))
          .putExtra("audioId", audioId)
          .putExtra("audioTime", audioTime)
          .putExtra("startTime", startTime)
          .putExtra("formatTime", formatTime)
          .putExtra("fileSize", fileSize)
          .putExtra("audioPath", audioPath)
          .putExtra("audioUrl", audioUrl));
    }
  };

  /**
   * Registered only when a successful submit has to upload the audio first. When "uploadAudio" is
   * posted it either posts "guanlian" and finishes, when mode is "create", or returns to a fresh
   * InterviewAssistantActivity.
   */
  NotificationListener<String> uploadListener = new NotificationListener<String>() {
    @Override
    public void onNotify(String s, String s1) {
      if ("create".equals(mode)) {
        NotificationCenter.getInstance().postNotification("guanlian", (Object) null);
        finish();
      } else {
        setResult(Activity.RESULT_OK);
        // Any open InterviewAssistantActivity is closed before a new one is started with type 1,
        // and then this screen finishes with RESULT_OK.
        ActivityUtils.finishActivity(InterviewAssistantActivity.class);

        ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, InterviewAssistantActivity.class)
            .putExtra("type", 1));
        finish();
      }
    }
  };

  //把选中的客户关联到录音
  private void submitAssociation() {
    ReminderApi reminderApi = new ReminderApi();
    Map<String, String> data = new HashMap<>();
    data.put("Id", audioId);
    // The recording's name from the extras is sent along here, whereas the tabbed
    // AssociationCustomerActivity sends an empty name.
    data.put("audioName", audioName);
    data.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
    data.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));
    reminderApi.getBirthdayRemind(new StringCallback() {
      @Override
      public void onError(Call call, Exception e) {
        LogUtils.e(new Object[]{e.getMessage()});
        ToastUtils.showShort("网络异常，请稍后重试");
      }

      @Override
      public void onResponse(String s) {
        LogUtils.d(s);
        try {
          JSONObject obj = new JSONObject(s);
          int code = obj.getInt("code");
          if (code == 200) {
            //录音地址为空时，先上传音频
            if (StringUtils.isEmpty(audioUrl)) {
              // Added before the upload call so uploadListener is already registered whenever
              // "uploadAudio" is posted.
              NotificationCenter.getInstance().addObserver("uploadAudio", uploadListener);
              CommonUtils.uploadAudio(AssociationCustomerNewActivity.this,audioPath, audioName, audioTime, startTime, formatTime,
                  fileSize);
            } else {
              // With a stored audioUrl no upload is needed, so the next step runs directly.
              if ("create".equals(mode)) {
                NotificationCenter.getInstance().postNotification("guanlian", (Object) null);
              } else {
                setResult(Activity.RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);

                ActivityUtils.startActivity(new Intent(AssociationCustomerNewActivity.this, InterviewAssistantActivity.class)
                    .putExtra("type", 1));
                finish();
              }
            }
          } else {
            ToastUtils.showShort(obj.getString("msg"));
          }
        } catch (JSONException e) {
          e.printStackTrace();
          ToastUtils.showShort("提交失败，请重试");
        }
      }
    }, data);
  }

  private void loadCustomers() {
    Map<String, String> data = new HashMap<>();
    data.put("type", "0");//直接查询全部
    customerListApi.getMyCustomers(new StringCallback() {

      @Override
      public void onError(Call call, Exception e) {
        LogUtils.e(new Object[]{e.getMessage()});
      }

      @Override
      public void onResponse(String s) {
        LogUtils.d(s);
        // Cleared before parsing so a reload does not append duplicates; a network error skips
        // this and leaves the list as it was.
        contacts.clear();
        try {
          JSONObject obj = new JSONObject(s);
          String result = obj.getString("result");
          LogUtils.d(result);
          JSONObject resultObj = new JSONObject(result);
          //A-Z排序
          for (int i = 65; i < 91; i++) {
            char key = (char) i;
            JSONArray customerArray = resultObj.getJSONArray(String.valueOf(key));
            for (int j = 0; j < customerArray.length(); j++) {
              JSONObject customerObj = customerArray.getJSONObject(j);
              String name = customerObj.getString("name");
              String state = customerObj.getString("state");
              String time = customerObj.getString("time");
              String icon = customerObj.getString("headImg");
              String id = customerObj.getString("id");
              //加入数据
              UserEntity user = new UserEntity(name, state, icon, time, id, name);
              contacts.add(user);
            }
          }

          //加入#号排序
          JSONArray hashArray = resultObj.getJSONArray("#");
          for (int j = 0; j < hashArray.length(); j++) {
            JSONObject customerObj = hashArray.getJSONObject(j);
            String name = customerObj.getString("name");
            String state = customerObj.getString("state");
            String time = customerObj.getString("time");
            String icon = customerObj.getString("headImg");
            String id = customerObj.getString("id");
            //加入数据
            UserEntity user = new UserEntity("#", state, icon, time, id, name);
            contacts.add(user);
          }

          assocAdapter.notifyDataSetChanged();

          //如果返回的数据集合大于0，隐藏空视图
          if (contacts.size() > 0) {
            // An empty reload shows the empty view again.
            emptyView.setVisibility(View.GONE);
          } else {
            emptyView.setVisibility(View.VISIBLE);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, data);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK, such as backing out of the detail or add screen, change
    // nothing.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 0) {
        // Request 0 comes from a customer detail screen and reloads the whole list.
        contacts.clear();
        loadCustomers();
      } else if (requestCode == 1){
        // Request 1 comes from the add-customer screen, and a successful add closes this screen
        // with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }
}
