/*
 * Shows the user's customers in an A–Z indexed list so that one recording, whose details arrive as
 * intent extras, can be linked to a customer. A tap on a row saves that customer's id, name and
 * phone in SPUtils and sets selected. Next then either just returns RESULT_OK (flag 1) or calls
 * submitAudio. submitAudio may first upload the local file, then either posts "guanlian" or
 * restarts InterviewAssistantActivity. A popup that cannot be closed by an outside touch blocks
 * the screen from initViews until the customer list request ends. Adding a new customer registers
 * recordCallback on "guanlian", and onDestroy removes both observers.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.AddCustomerInfoActivity2;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelationCustomerActivity extends XActivity {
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
    UserApi userApi;
    IndexableLayout indexableLayout;
    private CustomerAdapter adapter;
    /**
     * Shared by the adapter and loadCustomers. initViews hands it to the adapter while it is still
     * empty. loadCustomers clears and refills it with letter groups A to Z, then "#".
     * onActivityResult also clears it before a reload.
     */
    List<CustomerEntity> customers = new ArrayList<>();
    /**
     * The audio fields below are copied from the launching intent in initViews, and each is null
     * when its extra is absent. They feed the submit request, the local upload and the visit
     * record screen.
     */
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioUrl;
    RelativeLayout defaultLayout;
    UploadAudioPopup uploadPopup;
    /**
     * Compared with "create" in both completion paths. On a match the screen posts "guanlian"; on
     * any other value, including null, it returns RESULT_OK and restarts the interview assistant.
     */
    private String action;
    /**
     * Set true by the first row tap and never cleared here. It gates the Next button.
     */
    private boolean selected;
    private String title;
    /**
     * Read from the "flag" int extra, default 0. A value of 1 makes Next confirm the choice
     * without sending anything to the server.
     */
    private int flag;

    /**
     * Listens on "guanlian", and is registered only when the add-customer screen is opened. It
     * ignores the notification arguments. It reads the customer name and phone back from SPUtils
     * rather than from a field, then opens the visit record screen with this activity's audio
     * details.
     */
    NotificationListener<String> recordCallback = new NotificationListener<String>() {
        @Override
        public void onNotify(String name, String args) {
            ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, AddVisitRecordActivity.class)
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
     * Listens on "uploadAudio" and is registered just before CommonUtils.uploadAudio starts. It
     * finishes the screen along the same two paths as a submit whose audio already has a URL,
     * except that its "create" path also calls finish.
     */
    NotificationListener<String> uploadCallback = new NotificationListener<String>() {
        @Override
        public void onNotify(String name, String args) {
            if ("create".equals(action)) {
                NotificationCenter.getInstance().postNotification("guanlian", null);
                finish();
            } else {
                setResult(RESULT_OK);
                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                finish();
            }
        }
    };

    /**
     * The body pairs the audio id and name with the customer id and name saved by the last row
     * tap. It is sent through ReminderApi.getBirthdayRemind. A network error is only logged, so
     * the screen stays open, and a code other than 200 shows the server's msg as a toast.
     */
    private void submitAudio() {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("Id", audioId);
        map.put("audioName", audioName);
        map.put("customerId", SPUtils.getInstance().getString("selectCustoerID"));
        map.put("customerName", SPUtils.getInstance().getString("selectCustoerName"));
        reminderApi.getBirthdayRemind(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        // The file still has to be uploaded, so closing waits for the
                        // "uploadAudio" notification instead of happening here.
                        if (StringUtils.isEmpty(audioUrl)) {//没有录音地址时上传本地录音
                            NotificationCenter.getInstance().addObserver("uploadAudio", uploadCallback);
                            CommonUtils.uploadAudio(RelationCustomerActivity.this, audioPath, audioName, audioTime, startTime, formatTime, fileSize);

                        } else {
                            // The audio already has a URL, so nothing is uploaded. Unlike
                            // uploadCallback, the "create" path here posts "guanlian" but leaves
                            // this screen open.
                            if ("create".equals(action)) {
                                NotificationCenter.getInstance().postNotification("guanlian", null);

                            } else {
                                setResult(RESULT_OK);
                                // Any running InterviewAssistantActivity is finished and a new one
                                // is started with type 1, so the assistant is relaunched rather
                                // than resumed.
                                ActivityUtils.finishActivity(InterviewAssistantActivity.class);
                                ActivityUtils.startActivity(new Intent(RelationCustomerActivity.this, InterviewAssistantActivity.class).putExtra("type", 1));
                                finish();
                            }
                        }
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    //加载客户列表
    private void loadCustomers() {
        // The request's only parameter is type "0". The response groups customers under letter
        // keys.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        RequestUtil.postMapTo(ApiUrls.CustomerApi.customerList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // The popup shown in initViews is dismissed on failure too, otherwise the screen
                // would stay blocked.
                uploadPopup.dismiss();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // result is read as text and parsed again into its own JSONObject before the
                    // letter groups are read.
                    String result = jsonObject.getString("result");

                    LogUtils.d(result);
                    JSONObject resultObj = new JSONObject(result);
                    // Cleared before refilling so that a second load does not duplicate rows.
                    customers.clear();
                    //先按字母A-Z分组读取，最后读取"#"组
                    for (int i = 0; i < 26; i++) {
                        // 65 is the char code of 'A', so i = 0..25 yields the keys "A" to "Z".
                        // getJSONArray throws if any key is missing, for example "Q". The catch
                        // then skips the rest of the parse and the adapter update below.
                        char letter = (char) (65 + i);
                        JSONArray jsonArray = resultObj.getJSONArray(String.valueOf(letter));
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject customerObj = jsonArray.getJSONObject(j);
                            String img = customerObj.getString("img");
                            String name = customerObj.getString("name");
                            String mobile = customerObj.getString("mobile");
                            int count = customerObj.getInt("count");
                            String id = customerObj.getString("id");
                            // Only img, name, mobile, count and id come from the response; every
                            // row gets the same constant values after id.
                            CustomerEntity customer = new CustomerEntity(img, name, mobile, count, id, 1, 1, 0, "");
                            customers.add(customer);
                        }
                    }

                    JSONArray jsonArray = resultObj.getJSONArray("#");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject customerObj = jsonArray.getJSONObject(j);
                        String img = customerObj.getString("img");
                        String name = customerObj.getString("name");
                        String mobile = customerObj.getString("mobile");
                        int count = customerObj.getInt("count");
                        String id = customerObj.getString("id");
                        CustomerEntity customer = new CustomerEntity(img, name, mobile, count, id, 1, 1, 0, "");
                        customers.add(customer);
                    }
                    // The adapter is given the refilled list and attached to the layout again
                    // before being notified.
                    adapter.setDatas(customers);
                    indexableLayout.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The placeholder is only ever hidden in this class. A later reload that
                    // returns no customers leaves it hidden.
                    if(customers.size()>0){
                        defaultLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a successful parse and after a JSONException, so the blocking
                // popup always ends once a response arrives.
                uploadPopup.dismiss();
            }
        }, map);

    }

    @Override
    public void initViews() {
        super.initViews();
        ivRight.setVisibility(View.GONE);
        // These two views have no @BindView, so they are looked up directly.
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        //只显示列表中出现的字母
        indexableLayout.showAllLetter(false);
        adapter = new CustomerAdapter(this);
        adapter.setDatas(customers);
        indexableLayout.setAdapter(adapter);
        //设置列表点击事件
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CustomerEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CustomerEntity entity) {
                if (originalPosition >= 0) {//点击的是列表项
                    // Request code 0. If the detail screen returns RESULT_OK, onActivityResult
                    // reloads the list.
                    startActivityForResult(new Intent(RelationCustomerActivity.this, CustomerDetailActivity.class).putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });

        tv_next.setBackgroundDrawable(CommonUtils.getRoundDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));
        ivRight.setVisibility(View.GONE);
        // Any non-empty title extra switches the header wording. The title value itself is never
        // displayed.
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            tvCenter.setText("客户列表");
        } else {
            tvCenter.setText("关联客户");
        }
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = getIntent().getStringExtra("audioUrl");
        flag = getIntent().getIntExtra("flag", 0);
        userApi = new UserApi();
        uploadPopup = new UploadAudioPopup(this);
        // An outside touch cannot close the popup. Only loadCustomers' callbacks dismiss it.
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        uploadPopup.showPopupWindow();
        // Called last because its callbacks dismiss uploadPopup, which must already exist.
        loadCustomers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Code 0 comes from the customer detail screen and triggers a
        // reload. Code 1 comes from the add-customer screen and closes this screen with RESULT_OK.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                customers.clear();
                loadCustomers();
            } else if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assoc_customer;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the onViewClicked handler to the views of the layout
        // set by super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both observers so that later notifications do not reach a destroyed activity.
        NotificationCenter.getInstance().removeObserver("guanlian", recordCallback);
        NotificationCenter.getInstance().removeObserver("uploadAudio", uploadCallback);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The observer is added on every press, before the add-customer screen opens with
                // request code 1.
                NotificationCenter.getInstance().addObserver("guanlian", recordCallback);
                startActivityForResult(new Intent(activity, AddCustomerInfoActivity2.class).putExtra("type", "add"), 1);
                break;
            case R.id.tv_next:
                // Both branches require a prior row tap. With flag 1 the choice is only confirmed;
                // otherwise it is submitted together with the audio.
                if (flag == 1) {
                    if (selected) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort("请选择客户关联");
                    }
                } else if (selected) {
                    submitAudio();
                } else {
                    ToastUtils.showShort("请选择客户关联");
                }
                break;
        }
    }

    /**
     * An inner class, so a row tap can set the activity's selected field directly.
     */
    public class CustomerAdapter extends IndexableAdapter<CustomerEntity> {
        private String label;
        private boolean enabled;
        private LayoutInflater inflater;

        public CustomerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_assoc_customer, parent, false);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((TitleViewHolder) holder).indexText.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CustomerEntity entity) {
            ((CustomerViewHolder) holder).nameText.setText(entity.getName());
            if (!StringUtils.isEmpty(entity.getImg())) {
                Picasso.get().load(entity.getImg()).transform(new CircleTransform()).into(((CustomerViewHolder) holder).avatar);
            }

            // choose_icon marks a selected row and icon_choose an unselected one.
            if (entity.isSelect()) {
                ((CustomerViewHolder) holder).choiceIcon.setImageResource(R.mipmap.choose_icon);
            } else {
                ((CustomerViewHolder) holder).choiceIcon.setImageResource(R.mipmap.icon_choose);
            }

            ((CustomerViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is persisted in SPUtils instead of a field. A later tap on
                    // another row overwrites it, so only the last tapped customer is submitted.
                    selected = true;
                    entity.setSelect(true);
                    SPUtils.getInstance().put("selectCustoerID", entity.getId());
                    SPUtils.getInstance().put("selectCustoerName", entity.getName());
                    SPUtils.getInstance().put("selectCustomerPhone",entity.getMobile());
                    // Rebinds the rows while the entity is still selected, so the tapped row shows
                    // choose_icon.
                    notifyDataSetChanged();
                    // After 300 ms a background thread clears the entity's select flag without a
                    // redraw. The icon therefore stays until that row is bound again, while
                    // selected and the SPUtils values remain set.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sleep(300);
                                entity.setSelect(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            });
        }

        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView indexText;

            public TitleViewHolder(View view) {
                super(view);
                indexText = (TextView) view.findViewById(R.id.tv_index);
            }
        }

        private class CustomerViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar, choiceIcon;
            TextView nameText, noteText, subtitleText;
            RelativeLayout contentLayout;

            public CustomerViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_name);
                avatar = (ImageView) view.findViewById(R.id.img_avatar);
                choiceIcon = (ImageView) view.findViewById(R.id.iv_choose);
                contentLayout = (RelativeLayout) view.findViewById(R.id.rl_con);
            }
        }
    }
}
