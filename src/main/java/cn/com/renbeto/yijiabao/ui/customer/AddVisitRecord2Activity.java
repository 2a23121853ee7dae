/*
 * Collects one visit record for a customer and posts it to the visit-record endpoint: customer
 * name and phone, visit time, chosen event labels, location, up to three photos, a remark and
 * attached audio records. initData2 fills the form from intent extras and SPUtils preferences and
 * starts the label request that fills eventSections, which visitedAdapter shows in a bottom
 * dialog. Clicks go through onViewClicked, and the screens it opens report back through
 * onActivityResult by request code: 0 and 1 for photos, 66 for location, 99 for customer, 88 for
 * audio. Photo URLs pass between steps in preference keys "1" to "3", and event and audio choices
 * are kept in checkedEventIds, checkedEventNames and audioIds until submitVisitRecord reads them.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.AddVisitedAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.PhotoUtils;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.entity.AudioItemEntity;
import cn.com.renbeto.yijiabao.entity.EventSection;
import cn.com.renbeto.yijiabao.entity.VisitEventEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.audio.AudioPlayer;
import cn.com.renbeto.yijiabao.ui.audio.PlayerListener;
import cn.com.renbeto.yijiabao.ui.audio.ProxyFactory;
import cn.com.renbeto.yijiabao.ui.audio.SelectAudioListActivity;
import cn.com.renbeto.yijiabao.ui.map.MapMainActivity;
import cn.com.renbeto.yijiabao.widget.AddEventDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 新建拜访记录
 */
public class AddVisitRecord2Activity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_jiac)
    View v_jiac;

    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;

    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.tv_phone)
    EditText tvPhone;

    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;

    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.tv_bfevent)
    TextView tvBfevent;

    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;
    /**
     * Re-read from the "qnToken" preference on each successful activity result and handed to
     * CommonUtils.uploadImage with every photo.
     */
    private String qiniuToken;
    /**
     * Set by PhotoUtils.openCamera before the camera starts; result case 0 decodes the photo from
     * this path, then replaces it with the file written by PhotoUtils.saveBitmap for upload.
     */
    private File photoFile;
    /**
     * Photo slot 1, 2 or 3, set by the rl_photo clicks before the chooser opens; onActivityResult
     * uses it to pick which preview and layout receive the image.
     */
    private int photoSlot;
    /**
     * Holds the bitmap most recently decoded in onActivityResult; it is shown in the slot's
     * preview and then saved to a file for upload.
     */
    public static Bitmap currentBitmap;
    /**
     * Built in initData2 against tvBfshijian and shown by the ll_bfsj click; submit later sends
     * tvBfshijian's text as "communicaTime".
     */
    private TimePickerView visitTimePicker;
    private TimePickerView datePicker;
    /**
     * Mobile number from the intent; when it is not empty the phone field is filled and locked.
     */
    private String customerMobile;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.ll_bfevent)
    LinearLayout ll_bfevent;

    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;

    @BindView(R.id.tv_eventStr)
    TextView tvEventStr;

    /**
     * Created at the end of initData2 over the same eventSections list that loadVisitEvents fills,
     * so later changes to that list appear once notifyDataSetChanged is called.
     */
    AddVisitedAdapter visitedAdapter;
    /**
     * Replaced each time showEventDialog inflates its layout; the tv_edit handler passes it to
     * getViewByPosition to find the delete icons of visible rows.
     */
    RecyclerView eventRecyclerView;

    /**
     * Assigned in bindAudioPlayer; onDestroy stops it and clears its listener.
     */
    AudioPlayer audioPlayer;

    private int pendingCount;
    private boolean pendingFlag;
    /**
     * Divisor that turns player positions in milliseconds into whole seconds for the m:ss labels
     * in bindAudioPlayer.
     */
    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * startTime, formatTime and audioName, with customerName, fill the single audio row built by
     * addAudioRecordView.
     */
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    private String audioName;
    private String audioUrl;
    /**
     * Intent extra; a non-empty value makes initData2 add an audio row, and that row adds this id
     * to audioIds.
     */
    private String audioId;
    private String customerName;
    private MediaPlayer mediaPlayer;
    private String audioTime;

    /**
     * Copied one by one into optionList in initData2.
     */
    private String[] optionLabels = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    private List<String> optionList = new ArrayList<>();
    private String placeholderText;

    private String draftText1 = "";
    private String draftText2 = "";
    private String draftText3 = "";

    /**
     * Audio ids sent as the "audioId" field on submit; rows add to it, their delete buttons remove
     * from it, and result case 88 clears and rebuilds it.
     */
    private ArrayList<String> audioIds = new ArrayList<>();
    List<String> audioIdList = new ArrayList<>();

    /**
     * Built as a header entry per group followed by that group's labels, with one "+添加事件" entry
     * kept last; new custom labels are inserted just before it.
     */
    private List<EventSection> eventSections = new ArrayList<>();//拜访事件分组列表
    Map<String, String> eventMap = new HashMap<>();
    /**
     * Label id as a string maps to the label id; the values become the comma-joined
     * "event" field on submit.
     */
    Map<String, String> checkedEventIds = new HashMap<>();
    /**
     * Names of checked labels in the order they were checked; the dialog's confirm button joins
     * them into tvEventStr, which tv_next requires to be non-empty.
     */
    ArrayList<String> checkedEventNames = new ArrayList<>();

    /**
     * Adds a playable row for the audio passed in through intent extras and registers its id in
     * audioIds and audioIdList.
     */
    private void addAudioRecordView() {
        // Inflated with llAudioRecord as parent but not attached, so the row gets that parent's
        // layout params; the addView below attaches it.
        final View itemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);

        TextView totalTimeTv = itemView.findViewById(R.id.total_time_tv);
        TextView nametv = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tvdel = (TextView) itemView.findViewById(R.id.tv_del);
        TextView customerNametv = (TextView) itemView.findViewById(R.id.tv_customer_name);
        TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        ImageView iv_start = itemView.findViewById(R.id.iv_start);
        SeekBar seekBar = itemView.findViewById(R.id.seekBar);

        tv_date.setText(startTime);
        nametv.setText(audioName);
        customerNametv.setText(customerName);
        totalTimeTv.setText(formatTime);

        // The row is added before its id is recorded; the delete listener undoes both, removing
        // the view and the id.
        llAudioRecord.addView(itemView);
        audioIds.add(audioId);
        audioIdList.add(audioId + "");
        tvdel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                llAudioRecord.removeView(itemView);
                // audioId is a String, so this is List.remove(Object) and removes the first
                // matching entry, not an entry by index.
                audioIds.remove(audioId);
            }
        });
        // Binds with a null data source and hands totalTimeTv in as both the progress label and
        // the duration label, so playback overwrites the formatTime text set above.
        bindAudioPlayer(null, seekBar, totalTimeTv, totalTimeTv, iv_start);
        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // audioUrl comes from the "audioUrl" preference read in initData2, not from an
                // intent extra.
                audioPlayer.play(audioUrl);
            }
        });
    }

    @Override
    public void initData2(Bundle bundle) {
        customerName = getIntent().getStringExtra("name");
        customerMobile = getIntent().getStringExtra("mobile");
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");

        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        // Unlike the other audio values, the playback URL is taken from preferences.
        audioUrl = SPUtils.getInstance().getString("audioUrl");
        // An audio row is added only when the caller passed an audioId.
        if (!StringUtils.isEmpty(audioId)) {
            addAudioRecordView();
        }
        // A number given by the caller is locked so the record stays tied to that customer's
        // phone.
        if (!StringUtils.isEmpty(customerMobile)) {
            tvPhone.setText(customerMobile);
            tvPhone.setEnabled(false);
        }

        tvName.setText(customerName);
        tvCenter.setText("添加拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        // The picker is tied to tvBfshijian here; until a time is picked, tv_next checks that
        // label for its "请选择拜访时间" placeholder text.
        visitTimePicker = CommonUtils.initTimePicker(this, tvBfshijian);
        for (int i = 0; i < optionLabels.length; i++) {
            optionList.add(optionLabels[i]);


        }

        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 输入手机号后失去焦点时，检验手机号合法性
                if (!hasFocus) {
                    // An empty number is accepted on blur. Only non-empty text that fails the
                    // RegexUtils.isMobileSimple check is cleared.
                    if (!StringUtils.isEmpty(tvPhone.getText().toString()) &&

                            !RegexUtils.isMobileSimple(tvPhone.getText().toString())) {
                        ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                        tvPhone.setText("");
                    }
                }
            }
        });
        // Both colour arguments are the same accent colour, with a corner radius of 10, so the
        // submit button keeps one colour.
        tvNext.setBackgroundDrawable(CommonUtils.createRoundedBackground(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));

        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 当获得焦点时
                if (hasFocus) {
                    // Giving the remark field focus scrolls the form back to its top.
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });

        et_bz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are left, e.g. 35 characters gives 200 - 35 = 165 and
                // the text "165/ 200"; the else branch shows "0/200" for anything over the limit.
                if (s.toString().length() <= 200) {
                    tvCount.setText(200 - s.toString().length() + "/ 200");

                } else {
                    tvCount.setText("0/200");

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvAddress.setFilters(new InputFilter[]{CommonUtils.createInputFilter()});
        // LengthFilter(200) caps the remark at the same 200 characters the counter above counts
        // down from.
        et_bz.setFilters(new InputFilter[]{CommonUtils.createInputFilter(), new InputFilter.LengthFilter(200) {
        }});
        CommonUtils.prepare();
        // The request starts before visitedAdapter exists; its response handler checks the adapter
        // for null and fills the shared list either way.
        loadVisitEvents();
        // The adapter uses R.layout.item_tag for label rows and R.layout.item_tag_title for group
        // headers.
        visitedAdapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, eventSections);
        CommonUtils.init(this, "3");

    }

    /**
     * 添加客户信息
     */
    private void loadCustomerInfo() {
        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<>();

        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        api.saveRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    // On code 200, "result" is read as a string and parsed again as a JSON object;
                    // any other code shows the server "msg", and parse errors are only printed.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        String data = jsonObject.getString("result");
                        org.json.JSONObject jsonArray = new org.json.JSONObject(data);
                        tvName.setText(jsonArray.getString("name"));
                        // The name turns black once a real customer name replaces the label text.
                        tvName.setTextColor(Color.BLACK);
                        tvPhone.setText(jsonArray.getString("mobile"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * 获取拜访事件列表
     */
    private void loadVisitEvents() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "");
        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("tag", response);
                // Gson maps the whole response onto VisitEventEntity; the list is rebuilt only
                // when the code is 200.
                VisitEventEntity recordEntity = new Gson().fromJson(response, VisitEventEntity.class);
                if (recordEntity.getCode() == 200) {
                    // Clearing first means a repeated request replaces the list instead of adding
                    // duplicates; an empty or missing result leaves the list empty, without the
                    // "+添加事件" entry.
                    eventSections.clear();
                    if (recordEntity.getResult() != null && recordEntity.getResult().size() > 0) {
                        List<EventSection> datas = new ArrayList<>();
                        for (int i = 0; i < recordEntity.getResult().size(); i++) {
                            // Header entry for the group. For example, group A with two labels and
                            // group B with none gives header A, two labels, header B, then the add
                            // entry: five entries.
                            datas.add(new EventSection(true, recordEntity.getResult().get(i).getGroupName(), true));

                            if (recordEntity.getResult().get(i).getLaberList() != null) {
                                for (int j = 0; j < recordEntity.getResult().get(i).getLaberList().size(); j++) {
                                    VisitEventEntity.ResultBean.LaberListBean laberListBean = recordEntity.getResult().get(i).getLaberList().get(j);
                                    // Each label is copied with its group name attached, which the
                                    // tv_edit handler in showEventDialog uses to find "自定义标签"
                                    // labels.
                                    datas.add(new EventSection(new VisitEventEntity.ResultBean.LaberListBean(laberListBean.getId(), laberListBean.getName(), recordEntity.getResult().get(i).getGroupName())));
                                }

                            }

                        }
                        // Trailing add entry with id 1 in group "自定义标签"; the item click handler
                        // spots it by its name and opens the add dialog instead of toggling it.
                        datas.add(new EventSection((new VisitEventEntity.ResultBean.LaberListBean(1, "+添加事件", "自定义标签"))));
                        eventSections.addAll(datas);
                        if (visitedAdapter != null) {
                            visitedAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtils.showShort(recordEntity.getMsg());
                }
            }
        }, params);

    }

    /**
     * 提交拜访记录
     */
    private void submitVisitRecord() {
        // Photo URLs are read from preference keys "1" to "3", the same numbers as the photo
        // slots.
        String imgUrls = SPUtils.getInstance().getString("1");
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("2"))) {
            imgUrls += "," + SPUtils.getInstance().getString("2");
        }
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("3"))) {
            imgUrls += "," + SPUtils.getInstance().getString("3");
        }
        // Drops the comma left when slot 1 is empty, e.g. slot 1 "" and slot 2 "b" give ",b" and
        // then "b"; slots 1 "a" and 3 "c" give "a,c".
        if (imgUrls.startsWith(",")) {
            imgUrls = imgUrls.substring(1);
        }
        String audioIdStr = "";
        // Every id gets a trailing comma, e.g. ids 5 and 9 give "5,9,".
        for (int i = 0; i < audioIds.size(); i++) {
            audioIdStr += audioIds.get(i) + ",";
        }

        // Events are joined with a leading comma that is cut off when the value is added below;
        // they come out in HashMap order, not in the order the user checked them.
        String eventStr = "";
        for (Map.Entry<String, String> entry : checkedEventIds.entrySet()) {
            System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
            eventStr += "," + entry.getValue();
        }
        ReminderApi api = new ReminderApi();
        Map<String, String> params = new HashMap<>();

        params.put("id", "");
        params.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        params.put("name", tvName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("communicaTime", tvBfshijian.getText().toString());
        // With no checked ids the "event" parameter is left out of the request entirely.
        if (eventStr.length() > 0) {
            params.put("event", eventStr.substring(1));
        }

        // Place and address come from two separate fields: the location label filled by the map
        // screen and the typed detail address.
        params.put("place", tvAddress.getText().toString() + "");
        params.put("address", etXxdz.getText().toString());
        params.put("img", imgUrls);
        params.put("reamrk", et_bz.getText().toString());
        params.put("audioId", audioIdStr);
        // A network failure shows a retry toast; any response other than code 200 shows the server
        // "msg" and leaves the form as it is.
        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitRecord, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort("提交失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {

                        // Clearing the three photo keys keeps the next record from picking up
                        // these URLs.
                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");
                        // Hands the selected customer id to the success screen before this
                        // activity finishes.
                        ActivityUtils.startActivity(new Intent(AddVisitRecord2Activity.this, AddVisitSucc2Activity.class).putExtra("cid", SPUtils.getInstance().getString("selectCustoerID")));
                        finish();
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, params);
    }

    /**
     * Builds a new bottom dialog each time it is called and attaches the shared visitedAdapter to
     * a fresh three-column grid, resetting the adapter's click listeners every time.
     */
    private void showEventDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_visiter, null);
        eventRecyclerView = view.findViewById(R.id.recyclerview);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        GridLayoutManager manager = new GridLayoutManager(AddVisitRecord2Activity.this, 3);
        eventRecyclerView.setLayoutManager(manager);
        // The checked state lives on the label beans and in checkedEventIds, so earlier choices
        // still show when the dialog is opened again.
        eventRecyclerView.setAdapter(visitedAdapter);

        visitedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // Shows delete icons only on custom labels, never on the add entry;
                        // getViewByPosition returns null for rows that are not laid out, and those
                        // rows are skipped.
                        for (int i = 0; i < eventSections.size(); i++) {
                            if (eventSections.get(i).t != null && eventSections.get(i).t.getGroupName().equals("自定义标签") && !eventSections.get(i).t.getName().equals("+添加事件")) {
                                ImageView deleteIcon = (ImageView) adapter.getViewByPosition(eventRecyclerView, i, R.id.iv_delete);
                                if (deleteIcon != null) {
                                    deleteIcon.setVisibility(View.VISIBLE);
                                    // The captured entry is the one whose icon was revealed; on
                                    // success, that entry is removed.
                                    final EventSection finalSection = eventSections.get(i);
                                    deleteIcon.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, String> params = new HashMap<>();
                                            // The server deletes the label by its id.
                                            params.put("id", finalSection.t.getId() + "");
                                            RequestUtil.postMapTo(ApiUrls.CustomerApi.deleteVisitLaber, new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e) {
                                                    LogUtils.e(new Object[]{e.getMessage()});
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    LogUtils.d(response);
                                                    JSONObject jsonObject1 = JSON.parseObject(response);
                                                    if (jsonObject1.getIntValue("code") == 200) {
                                                        eventSections.remove(finalSection);
                                                        // A deleted label that was checked is dropped from
                                                        // both selection collections, so the joined names
                                                        // and the submitted ids stay in step.
                                                        if (checkedEventIds.remove(finalSection.t.getId() + "") != null) {
                                                            checkedEventNames.remove(finalSection.t.getName());
                                                        }
                                                        // The adapter is refreshed only after a code 200
                                                        // reply; any other code shows the server message and
                                                        // leaves the label in place.
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        ToastUtils.showShort(jsonObject1.getString("msg"));
                                                    }
                                                }
                                            }, params);
                                        }
                                    });
                                }
                            }
                        }
                        break;
                }
            }
        });

        visitedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes eventSections directly because the adapter's data is that same
                // list.
                EventSection data = eventSections.get(position);
                // Header rows do nothing here, but the list is still refreshed at the end of this
                // method.
                if (!data.isHeader) {
                    // The clicked label's id is stored as "eventID", including id 1 when the add
                    // entry is clicked.
                    SPUtils.getInstance().put("eventID", data.t.getId());
                    if ("+添加事件".equals(data.t.getName())) {
                        AddEventDialog dialog = new AddEventDialog(AddVisitRecord2Activity.this);
                        dialog.setMessage("添加事件");
                        dialog.setNoText("取消");
                        dialog.setYesText("确定");
                        dialog.setYesOnclickListener(new AddEventDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                Map<String, String> params = new HashMap<>();
                                params.put("type", "0");
                                params.put("name", dialog.getInput());
                                // The name is read before the request so the new entry gets the
                                // text that was sent.
                                String name = dialog.getInput();
                                RequestUtil.postMapTo(ApiUrls.CustomerApi.visitAdd, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        LogUtils.e(new Object[]{e.getMessage()});
                                        ToastUtils.showShort("网络连接失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        LogUtils.d(response);
                                        JSONObject jsonObject1 = JSON.parseObject(response);
                                        if (jsonObject1.getIntValue("code") == 200) {
                                            String id = jsonObject1.getString("id");
                                            dialog.dismiss();
                                            // Inserting at size - 1 keeps the add entry last, e.g.
                                            // with 5 entries the new label goes to index 4 and the
                                            // add entry moves to index 5.
                                            eventSections.add(eventSections.size() - 1, new EventSection(new VisitEventEntity.ResultBean.LaberListBean(Integer.parseInt(id), name, "自定义标签")));
                                            //添加事项
                                            adapter.notifyDataSetChanged();

                                        } else {
                                            ToastUtils.showShort(jsonObject1.getString("msg"));
                                        }
                                    }
                                }, params);
                            }
                        });
                        dialog.setNoOnclickListener(new AddEventDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        // Toggles the label, then mirrors the new state in both selection
                        // collections.
                        data.t.setChecked(!data.t.isChecked());//点击事件

                        if (data.t.isChecked()) {
                            // Checked ids are keyed by label id; submitVisitRecord sends
                            // only the values.
                            checkedEventIds.put(data.t.getId() + "", data.t.getId() + "");
                            checkedEventNames.add(data.t.getName());

                        } else {
                            checkedEventIds.remove(data.t.getId() + "");
                            // Names are removed by value, so of two labels with the same name the
                            // first stored name is the one removed.
                            checkedEventNames.remove(data.t.getName());
                        }

                    }
                }
                visitedAdapter.notifyDataSetChanged();
            }
        });

        // Dialog in transparentFrameWindowStyle holding the grid view, at full width and wrapped
        // height.
        Dialog popup = new Dialog(this, R.style.transparentFrameWindowStyle);
        popup.setContentView(view,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = popup.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        // x 0, full width, and y set to the display height push the dialog down to the bottom of
        // the screen.
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        popup.onWindowAttributesChanged(wl);
        // 设置点击外围可取消
        popup.setCanceledOnTouchOutside(true);


        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Joins names in the order they were checked, e.g. "面谈" then "签单" gives ",面谈,签单",
                // shown as "面谈,签单"; with none checked the label is cleared.
                String joinedNames = "";
                for (int i = 0; i < checkedEventNames.size(); i++) {
                    joinedNames += "," + checkedEventNames.get(i);
                }
                //拼接字符串
                if (!StringUtils.isEmpty(joinedNames)) {
                    tvEventStr.setText(joinedNames.substring(1));
                } else {
                    tvEventStr.setText("");
                }
                // Once confirmed, the tvBfevent view is hidden and tvEventStr carries the summary.
                tvBfevent.setVisibility(View.GONE);
                popup.dismiss();
            }
        });
        // Cancel only closes the dialog; toggles made while it was open stay in the selection
        // collections.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();

            }
        });

        popup.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Every accepted result refreshes the upload token, even the ones that upload nothing.
            qiniuToken = SPUtils.getInstance().getString("qnToken");
            switch (requestCode) {
                case 0:
                    // Camera result: the image is read from photoFile, which was set when the
                    // camera was started.
                    currentBitmap = PhotoUtils.decodeBitmap(AddVisitRecord2Activity.this, photoFile.getPath());
                    switch (photoSlot) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(currentBitmap);
                            // The bitmap is saved to a new file and uploaded with the slot number,
                            // the same number the delete buttons clear and submitVisitRecord reads
                            // as preference keys.
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            // The filled slot stops taking clicks until its delete button clears
                            // the key and enables it again.
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(currentBitmap);
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(currentBitmap);
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            rlPhoto3.setEnabled(false);
                            break;
                        default:
                            break;
                    }

                    break;
                case 1:
                    // Gallery result: the image path is taken from the returned intent.
                    currentBitmap = PhotoUtils.decodeBitmap(AddVisitRecord2Activity.this, PhotoUtils.getImagePath(AddVisitRecord2Activity.this, data));
                    switch (photoSlot) {
                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(currentBitmap);
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(currentBitmap);
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(currentBitmap);
                            photoFile = PhotoUtils.saveBitmap(currentBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoSlot);
                            rlPhoto3.setEnabled(false);
                            break;
                        default:
                            break;
                    }
                    break;
                case 66:
                    // The map screen returns the place through the "location" preference, not
                    // through the intent.
                    tvAddress.setText(SPUtils.getInstance().getString("location"));
                    break;
                //添加选中的客户
                case 99:
                    // The chosen customer's name is shown; the phone is filled and locked only
                    // when the list supplied one.
                    tvName.setText(SPUtils.getInstance().getString("selectCustoerName"));
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("selectCustomerPhone"))) {
                        tvPhone.setText(SPUtils.getInstance().getString("selectCustomerPhone"));
                        tvPhone.setEnabled(false);
                    }

                    break;
                //添加已有录音
                case 88:
                    // Removes every existing row and id first, including a row added from intent
                    // extras, so the selection replaces the attached audio.
                    llAudioRecord.removeAllViews();
                    audioIds.clear();
                    String dataJson = SPUtils.getInstance().getString("selectJson");
                    LogUtils.e(new Object[]{"VisitDetail" + dataJson});
                    // fastjson gives null for a missing or empty "selectJson", and the check below
                    // then adds no rows.
                    List<AudioItemEntity> audioItemEntities = JSON.parseArray(dataJson, AudioItemEntity.class);
                    if (audioItemEntities != null && audioItemEntities.size() > 0) {
                        for (int i = 0; i < audioItemEntities.size(); i++) {
                            final AudioItemEntity audioItemEntity = audioItemEntities.get(i);
                            View itemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
                            TextView totalTimeTv = itemView.findViewById(R.id.total_time_tv);
                            TextView nametv = (TextView) itemView.findViewById(R.id.tv_name);
                            TextView tvdel = (TextView) itemView.findViewById(R.id.tv_del);
                            TextView customerNametv = (TextView) itemView.findViewById(R.id.tv_customer_name);
                            TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                            ImageView iv_start = itemView.findViewById(R.id.iv_start);
                            SeekBar seekBar = itemView.findViewById(R.id.seekBar);
                            tv_date.setText(audioItemEntity.getStartTime());
                            nametv.setText(audioItemEntity.getAudioName());
                            // These rows show the customer name from the form label, not a field
                            // of the audio item.
                            customerNametv.setText(tvName.getText());
                            totalTimeTv.setText(audioItemEntity.getFormatTime());
                            llAudioRecord.addView(itemView);


                            String audioUrl = audioItemEntity.getAudioUrl();

                            String audioTime = audioItemEntity.getAudioTime() + "";
                            // Ids are stored as strings so the delete listener below can remove
                            // them by the same text.
                            audioIds.add(audioItemEntity.getId() + "");
                            audioIdList.add(audioItemEntity.getId() + "");
                            tvdel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    llAudioRecord.removeView(itemView);
                                    audioIds.remove(audioItemEntity.getId() + "");
                                }
                            });
                            // No player is bound to these rows, and their seek bars are disabled.
                            seekBar.setEnabled(false);
                            // Removes the stored selection so a later result does not read it
                            // again.
                            SPUtils.getInstance().remove("selectJson");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_visit_record2;
    }

    @Override
    protected void initView2() {

    }


    @Override
    public void onBackPressed() {
        // Stops playback through PlayerController after the default back handling.
        super.onBackPressed();
         PlayerController.stop();
    }

    @Override
    protected void onDestroy() {
        // The player listener holds views of this activity, so it is cleared as well as the player
        // being stopped.
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.setListener(null);
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d(new Object[]{"onRequestPermissionsResult: 相机权限申请成功"});
                    for (int grantResult : grantResults) {
                        LogUtils.d(new Object[]{"onRequestPermissionsResult: " + grantResult});
                    }
                    // Camera is started with request code 0 and its output file stored in
                    // photoFile, which onActivityResult case 0 reads.
                    photoFile = PhotoUtils.openCamera(AddVisitRecord2Activity.this, 0);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d(new Object[]{"onRequestPermissionsResult: 图库权限申请成功"});
                    for (int grantResult : grantResults) {
                        LogUtils.d(new Object[]{"onRequestPermissionsResult: " + grantResult});
                    }
                    // The gallery is opened with request code 1, which onActivityResult case 1
                    // handles.
                    PhotoUtils.openGallery(AddVisitRecord2Activity.this, 1);
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.iv_left, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.ll_customer, R.id.ll_bfevent, R.id.tv_add_audio, R.id.ll_bfsj, R.id.ll_map, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_photo1:
                // The slot is recorded before the chooser opens so the result can be put into the
                // right preview.
                photoSlot = 1;
                showPhotoChooseDialog(this);
                break;
            case R.id.rl_photo2:
                photoSlot = 2;
                showPhotoChooseDialog(this);
                break;
            case R.id.rl_photo3:
                photoSlot = 3;
                showPhotoChooseDialog(this);
                break;
            case R.id.iv_delete1:
                // Shows the slot's default icon again, clears its URL key so submit leaves it out,
                // and lets the slot be picked again.
                ivAddDeafult1.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("1", "");
                rlPhoto1.setEnabled(true);
                break;
            case R.id.iv_delete2:
                ivAddDeafult2.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("2", "");
                rlPhoto2.setEnabled(true);
                break;
            case R.id.iv_delete3:
                ivAddDeafult3.setVisibility(View.VISIBLE);
                SPUtils.getInstance().put("3", "");
                rlPhoto3.setEnabled(true);
                break;
            case R.id.ll_customer:
                //添加客户
                startActivityForResult(new Intent(this, RelationCustomerActivity.class).putExtra("flag", 1).putExtra("title", "客户列表"), 99);
                break;

            case R.id.ll_bfsj:
                // The keyboard is hidden before the time picker is shown.
                KeyboardUtils.hideSoftInput(this);
                visitTimePicker.show();
                break;
            case R.id.ll_bfevent:
                showEventDialog();
                break;
            case R.id.ll_map:
                // Opens the map with request code 66 when both location permissions are granted;
                // otherwise requests them and opens the map from onGranted.
                if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    startActivityForResult(new Intent(this, MapMainActivity.class), 66);
                } else {
                    PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    permissionUtils.request();
                    permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onDenied() {
                            ToastUtils.showShort("请允许开启定位权限");
                        }

                        @Override
                        public void onGranted() {
                            startActivityForResult(new Intent(AddVisitRecord2Activity.this, MapMainActivity.class), 66);
                        }
                    });
                    permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            // When a rationale is due, the request is simply made again.
                            shouldRequest.again(true);
                        }
                    });
                }


                break;
            case R.id.tv_next:
                // Checks run in order: customer name, phone, a picked visit time, at least one
                // event, then address; photos, remark and audio are optional.
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                } else if (StringUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else if (!StringUtils.isEmpty(tvBfshijian.getText().toString()) && tvBfshijian.getText().toString().equals("请选择拜访时间")) {
                    ToastUtils.showShort("请输入拜访时间");
                } else if (StringUtils.isEmpty(tvEventStr.getText().toString())) {
                    ToastUtils.showShort("请输入拜访事件");
                } else if (StringUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.showShort("请输入拜访地址");
                } else {
                    submitVisitRecord();
                }
                break;
            case R.id.tv_add_audio:
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");

                } else {
                    // The current ids are stored as a JSON array string, e.g. ["5","9"], under
                    // "recordAudio" before the selector opens with request code 88.
                    String ids = JSON.toJSONString(audioIds);
                    SPUtils.getInstance().put("recordAudio", ids);
                    startActivityForResult(new Intent(AddVisitRecord2Activity.this, SelectAudioListActivity.class).putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID")), 88);


                }
                break;

        }

    }

    /**
     * 照片选择对话框
     * @param activity
     */
    public void showPhotoChooseDialog(final Activity activity)
    {
        View view = activity.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(activity,R.style.transparentFrameWindowStyle);
        dialog.setContentView(view,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // Same bottom placement as the event dialog: full width, with y set to the display height.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围可取消
        dialog.setCanceledOnTouchOutside(true);

        Button btn_gallery = (Button) view.findViewById(R.id.btn_gallery);
        // The gallery button swaps between its normal and pressed drawables by press state.
        btn_gallery.setBackground(CommonUtils
                .createPressedSelector(activity.getResources().getDrawable(R.drawable.photo_gallery_normal),
                        activity.getResources().getDrawable(R.drawable.photo_gallery_pressed)));
        btn_gallery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 动态权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // 如果没有权限，则向用户申请
                    ActivityCompat.requestPermissions(activity, new String[]
                            {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 2);
                }
                else
                {
                    PhotoUtils.openGallery(activity, 1);
                }
                dialog.dismiss();
            }
        });

        View btn_camera = view.findViewById(R.id.btn_camera);
        btn_camera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 动态权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // 如果没有权限，则向用户申请
                    ActivityCompat.requestPermissions(activity, new String[]
                            {
                                    Manifest.permission.CAMERA
                            }, 1);
                }
                else
                {
                    // photoFile keeps the camera's output file for onActivityResult case 0.
                    photoFile = PhotoUtils.openCamera(activity, 0);
                }
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

        dialog.show();
    }

    /**
     * Links the player to one row's views: its callbacks update the play icon, progress bar and
     * time labels, and dragging the bar seeks the player.
     */
    private void bindAudioPlayer(String audioUrl, SeekBar sb_voice_progress, TextView tv_duration_time, TextView tv_all_time,ImageView iv_start) {
        audioPlayer = AudioPlayer.getInstance();
        // The listener is wrapped by ProxyFactory.createLoggingProxy before being set on the
        // player.
        audioPlayer.setDataSource(audioUrl).setListener(ProxyFactory.createLoggingProxy(new PlayerListener() {
            @Override
            public void onPlay(Object object, AudioPlayer musicPlayer) {
                iv_start.setImageResource(R.mipmap.pause_icon);

            }

            @Override
            public void onBufferingUpdate(int bufferPercent, AudioPlayer musicPlayer) {
            }

            @Override
            public void onSeek(Object object, AudioPlayer musicPlayer) {
            }

            @Override
            public void onError(Object object, AudioPlayer musicPlayer) {
            }

            @Override
            public void onStop(Object object, AudioPlayer musicPlayer) {
            }

            @Override
            public void onPause(Object object, AudioPlayer musicPlayer) {
                iv_start.setImageResource(R.mipmap.start_icon);

            }

            @Override
            public void onCompletion(Object object, AudioPlayer musicPlayer) {
                sb_voice_progress.setProgress(0);
                iv_start.setImageResource(R.mipmap.start_icon);
            }

            @Override
            public void onProgress(int currentPosition, Object object, AudioPlayer musicPlayer) {
                // Converts milliseconds to m:ss, e.g. 75,400 ms gives 75 s and the text "1:15".
                int secs = currentPosition / MILLIS_PER_SECOND;
                // The bar's progress is in milliseconds, the same unit as the max set from the
                // duration below.
                sb_voice_progress.setProgress(currentPosition);
                tv_duration_time.setText(String.format("%d:%02d", secs / 60, secs % 60));

            }


            @Override
            public void onDurationChanged(int duration) {
                // Minutes are not folded into hours, e.g. 3,605,000 ms gives 3605 s and the text
                // "60:05".
                tv_all_time.setText(String.format("%d:%02d", (duration / MILLIS_PER_SECOND) / 60, (duration / MILLIS_PER_SECOND) % 60));
                sb_voice_progress.setMax(duration);

            }

            @Override
            public void onReset(Object object, AudioPlayer musicPlayer) {
            }
        }));

        sb_voice_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {



            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
// SeekBar 进行了拖动后，将播放位置改变为 SeekBar 对应的位置
                audioPlayer.seekTo(seekBar.getProgress());

            }
        });
    }

}
