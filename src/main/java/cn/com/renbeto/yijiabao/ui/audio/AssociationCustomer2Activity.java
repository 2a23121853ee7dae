/*
 * Shows the customer list in an indexed view so that an audio recording, whose details come in
 * through the launching intent, can be linked to a customer. initViews reads the audio details,
 * shows a blocking popup and calls loadCustomers. That method turns the server's letter-grouped
 * result into customerList and then dismisses the popup. Pressing next either returns RESULT_OK at
 * once (flag 1) or calls uploadAudio. uploadAudio posts the audio id with the customer saved in
 * SPUtils, then either uploads the local file and waits for an "uploadAudio" notification or moves
 * on straight away. Adding a customer through tv_right leads to the same upload on return, and
 * operationType then picks between opening AddVisitRecordActivity and restarting
 * InterviewAssistantActivity.
 */
package cn.com.renbeto.yijiabao.ui.audio;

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
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.AddCustomerInfoActivity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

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
 * 关联客户
 */
public class AssociationCustomer2Activity extends XActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Given to the adapter in initViews. loadCustomers clears and refills this same list and then
     * notifies the adapter.
     */
    List<UserEntity> customerList = new ArrayList<>();
    private AssocCustomerAdapter assocAdapter;
    UserApi customerListApi;
    IndexableLayout indexableLayout;
    RelativeLayout emptyLayout;
    UploadAudioPopup uploadPopup;
    /**
     * The audio fields are read from the intent in initViews. They are passed on to the server
     * call, to the file upload and to AddVisitRecordActivity.
     */
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioUrl;
    /**
     * 1 makes tv_next simply return RESULT_OK with no upload. Any other value, including the
     * default 0 when the extra is missing, makes tv_next call uploadAudio.
     */
    private int flag;
    /**
     * Set from the "type" extra returned by AddCustomerInfoActivity. "create" leads to the
     * visit-record screen; any other value, including null, leads to InterviewAssistantActivity.
     */
    private String operationType;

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
        indexableLayout = findViewById(R.id.indexableLayout);
        emptyLayout = findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);

        assocAdapter = new AssocCustomerAdapter(this);
        assocAdapter.setDatas(customerList);
        indexableLayout.setAdapter(assocAdapter);

        assocAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity_currentPosition) {
                // A negative original position marks a header or footer item, which only shows a
                // toast. A real customer opens its detail screen with request code 0, so returning
                // from it with RESULT_OK reloads the list.
                if (originalPosition >= 0) {
                    startActivityForResult(new Intent(AssociationCustomer2Activity.this, CustomerDetailActivity.class)
                            .putExtra("cid", entity_currentPosition.getId()),0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity_currentPosition.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
        tv_next.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));
        tvCenter.setText("关联客户");
        ivRight.setVisibility(View.GONE);

        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = getIntent().getStringExtra("audioUrl");
        flag = getIntent().getIntExtra("flag",0);
        customerListApi = new UserApi();
        uploadPopup = new UploadAudioPopup(this);
        // Touching outside cannot dismiss the popup, so it stays until loadCustomers gets an error
        // or a response.
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        uploadPopup.showPopupWindow();

        loadCustomers();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The list is cleared before the reload, so stale entries are not left on
                    // screen if the request fails.
                    customerList.clear();
                    loadCustomers();
                    break;
                case 1:
                    // Code 1 returns from the add-customer form. operationType is read only inside
                    // the upload's callbacks and the upload notification handler, not inside
                    // uploadAudio itself.
                    uploadAudio();
                    operationType=data.getStringExtra("type");
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler against this activity.
        ButterKnife.bind(this);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both observers are removed here, so notifications posted after destruction do not reach
        // this activity.
        NotificationCenter.getInstance().removeObserver("guanlian",startVisitListener);
        NotificationCenter.getInstance().removeObserver("uploadAudio",uploadFinishedListener);
    }

    /**
     * Registered when tv_right is pressed. On "guanlian" it opens AddVisitRecordActivity with the
     * customer name and phone saved in SPUtils, plus the audio details.
     */
    NotificationListener<String> startVisitListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String action, String object) {
            ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, AddVisitRecordActivity.class)
                    .putExtra("name",  SPUtils.getInstance().getString("selectCustoerName"))
                    .putExtra("mobile",  SPUtils.getInstance().getString("selectCustoerPhone"))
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
     * Registered only by uploadAudio when there is no audioUrl, and runs once the audio file
     * upload posts "uploadAudio". "create" posts "guanlian", which startVisitListener receives if
     * registered, and then finishes. Any other type returns RESULT_OK, closes
     * InterviewAssistantActivity, opens it again with type 1 and finishes.
     */
    NotificationListener<String> uploadFinishedListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String action, String object) {

            if ("create".equals(operationType)){
                NotificationCenter.getInstance().postNotification("guanlian", (Object) null);
                finish();
            }else {
                setResult(RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                finish();
            }


        }
    };

    /**
     * Sends the audio id and name together with the customer id and name saved in SPUtils. The
     * request goes through getBirthdayRemind as named.
     */
    private void uploadAudio() {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id",audioId);
        map.put("audioName",audioName);
        map.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
        map.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));
        reminderApi.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject responseJson = new JSONObject(response);

                    int code = responseJson.getInt("code");
                    // Only code 200 counts as success. An empty or null audioUrl means the
                    // recording exists only locally, so the file upload is started first.
                    if (code == 200) {
                        if (StringUtils.isEmpty(audioUrl)) {
                            // The observer is added before the upload starts, so the completion
                            // notification is not missed.
                            NotificationCenter.getInstance().addObserver("uploadAudio", uploadFinishedListener);
                            CommonUtils.uploadAudioFile(AssociationCustomer2Activity.this,
                                    audioPath, audioName,
                                    audioTime, startTime, formatTime,
                                    fileSize);
                        } else {
                            // With audioUrl already set, no upload is needed and the same
                            // branching as uploadFinishedListener runs at once. In the "create"
                            // branch here the activity is not finished.
                            if ("create".equals(operationType)) {
                                NotificationCenter.getInstance().postNotification("guanlian", (Object) null);
                            } else {
                                setResult(RESULT_OK);
                                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                                ActivityUtils.startActivity(new Intent(AssociationCustomer2Activity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                                finish();
                            }
                        }

                    } else {
                        // Any other code shows the server's "msg" text. A response without "msg"
                        // throws and ends up in the catch below.
                        ToastUtils.showShort(responseJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("提交失败，请重试");
                }
            }
        }, map);
    }

    /**
     * Posts type "0" to the customer list URL. The response's "result" field is itself a JSON
     * string, so it is parsed a second time.
     */
    private void loadCustomers() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        RequestUtil.postMapTo(ApiUrls.CustomerApi.customerList, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // On a network error the popup is closed and customerList keeps its current
                // contents.
                uploadPopup.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The list is cleared before parsing. If parsing fails partway, only the customers
                // read up to that point remain, and the adapter is not notified.
                customerList.clear();
                try {
                    JSONObject resultObj = new JSONObject(response);
                    String result = resultObj.getString("result");
                    LogUtils.d(result);
                    resultObj = new JSONObject(result);
                    // customers are grouped under the letters A to Z
                    char c = 'A';
                    // Reads the keys "A" through "Z" in order by stepping c from 'A' 26 times: i=0
                    // reads "A" and i=25 reads "Z". If any letter key is missing, getJSONArray
                    // throws and all later groups and "#" are skipped.
                    for (int i = 0; i < 26; i++) {
                        JSONArray customerArray = resultObj.getJSONArray(String.valueOf(c));
                        for (int j = 0; j < customerArray.length(); j++) {
                            JSONObject customerObj = customerArray.getJSONObject(j);
                            String customerName = customerObj.getString("name");
                            String customerState = customerObj.getString("state");
                            String customerTime = customerObj.getString("time");
                            String customerIcon = customerObj.getString("headImg");
                            String customerId = customerObj.getString("id");
                            // Letter groups pass the customer name in the first constructor slot,
                            // while the "#" group below passes "#" there instead.
                            UserEntity customer = new UserEntity(customerName, customerState, customerIcon, customerTime, customerId, customerName);
                            customerList.add(customer);
                        }
                        c++;
                    }
                    // The "#" group is read after Z, so its customers come last in the list.
                    JSONArray hashArray = resultObj.getJSONArray("#");
                    for (int i = 0; i < hashArray.length(); i++) {
                        JSONObject customerObj = hashArray.getJSONObject(i);
                        String customerName = customerObj.getString("name");
                        String customerState = customerObj.getString("state");
                        String customerTime = customerObj.getString("time");
                        String customerIcon = customerObj.getString("headImg");
                        String customerId = customerObj.getString("id");
                        UserEntity customer = new UserEntity("#", customerState, customerIcon, customerTime, customerId, customerName);
                        customerList.add(customer);
                    }
                    assocAdapter.notifyDataSetChanged();
                    // The empty layout is hidden when there are customers and shown again when a
                    // reload yields none.
                    if (customerList.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both success and a JSON failure, so the popup always closes once a
                // response arrives.
                uploadPopup.dismiss();
            }

        }, params);
    }

    @OnClick({R.id.iv_left, R.id.tv_next, R.id.tv_right})
    public void onViewClicked(View view) {
        // The click handler for the back, next and add-customer views, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_next:
                if (flag == 1){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    // flag not 1: the chosen customer saved in SPUtils is linked to the audio
                    // through uploadAudio.
                    uploadAudio();
                }
                break;
            case R.id.tv_right:
                // Registered before the add form opens, so a "guanlian" post after the later
                // upload reaches it. Request code 1 makes the return from the form start the
                // upload.
                NotificationCenter.getInstance().addObserver("guanlian", startVisitListener);
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity.class)
                        .putExtra("type","add"),1);
                break;
        }
    }
}
