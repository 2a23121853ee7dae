/*
 * Edits a saved visit record. initData2 reads the launch extras, wires the field listeners, asks
 * for an image-upload token and builds the event-label adapter, then starts two independent
 * requests, loadEventTags and loadVisitDetail, whose replies fill the screen in whichever order
 * they arrive. User actions come in through onViewClicked and return through onActivityResult,
 * which fills the photo slots, place, customer and audio rows. Event choices are kept in
 * selectedEventIds and selectedEventNames, which EventItemClickListener updates and submitVisit
 * and the picker's OK button read, while audio choices live in audioIds. A slot tap must set
 * photoIndex before the camera or gallery result arrives, because that result goes to the slot it
 * names.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import lib.image.loader.core.ImageLoader;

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
import cn.com.renbeto.yijiabao.entity.EditVisiRecord2Entity;
import cn.com.renbeto.yijiabao.entity.EventSection;
import cn.com.renbeto.yijiabao.entity.VisitEventEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.audio.AudioPlayer;
import cn.com.renbeto.yijiabao.ui.audio.PlayerListener;
import cn.com.renbeto.yijiabao.ui.audio.ProxyFactory;
import cn.com.renbeto.yijiabao.ui.audio.SelectAudioListActivity;
import cn.com.renbeto.yijiabao.ui.map.MapMainActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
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
 * Screen for viewing and editing a visit record. It loads the saved record by the "id" extra and
 * shows its audio clips and up to three photos. It then posts the form to the visit-record
 * endpoint. Photo slots 1 to 3 are kept in SPUtils under the keys "1", "2" and "3". The loaded
 * record's photos fill them. submitVisit reads them and resets them to "" after a successful post,
 * and onDestroy resets them as well.
 */
public class EditVisitRecord2Activity extends BaseActivity {

    /**
     * Divisor that turns the player's millisecond positions and durations into whole seconds for
     * the m:ss labels in bindAudioPlayer.
     */
    private static final int MILLIS_PER_SECOND = 1000;

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_bfshijian)
    TextView tvBfshijian;
    @BindView(R.id.tv_bfevent)
    TextView tvBfevent;
    @BindView(R.id.ll_bfsj)
    LinearLayout llBfsj;
    @BindView(R.id.ll_bfevent)
    LinearLayout ll_bfevent;
    @BindView(R.id.v_jiac)
    View v_jiac;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_map)
    LinearLayout ll_map;
    @BindView(R.id.et_xxdz)
    EditText etXxdz;
    @BindView(R.id.tv_tjzp)
    TextView tvTjzp;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.tv_eventStr)
    TextView tvEventStr;
    @BindView(R.id.iv_add1)
    ImageView ivAdd1;
    @BindView(R.id.iv_delete1)
    ImageView ivDelete1;
    @BindView(R.id.iv_add2)
    ImageView ivAdd2;
    @BindView(R.id.iv_add3)
    ImageView ivAdd3;
    @BindView(R.id.iv_delete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_delete3)
    ImageView ivDelete3;
    @BindView(R.id.iv_add_deafult3)
    ImageView ivAddDeafult3;
    @BindView(R.id.iv_add_deafult2)
    ImageView ivAddDeafult2;
    @BindView(R.id.iv_add_deafult1)
    ImageView ivAddDeafult1;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.et_bz)
    EditText et_bz;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ll_audio_record)
    LinearLayout llAudioRecord;

    @BindView(R.id.tv_add_audio)
    TextView tvAddAudio;

    /**
     * Camera output file returned by PhotoUtils.openCamera. The request-code 0 result decodes its
     * path, after which it is replaced by the re-saved copy that goes to CommonUtils.uploadImage.
     */
    private File photoFile;
    private TimePickerView startTimePicker;
    private TimePickerView visitTimePicker;

    private int pendingCount;
    private String emptyText = "";
    private String defaultText = "";
    private String placeholderText = "";
    /**
     * Upload token, re-read from SPUtils key "qnToken" on every RESULT_OK result and passed to
     * each CommonUtils.uploadImage call.
     */
    private String qiniuToken;


    /**
     * Copied one by one into statusList in initData2.
     */
    private String[] statusNames = {"新增", "面谈", "计划书", "签单", "转介绍", "待回执", "待续保", "待审核"};
    /**
     * Slot (1, 2 or 3) of the photo being picked, set by the rl_photo taps before showPhotoDialog
     * opens. onActivityResult uses it to choose the image view and passes it as the upload's slot
     * number.
     */
    private int photoIndex;
    private List<String> statusList = new ArrayList<>();

    private boolean hasAudio;

    /**
     * Clip ids that submitVisit sends as "audioId". They come from the launch extra and the audio
     * picker, and each row's delete button removes its own id. The tv_add_audio tap stores them as
     * JSON under "recordAudio".
     */
    private ArrayList<String> audioIds = new ArrayList<>();
    /**
     * Receives the same ids as audioIds when rows are added, but row deletion and the picker
     * result neither remove nor clear entries here.
     */
    List<String> audioIdList = new ArrayList<>();
    private String customerName;
    private String customerMobile;


    /**
     * Launch extras describing one clip. addAudioRecordView uses audioId, audioName, startTime and
     * formatTime for its row.
     */
    private String audioId;
    private String audioName;
    private String audioTime;
    private String startTime;
    private String formatTime;
    private String fileSize;
    private String audioPath;
    /**
     * Playback address for the launch clip, taken from SPUtils key "audioUrl" rather than from the
     * intent.
     */
    private String audioUrl;
    /**
     * Id of the record being edited. loadVisitDetail fetches it and submitVisit posts it back as
     * "id".
     */
    private String visitId;

    /**
     * Built in initData2 over eventSections, so when loadEventTags refills that list and calls
     * notifyDataSetChanged, the grid shows the new items.
     */
    AddVisitedAdapter visitAdapter;
    /**
     * Replaced by a freshly inflated RecyclerView on every showEventPicker call. The delete-icon
     * lookup reads item views through it.
     */
    RecyclerView eventRecyclerView;
    /**
     * Flat grid data: for each group a header section followed by that group's labels, with the
     * "+添加事件" entry last.
     */
    List<EventSection> eventSections = new ArrayList<>();
    Map<String, String> eventIdMap = new HashMap<>();
    /**
     * Selected event ids, keyed by the label id as a string. Because this is a HashMap,
     * submitVisit sends them in no particular order.
     */
    Map<String, String> selectedEventIds = new HashMap<>();
    /**
     * Checked label names in tap order. The picker's OK button joins them into tvEventStr.
     */
    ArrayList<String> selectedEventNames = new ArrayList<>();

    /**
     * Last bitmap decoded from the camera or gallery. It is static, so it outlives this screen.
     */
    public static Bitmap photoBitmap;
    private MediaPlayer mediaPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_visit_record2;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle bundle) {
        // Any launch extra may be absent. Only audioId and mobile are null-checked, and they
        // decide whether an audio row is added and whether the phone field is locked.
        customerName = getIntent().getStringExtra("name");
        customerMobile = getIntent().getStringExtra("mobile");
        audioId = getIntent().getStringExtra("audioId");
        audioName = getIntent().getStringExtra("audioName");
        audioTime = getIntent().getStringExtra("audioTime");
        startTime = getIntent().getStringExtra("startTime");
        formatTime = getIntent().getStringExtra("formatTime");
        fileSize = getIntent().getStringExtra("fileSize");
        audioPath = getIntent().getStringExtra("audioPath");
        audioUrl = SPUtils.getInstance().getString("audioUrl");
        visitId = getIntent().getStringExtra("id");

        // Only a non-empty audioId adds the launch clip's row and binds the player; otherwise
        // audioPlayer stays null.
        if (!StringUtils.isEmpty(audioId)) {
            addAudioRecordView();
        }
        // A phone passed in is shown and locked. loadVisitDetail later overwrites it and locks the
        // field regardless.
        if (!StringUtils.isEmpty(customerMobile)) {
            tvPhone.setText(customerMobile);
            tvPhone.setEnabled(false);
        }

        tvName.setText(customerName);
        tvCenter.setText("拜访记录");
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);


        // The date picker is handed tvBfshijian. The ll_bfsj tap shows it after hiding the
        // keyboard.
        visitTimePicker = CommonUtils.createDatePicker(this, tvBfshijian);

        for (int i = 0; i < statusNames.length; i++) {
            statusList.add(statusNames[i]);
        }

        // Checked only when focus leaves the field. Non-empty text that fails RegexUtils.isMobileSimple gets a
        // toast and the field is cleared. Empty text is left alone.
        tvPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!StringUtils.isEmpty(tvPhone.getText().toString())) {
                        if (!RegexUtils.isMobileSimple(tvPhone.getText().toString())) {
                            ToastUtils.showShort("您输入的手机号不合法，请重新输入");
                            tvPhone.setText("");
                        }
                    }
                }

            }
        });


        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 10));

        et_bz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Scrolls the outer ScrollView to its top whenever the remark field gains
                    // focus.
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
                // Shows the remaining characters: 150 typed gives "50/ 200", and more than 200
                // clamps the label to "0/200".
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


        // Emoji filter only. The place text itself is normally set from the map result (request
        // 66) or the loaded record.
        tvAddress.setFilters(new InputFilter[]{CommonUtils.emojiFilter()});
        // Emoji filter plus a 200-character cap, matching the counter above.
        et_bz.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), new InputFilter.LengthFilter(200) {
        }});

        // Starts the token request early; photo results later read the token from SPUtils
        // "qnToken".
        CommonUtils.fetchImageUploadToken();

        // Created before loadEventTags so that the tag reply can notify it, though loadEventTags
        // still null-checks it.
        visitAdapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, eventSections);
        loadEventTags();

        // Both requests run asynchronously, so the tag list and the record fields may be filled in
        // either order.
        loadVisitDetail();
    }

    /**
     * Adds a row for the clip described by the launch extras, records its id in audioIds and
     * audioIdList, and binds the shared player to the row's controls.
     */
    private void addAudioRecordView() {
        final View audioItemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
        TextView totalTimeTv = audioItemView.findViewById(R.id.total_time_tv);
        TextView nameTv = audioItemView.findViewById(R.id.tv_name);
        TextView delTv = audioItemView.findViewById(R.id.tv_del);
        TextView dateTv = audioItemView.findViewById(R.id.tv_date);
        TextView customerNameTv = audioItemView.findViewById(R.id.tv_customer_name);
        ImageView ivStart = audioItemView.findViewById(R.id.iv_start);
        SeekBar seekBar = audioItemView.findViewById(R.id.seekBar);

        dateTv.setText(startTime);
        nameTv.setText(audioName);
        customerNameTv.setText(customerName);
        totalTimeTv.setText(formatTime);

        llAudioRecord.addView(audioItemView);

        audioIds.add(audioId);
        audioIdList.add(audioId + "");

        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llAudioRecord.removeView(audioItemView);
                // Removes the first audioIds entry equal to this clip's id; audioIdList keeps it.
                audioIds.remove(audioId);
            }
        });

        // The path is null and one label is passed for both progress and total time, so during
        // playback that label shows the current position. The play button below supplies the
        // address through play(audioUrl).
        bindAudioPlayer(null, seekBar, totalTimeTv, totalTimeTv, ivStart);

        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioPlayer.play(audioUrl);
            }
        });
    }

    /**
     * Posts the selected customer id through ReminderApi.saveRemind. On code 200 it reads "result"
     * as a string and parses it again, which works whether the server nests it as an object or as
     * JSON text. It then fills the name (in black) and the phone. Parse failures are only printed.
     */
    private void loadCustomerInfo() {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));

        reminderApi.saveRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject responseJson = new org.json.JSONObject(response);
                    if (responseJson.getInt("code") == 200) {
                        String result = responseJson.getString("result");
                        org.json.JSONObject resultJson = new org.json.JSONObject(result);
                        tvName.setText(resultJson.getString("name"));
                        tvName.setTextColor(Color.BLACK);
                        tvPhone.setText(resultJson.getString("mobile"));
                    } else {
                        ToastUtils.showShort(responseJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);
    }

    /**
     * Rebuilds eventSections from the visitList reply for the selected customer. On code 200 the
     * list is cleared first, and only a non-empty result refills it and notifies the adapter, so a
     * 200 reply with no groups leaves the list empty with no add entry. Network errors are
     * ignored.
     */
    private void loadEventTags() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitList, new StringCallback() {
            @Override
            public void onResponse(String response) {

                LogUtils.d("tag", response);

                // Gson parses the whole reply; the groups and labels come from VisitEventEntity's
                // getters.
                VisitEventEntity visitEventEntity = new Gson().fromJson(response, VisitEventEntity.class);

                if (visitEventEntity.getCode() == 200) {
                    eventSections.clear();
                    if (visitEventEntity.getResult() != null) {
                        if (visitEventEntity.getResult().size() > 0) {
                            List<EventSection> list = new ArrayList<>();
                            for (int i = 0; i < visitEventEntity.getResult().size(); i++) {

                                // Header item carrying the group name.
                                list.add(new EventSection(true, visitEventEntity.getResult().get(i).getGroupName(), true));

                                if (visitEventEntity.getResult().get(i).getLaberList() != null) {
                                    for (int j = 0; j < visitEventEntity.getResult().get(i).getLaberList().size(); j++) {
                                        VisitEventEntity.ResultBean.LaberListBean laberListBean = visitEventEntity.getResult().get(i).getLaberList().get(j);

                                        // Creates a fresh label object for each server label,
                                        // tagged with its group name so that showEventPicker can
                                        // find custom labels by group.
                                        list.add(new EventSection(new VisitEventEntity.ResultBean.LaberListBean(laberListBean.getId(), laberListBean.getName(), visitEventEntity.getResult().get(i).getGroupName())));
                                    }
                                }

                            }
                            // The add entry is appended after every group, with id 1 and group
                            // "自定义标签". EventItemClickListener and the delete loop recognize it by
                            // its name, not its id.
                            list.add(new EventSection(new VisitEventEntity.ResultBean.LaberListBean(1, "+添加事件", "自定义标签")));
                            eventSections.addAll(list);

                            if (visitAdapter != null) {
                                visitAdapter.notifyDataSetChanged();
                            }

                        }

                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        }, map);
    }

    /**
     * Loads the record by visitId and fills the form. Phone, remark and detailed address are then
     * disabled, while name, time, event, place and photo slots stay changeable through their
     * pickers. Saved clips are shown as rows with no delete or play handlers.
     */
    private void loadVisitDetail() {

        Map<String, String> map = new HashMap<>();
        map.put("id", visitId);
        RequestUtil.postMapTo(ApiUrls.CustomerApi.viewCommRecord, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // fastjson maps the reply to EditVisiRecord2Entity, and only its result part is
                // used.
                EditVisiRecord2Entity.ResultBean resultEntity = JSON.parseObject(response, EditVisiRecord2Entity.class).getResult();
                // The saved event text replaces the hint only when it is non-empty.
                // selectedEventIds still starts empty, so submitVisit sends no "event" unless
                // labels are picked again.
                if (!StringUtils.isEmpty(resultEntity.getEvent())) {
                    tvEventStr.setText(resultEntity.getEvent());
                    tvBfevent.setVisibility(View.GONE);
                }
                // Time, place, detailed address and remark come straight from the record; null
                // values show as empty text.
                tvBfshijian.setText(resultEntity.getCommunicaTime());
                tvAddress.setText(resultEntity.getPlace());
                etXxdz.setText(resultEntity.getAddress());
                et_bz.setText(resultEntity.getContent());
                // The record's name and phone overwrite anything set from the launch extras.
                tvName.setText(resultEntity.getCname());
                tvPhone.setText(resultEntity.getMobile());

                tvPhone.setEnabled(false);
                et_bz.setEnabled(false);
                etXxdz.setEnabled(false);


                // Saved clips get display rows only. Their ids are not put into audioIds, so
                // submitVisit sends none of them unless they are chosen again through the audio
                // picker.
                for (int i = 0; i < resultEntity.getAudioInfo().size(); i++) {
                    EditVisiRecord2Entity.ResultBean.AudioInfoBean audioItemEntity = resultEntity.getAudioInfo().get(i);
                    final View audioItemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
                    TextView totalTimeTv = audioItemView.findViewById(R.id.total_time_tv);
                    TextView nameTv = audioItemView.findViewById(R.id.tv_name);
                    TextView delTv = audioItemView.findViewById(R.id.tv_del);
                    TextView dateTv = audioItemView.findViewById(R.id.tv_date);
                    TextView customerNameTv = audioItemView.findViewById(R.id.tv_customer_name);
                    ImageView ivStart = audioItemView.findViewById(R.id.iv_start);
                    SeekBar seekBar = audioItemView.findViewById(R.id.seekBar);

                    dateTv.setText(audioItemEntity.getStartTime());
                    nameTv.setText(audioItemEntity.getAudioName());
                    // Uses the record's customer name already written to tvName.
                    customerNameTv.setText(tvName.getText());
                    totalTimeTv.setText(audioItemEntity.getTime());

                    llAudioRecord.addView(audioItemView);

                    seekBar.setEnabled(false);
                }

                // The value is split on commas, so a single address with no comma fills slot 1
                // alone, and the entries are stored as the slots submitVisit sends. split drops
                // trailing empty strings: "a," gives one entry, "a,,c" gives three with slot 2
                // hidden, and ",b" gives two with slot 1 hidden. More than three entries show in
                // no slot.
                if (!StringUtils.isEmpty(resultEntity.getImg())) {
                    String img = resultEntity.getImg();

                    if (!img.isEmpty()) {
                        String[] photoArray = img.split(",");
                        for (int i = 0; i < 3; i++) {
                            // Each slot gets its entry or "": "a,b" stores "a", "b" and "" in
                            // slots 1 to 3, overwriting whatever an earlier screen left there.
                            SPUtils.getInstance().put(String.valueOf(i + 1), i < photoArray.length ? photoArray[i] : "");
                        }

                        // An img made only of commas splits into zero entries. All three slots are
                        // then stored as "" and none of the branches below runs.
                        if (photoArray.length == 1) {
                            // A loaded photo's placeholder and delete button are hidden, so the
                            // photo cannot be removed here. Tapping the slot still opens the photo
                            // dialog to replace it.
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);
                            if (!StringUtils.isEmpty(photoArray[0])) {
                                ImageLoader.getInstance().load(photoArray[0]).into(ivAdd1);
                            }
                            // With one entry, slots 2 and 3 are hidden rather than offered empty.
                            rlPhoto2.setVisibility(View.GONE);
                            rlPhoto3.setVisibility(View.GONE);
                        } else if (photoArray.length == 2) {
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);

                            if (!StringUtils.isEmpty(photoArray[0])) {
                                ImageLoader.getInstance().load(photoArray[0]).into(ivAdd1);
                            } else {
                                rlPhoto1.setVisibility(View.GONE);

                            }

                            ivAddDeafult2.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.GONE);

                            if (!StringUtils.isEmpty(photoArray[1])) {
                                ImageLoader.getInstance().load(photoArray[1]).into(ivAdd2);
                            } else {
                                rlPhoto2.setVisibility(View.GONE);

                            }
                            // Two entries leave no third photo, so slot 3 is hidden.
                            rlPhoto3.setVisibility(View.GONE);
                        } else if (photoArray.length == 3) {
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivDelete1.setVisibility(View.GONE);

                            if (!StringUtils.isEmpty(photoArray[0])) {
                                ImageLoader.getInstance().load(photoArray[0]).into(ivAdd1);
                            } else {
                                rlPhoto1.setVisibility(View.GONE);

                            }

                            ivAddDeafult2.setVisibility(View.GONE);
                            ivDelete2.setVisibility(View.GONE);

                            if (!StringUtils.isEmpty(photoArray[1])) {
                                ImageLoader.getInstance().load(photoArray[1]).into(ivAdd2);
                            } else {
                                rlPhoto2.setVisibility(View.GONE);

                            }
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivDelete3.setVisibility(View.GONE);

                            if (!StringUtils.isEmpty(photoArray[2])) {
                                ImageLoader.getInstance().load(photoArray[2]).into(ivAdd3);
                            } else {
                                rlPhoto3.setVisibility(View.GONE);

                            }
                        }

                    }


                }
            }
        }, map);
    }

    /**
     * Assumes the tv_next checks have passed. Optional fields are sent as they are, empty text
     * included, and the photo list is whatever the three SPUtils slots hold when this runs.
     */
    private void submitVisit() {


        // Slots 2 and 3 are appended only when non-empty, and a leading comma (empty slot 1) is
        // dropped. With slot 1 "a", slot 2 empty and slot 3 "c" the result is "a,c".
        String imgStr = SPUtils.getInstance().getString("1");
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("2"))) {
            imgStr += "," + SPUtils.getInstance().getString("2");
        }
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("3"))) {
            imgStr += "," + SPUtils.getInstance().getString("3");
        }
        if (imgStr.startsWith(",")) {
            imgStr = imgStr.substring(1);
        }


        // Each id is followed by a comma: ["5", "7"] gives "5,7,", and no clips gives "".
        String audioIdStr = "";
        for (int i = 0; i < audioIds.size(); i++) {
            audioIdStr += audioIds.get(i) + ",";
        }

        // Each id gets a leading comma: two ids give ",3,8", which is sent as "3,8" after the
        // substring below.
        String eventIdStr = "";
        for (Map.Entry<String, String> entry : selectedEventIds.entrySet()) {
            // Prints each selected pair to standard output.
            System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
            eventIdStr += "," + entry.getValue();

        }

        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("id", visitId);
        // The customer id comes from SPUtils "selectCustoerID", the same key the tag and audio
        // requests use, not from the loaded record.
        map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
        map.put("name", tvName.getText().toString());
        map.put("mobile", tvPhone.getText().toString());
        map.put("communicaTime", tvBfshijian.getText().toString());
        // With no labels picked, the "event" key is left out entirely rather than sent empty.
        if (eventIdStr.length() > 0) {
            map.put("event", eventIdStr.substring(1));
        }
        map.put("place", tvAddress.getText().toString());
        map.put("address", etXxdz.getText().toString());
        map.put("img", imgStr);
        map.put("reamrk", et_bz.getText().toString());
        // Sent with its trailing comma.
        map.put("audioId", audioIdStr);


        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitRecord, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    org.json.JSONObject responseJson = new org.json.JSONObject(response);
                    // On success the slots are cleared before leaving, so the next form starts
                    // without these photos; onDestroy clears them again. The success screen
                    // receives the customer id as "cid".
                    if (responseJson.getInt("code") == 200) {
                        SPUtils.getInstance().put("1", "");
                        SPUtils.getInstance().put("2", "");
                        SPUtils.getInstance().put("3", "");
                        ActivityUtils.startActivity(new Intent(EditVisitRecord2Activity.this, AddVisitSucc2Activity.class).putExtra("cid", SPUtils.getInstance().getString("selectCustoerID")));
                        finish();
                    } else {

                        // Any other code shows the server's msg and keeps the form open. JSON
                        // failures are only printed.
                        ToastUtils.showShort(responseJson.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, map);

    }

    @OnClick({R.id.iv_left, R.id.ll_customer, R.id.ll_bfsj, R.id.ll_bfevent, R.id.ll_map, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.tv_next, R.id.iv_delete1, R.id.iv_delete2, R.id.iv_delete3, R.id.tv_add_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow stops the clip player, if one was bound, and closes without saving.
            case R.id.iv_left:
                if (audioPlayer != null) audioPlayer.stop();
                finish();
                break;
            case R.id.ll_customer:

                // Opens the customer picker with request 99. Its choice comes back through SPUtils
                // keys that onActivityResult reads.
                startActivityForResult(new Intent(EditVisitRecord2Activity.this, RelationCustomerActivity.class).putExtra("flag", 1).putExtra("title", "客户列表"), 99);
                break;
            case R.id.ll_bfsj:
                // The keyboard is hidden first so it does not cover the date picker.
                KeyboardUtils.hideSoftInput(this);
                visitTimePicker.show();
                break;


            case R.id.ll_bfevent:

                showEventPicker();
                break;

            case R.id.ll_map:
                // Opens the map picker with request 66; the chosen place is read from SPUtils
                // "location".
                startActivityForResult(new Intent(this, MapMainActivity.class), 66);
                break;
            case R.id.rl_photo1:
                // photoIndex must be set before the dialog opens, because the camera or gallery
                // result reads it to pick the slot.
                photoIndex = 1;
                showPhotoDialog(EditVisitRecord2Activity.this);
                break;
            case R.id.rl_photo2:
                photoIndex = 2;
                showPhotoDialog(EditVisitRecord2Activity.this);
                break;
            case R.id.rl_photo3:
                photoIndex = 3;
                showPhotoDialog(EditVisitRecord2Activity.this);
                break;
            case R.id.iv_delete1:
                // Shows the placeholder again, empties slot 1 in SPUtils so that submitVisit skips
                // it, and re-enables the slot that a pick had disabled.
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

            case R.id.tv_add_audio:
                // Adding audio needs a chosen customer, because the picker is opened with the
                // selected customer id.
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                } else {
                    // The current ids are stored as a JSON array under "recordAudio" before the
                    // picker opens with request 88.
                    String jsonStringAudio = JSON.toJSONString(audioIds);
                    SPUtils.getInstance().put("recordAudio", jsonStringAudio);
                    startActivityForResult(new Intent(EditVisitRecord2Activity.this, SelectAudioListActivity.class).putExtra("customerId", SPUtils.getInstance().getString("selectCustoerID")), 88);
                }


                break;
            case R.id.tv_next:

                // The required fields are checked in this order: customer name, phone, visit time,
                // event text, place. The first empty one gets a toast and nothing is sent. Photos,
                // detailed address, remark and audio are optional.
                if (StringUtils.isEmpty(tvName.getText())) {
                    ToastUtils.showShort("请选择客户");
                } else if (StringUtils.isEmpty(tvPhone.getText().toString())) {
                    ToastUtils.showShort("请输入手机号");
                } else if (StringUtils.isEmpty(tvBfshijian.getText().toString())) {
                    ToastUtils.showShort("请输入拜访时间");
                } else if (StringUtils.isEmpty(tvEventStr.getText().toString())) {
                    ToastUtils.showShort("请输入拜访事件");
                } else if (StringUtils.isEmpty(tvAddress.getText().toString())) {
                    ToastUtils.showShort("请输入拜访地址");
                } else {
                    submitVisit();
                }


                break;
        }
    }

    /**
     * Only RESULT_OK is handled. Request codes are 0 for camera, 1 for gallery, 66 for the map,
     * 99 for the customer picker and 88 for the audio picker. They are separate from the permission codes 1
     * and 2 in onRequestPermissionsResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Read for every RESULT_OK, even when the result is not a photo.
            qiniuToken = SPUtils.getInstance().getString("qnToken");

            switch (requestCode) {
                case 0:
                    // Camera result: photoFile is the file that openCamera returned, either in the
                    // dialog or in onRequestPermissionsResult.
                    photoBitmap = PhotoUtils.decodeBitmap(EditVisitRecord2Activity.this, photoFile.getPath());
                    switch (photoIndex) {


                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(photoBitmap);
                            // The decoded bitmap is saved to a new file, which replaces photoFile
                            // and is uploaded with the slot number.
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            // Disabled so the slot cannot be picked again until its delete button
                            // re-enables it.
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;


                    }

                    break;
                case 1:
                    // Gallery result: the image path comes from the returned intent, and the slot
                    // handling matches the camera case.
                    photoBitmap = PhotoUtils.decodeBitmap(EditVisitRecord2Activity.this, PhotoUtils.getImagePath(EditVisitRecord2Activity.this, data));
                    switch (photoIndex) {


                        case 1:
                            ivAddDeafult1.setVisibility(View.GONE);
                            ivAdd1.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            rlPhoto1.setEnabled(false);
                            break;
                        case 2:
                            ivAddDeafult2.setVisibility(View.GONE);
                            ivAdd2.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            rlPhoto2.setEnabled(false);
                            break;
                        case 3:
                            ivAddDeafult3.setVisibility(View.GONE);
                            ivAdd3.setImageBitmap(photoBitmap);
                            photoFile = PhotoUtils.saveBitmap(photoBitmap);
                            CommonUtils.uploadImage(photoFile, qiniuToken, photoIndex);
                            rlPhoto3.setEnabled(false);
                            break;

                    }

                    break;

                case 66:
                    // The place text is read from SPUtils key "location".
                    tvAddress.setText(SPUtils.getInstance().getString("location"));
                    break;
                case 99:
                    // The customer name and phone are read from SPUtils. The phone is locked only
                    // when one was stored; otherwise the field keeps its current text.
                    tvName.setText(SPUtils.getInstance().getString("selectCustoerName"));
                    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("selectCustomerPhone"))) {
                        tvPhone.setText(SPUtils.getInstance().getString("selectCustomerPhone"));
                        tvPhone.setEnabled(false);
                    }
                    break;

                case 88:

                    // The picker result replaces every audio row, including the saved-clip rows
                    // from loadVisitDetail, and every id in audioIds.
                    llAudioRecord.removeAllViews();
                    audioIds.clear();
                    String jsonStr = SPUtils.getInstance().getString("selectJson");
                    LogUtils.e("VisitDetail" + jsonStr);
                    // A missing or empty "selectJson" leaves no rows and an empty audioIds.
                    List<AudioItemEntity> list = JSON.parseArray(jsonStr, AudioItemEntity.class);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            AudioItemEntity audioItemEntity = list.get(i);
                            final View audioItemView = getLayoutInflater().inflate(R.layout.item_visit_record, llAudioRecord, false);
                            TextView totalTimeTv = audioItemView.findViewById(R.id.total_time_tv);
                            TextView nameTv = audioItemView.findViewById(R.id.tv_name);
                            TextView delTv = audioItemView.findViewById(R.id.tv_del);
                            TextView dateTv = audioItemView.findViewById(R.id.tv_date);
                            TextView customerNameTv = audioItemView.findViewById(R.id.tv_customer_name);
                            ImageView ivStart = audioItemView.findViewById(R.id.iv_start);
                            SeekBar seekBar = audioItemView.findViewById(R.id.seekBar);

                            dateTv.setText(audioItemEntity.getStartTime());
                            nameTv.setText(audioItemEntity.getAudioName());
                            customerNameTv.setText(tvName.getText());
                            totalTimeTv.setText(audioItemEntity.getFormatTime());

                            llAudioRecord.addView(audioItemView);

                            String audioUrl = audioItemEntity.getAudioUrl();
                            String audioTime = audioItemEntity.getAudioTime() + "";

                            // Ids are stored as strings, matching the string-based removal in the
                            // row's delete button.
                            audioIds.add(audioItemEntity.getId() + "");
                            audioIdList.add(audioItemEntity.getId() + "");

                            delTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llAudioRecord.removeView(audioItemView);
                                    audioIds.remove(audioItemEntity.getId() + "");
                                }
                            });

                            // Picker rows have no play handler, so their seek bar is disabled.
                            seekBar.setEnabled(false);
                            // Removed inside the loop, so this runs once per row. The list is
                            // already parsed, and the key stays in place when the list is empty.
                            SPUtils.getInstance().remove("selectJson");

                        }
                    }

                    break;
            }
        }
    }

    /**
     * Shows a bottom sheet with gallery, camera and cancel buttons. Gallery and camera each check
     * their permission first. Without it they request it and leave onRequestPermissionsResult to
     * open the picker, and the sheet closes after any of the three buttons.
     */
    public void showPhotoDialog(final Activity activity) {
        final View curView = activity.getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);

        final Dialog mPhotoDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        mPhotoDialog.setContentView(curView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mPhotoDialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height, pushing the sheet to the bottom of the screen.
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        mPhotoDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        mPhotoDialog.setCanceledOnTouchOutside(true);
        Button btnPhotoAlbum = (Button) curView.findViewById(R.id.btn_gallery);

        final Drawable galleryNormal = activity.getResources().getDrawable(R.drawable.photo_gallery_normal);
        final Drawable galleryPressed = activity.getResources().getDrawable(R.drawable.photo_gallery_pressed);
        // The button background is built from a normal drawable and a pressed drawable.
        final Drawable galleryBg = CommonUtils.createButtonBackground(galleryNormal, galleryPressed);
        btnPhotoAlbum.setBackground(galleryBg);

        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The storage permission request uses code 2, which onRequestPermissionsResult
                // answers by opening the gallery.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    // Gallery request code 1 matches the gallery case in onActivityResult.
                    PhotoUtils.openGallery(activity, 1);
                }

                mPhotoDialog.dismiss();
            }
        });
        View btnCamera = curView.findViewById(R.id.btn_camera);
        btnCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The camera permission request uses code 1; if granted,
                    // onRequestPermissionsResult opens the camera.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // The returned file is kept so that the request-code 0 result can decode it.
                    photoFile = PhotoUtils.openCamera(activity, 0);

                }

                mPhotoDialog.dismiss();
            }
        });
        View btnCancel = curView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPhotoDialog.dismiss();
            }
        });
        mPhotoDialog.show();
    }


    /**
     * Shared player from AudioPlayer.getInstance(), assigned only in bindAudioPlayer. It stays
     * null when no launch-clip row was built, which the back arrow checks for.
     */
    AudioPlayer audioPlayer;

    /**
     * Points the shared player at audioPath and attaches a listener, wrapped by
     * ProxyFactory.createLoggingProxy. The listener mirrors the play state into playBtn, progress
     * into seekBar and tvProgress, and the duration into tvTotalTime and the seek bar's maximum.
     */
    private void bindAudioPlayer(String audioPath, final SeekBar seekBar, final TextView tvProgress, final TextView tvTotalTime, final ImageView playBtn) {
        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setDataSource(audioPath)

                .setListener(ProxyFactory.createLoggingProxy(new PlayerListener() {
                    @Override
                    public void onPlay(Object notifyObj, AudioPlayer mediaPlayer) {

                        // Shows the pause icon while playing; onPause and onCompletion switch back
                        // to the start icon.
                        playBtn.setImageResource(R.mipmap.pause_icon);
                    }

                    @Override
                    public void onPause(Object notifyObj, AudioPlayer mediaPlayer) {

                        playBtn.setImageResource(R.mipmap.start_icon);
                    }

                    @Override
                    public void onBufferingUpdate(int percent, AudioPlayer mediaPlayer) {
                    }

                    @Override
                    public void onCompletion(Object notifyObj, AudioPlayer mediaPlayer) {

                        seekBar.setProgress(0);
                        playBtn.setImageResource(R.mipmap.start_icon);
                    }

                    @Override
                    public void onError(Object notifyObj, AudioPlayer mediaPlayer) {
                    }

                    @Override
                    public void onProgress(int progress, Object notifyObj, AudioPlayer mediaPlayer) {
                        seekBar.setProgress(progress);
                        // Converts milliseconds to m:ss: 75500 gives 75 seconds, shown as "1:15".
                        tvProgress.setText(String.format("%d:%02d", progress / MILLIS_PER_SECOND / 60, progress / MILLIS_PER_SECOND % 60));

                    }

                    @Override
                    public void onDurationChanged(int duration) {
                        tvTotalTime.setText(String.format("%d:%02d", duration / MILLIS_PER_SECOND / 60, duration / MILLIS_PER_SECOND % 60));
                        // The maximum is the duration in milliseconds, so progress callbacks map
                        // straight onto the bar.
                        seekBar.setMax(duration);
                    }

                    @Override
                    public void onStop(Object notifyObj, AudioPlayer mediaPlayer) {
                    }

                    @Override
                    public void onSeek(Object notifyObj, AudioPlayer mediaPlayer) {
                    }

                    @Override
                    public void onReset(Object notifyObj, AudioPlayer mediaPlayer) {
                    }
                }));
        //seekbar的拖拽监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the drag ends, to the bar's millisecond position.
                audioPlayer.seekTo(seekBar.getProgress());
            }
        });
    }


    /**
     * PlayerController.stop() runs on back; iv_left stops the clip player. Neither runs when the
     * screen finishes through a successful submit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PlayerController.stop();
    }

    /**
     * The slots hold the loaded record's photos, so they are reset here too; otherwise a later
     * form would send them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance().put("1", "");
        SPUtils.getInstance().put("2", "");
        SPUtils.getInstance().put("3", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the camera request and code 2 the storage request from showPhotoDialog. A
        // grant continues to the picker the user tapped, which the dialog skipped while permission
        // was missing.
        switch (requestCode) {
            case 1:
                // An empty result array, as for an interrupted request, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "相机权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    // Kept for the request-code 0 result, as in the dialog path.
                    photoFile = PhotoUtils.openCamera(EditVisitRecord2Activity.this, 0);

                } else {

                    // A denial leaves every slot as it was and shows a toast.
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;

            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("onRequestPermissionsResult: " + "图库权限申请成功");
                    for (int grantResult : grantResults) {
                        LogUtils.d("onRequestPermissionsResult: " + grantResult);
                    }
                    PhotoUtils.openGallery(EditVisitRecord2Activity.this, 1);

                } else {

                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    /**
     * Builds and shows the label-grid dialog. Each call inflates a new view and dialog, attaches
     * the shared visitAdapter with three columns, and installs fresh child-click and item-click
     * listeners. OK writes the chosen names into tvEventStr, and cancel just closes.
     */
    private void showEventPicker() {

        View addVisiter = getLayoutInflater().inflate(R.layout.dialog_add_visiter, null);
        eventRecyclerView = addVisiter.findViewById(R.id.recyclerview);
        final TextView cancelTv = addVisiter.findViewById(R.id.tv_cancel);
        final TextView okTv = addVisiter.findViewById(R.id.tv_ok);
        GridLayoutManager manager = new GridLayoutManager(EditVisitRecord2Activity.this, 3);
        eventRecyclerView.setLayoutManager(manager);

        // The same adapter and its items move to each new dialog, so checked flags set in one
        // opening are still there in the next.
        eventRecyclerView.setAdapter(visitAdapter);

        // Any child click walks every section. For each custom label other than the add entry that
        // has a bound view, it shows the delete icon and sets a delete handler. getViewByPosition
        // returns null for items without a view, and those are skipped.
        visitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                for (int i = 0; i < eventSections.size(); i++) {
                    // Custom labels are found by group name, which loadEventTags and
                    // AddEventCallback both set to "自定义标签".
                    if (eventSections.get(i).t.getGroupName().equals("自定义标签") && !eventSections.get(i).t.getName().equals("+添加事件")) {

                        // Copied to a final variable so that the delete handler can read the
                        // item's id when it fires.
                        final int index = i;
                        final ImageView deleteIv = (ImageView) adapter.getViewByPosition(eventRecyclerView, i, R.id.iv_delete);
                        if (deleteIv != null) {
                            deleteIv.setVisibility(View.VISIBLE);
                            deleteIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("id", eventSections.get(index).t.getId() + "");
                                    // On code 200 the whole tag list is reloaded. A deleted label
                                    // that was selected stays in selectedEventIds and
                                    // selectedEventNames.
                                    RequestUtil.postMapTo(ApiUrls.CustomerApi.deleteVisitLaber, new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            LogUtils.e(e.getMessage());
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtils.d(response);
                                            JSONObject jsonObject = JSON.parseObject(response);
                                            if (jsonObject.getIntValue("code") == 200) {
                                                loadEventTags();

                                            } else {
                                                ToastUtils.showShort(jsonObject.getString("msg"));
                                            }
                                        }
                                    }, map);
                                }
                            });
                        }

                    }
                }
            }
        });


        // A new listener replaces the previous one each time the dialog opens.
        visitAdapter.setOnItemClickListener(new EventItemClickListener(this));


        // Uses the same transparent style, animation and full-width bottom placement as
        // showPhotoDialog.
        final Dialog dialog = new Dialog(EditVisitRecord2Activity.this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(addVisiter, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are joined in tap order: A then B gives "A,B". With nothing selected the
                // text is cleared, and the hint is hidden either way.
                String eventStr = "";
                for (int i = 0; i < selectedEventNames.size(); i++) {
                    eventStr += "," + selectedEventNames.get(i);
                }
                if (!StringUtils.isEmpty(eventStr)) {
                    tvEventStr.setText(eventStr.substring(1));
                } else {
                    tvEventStr.setText("");
                }

                tvBfevent.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        // Cancel keeps the selections made in the grid: they remain in the maps and are shown by
        // the next OK.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
