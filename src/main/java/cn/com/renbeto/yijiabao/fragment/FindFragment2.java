/*
 * Builds a tile menu from a server list and turns each tile tap into navigation, a login prompt or
 * an audio recording toggle. initView sets up a four-column grid and calls initData. initData
 * flattens the response into section titles and icon items for SectionAdapter, and uses the first
 * result group for a separate header view with three buttons. The "mtzs" tile, and the Workers
 * handed to the two interview screens, call toggleRecording, which uses MyApp's isImInitialized
 * flag to choose between starting and stopping. Recording state is shared through static fields
 * here, static members of SectionAdapter and SPUtils keys such as "position", "recorder",
 * "recorderName" and "audioId". After a stop, one of two dialogs leads either to uploadRecording,
 * whose success registers uploadListener, or to RelationCustomerActivity.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.PrivateCustomerAdapter;
import cn.com.renbeto.yijiabao.adapter.SectionAdapter;
import cn.com.renbeto.yijiabao.api.FindApi;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.AudioPlayer;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.JsonUtils;
import cn.com.renbeto.yijiabao.entity.BebotEntity;
import cn.com.renbeto.yijiabao.entity.ExhibitionEntity;
import cn.com.renbeto.yijiabao.entity.MySection;
import cn.com.renbeto.yijiabao.entity.NewsEntity;
import cn.com.renbeto.yijiabao.entity.PosterEntity;
import cn.com.renbeto.yijiabao.newbase.HttpHelper;
import cn.com.renbeto.yijiabao.ui.CalculatorActivity;
import cn.com.renbeto.yijiabao.ui.CustomerManaActivity;
import cn.com.renbeto.yijiabao.ui.FriendsActivity;
import cn.com.renbeto.yijiabao.ui.LiveActivity;
import cn.com.renbeto.yijiabao.ui.RemotePDFActivity;
import cn.com.renbeto.yijiabao.ui.StudyActivity;
import cn.com.renbeto.yijiabao.ui.Worker;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewRecordingActivity;
import cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerManaNewActivity;
import cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.poster.PosterListActivity;
import cn.com.renbeto.yijiabao.ui.team.BelongTeamActivity;
import cn.com.renbeto.yijiabao.ui.team.NewMyTeamActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.DeleteDialog2;
import cn.com.renbeto.yijiabao.widget.DeleteDialog3;
import cn.com.renbeto.yijiabao.widget.Service.TimeService;
import cn.com.renbeto.yijiabao.widget.Service.UITimeReceiver;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;

import f.c_2;
import f.e_2;
import f.g_2;
import f.i;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recording state is spread over this fragment's static fields, SectionAdapter's static blink
 * methods and recordingTitle, MyApp's isImInitialized flag and several SPUtils keys, so a change
 * to the start or stop path has to update all of them together.
 */
public class FindFragment2 extends XFragment {


    @BindView(R.id.bottomTitle)
    TextView bottomTitle;
    @BindView(R.id.bottomLine)
    View bottomLine;
    @BindView(R.id.bottom_action_bar)
    RelativeLayout bottomActionBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.main_content)
    LinearLayout mainContent;

    Unbinder unbinder;
    /**
     * Replaced with a new FindApi on every initData call, including each pull-to-refresh.
     */
    FindApi exhibitionApi;
    PrivateCustomerAdapter customerAdapter;
    /**
     * Stays null until a response arrives with code 200 and at least one result group.
     * toggleRecording and both Workers call getViewByPosition on it, so they rely on a list having
     * loaded first. Each successful refresh swaps in a new instance.
     */
    SectionAdapter sectionAdapter;
    private List<ExhibitionEntity.ResultBean.GroupIconsBean> groupIconList;
    private List<NewsEntity.ResultBean> newsList;
    private List<PosterEntity.ResultBean> posterList;
    /**
     * Flat list behind sectionAdapter: one title entry for each result group after the first, each
     * followed by that group's icons. The click listener indexes it with the position it receives,
     * while view lookups use position + 1 to step past the single header view.
     */
    private List<MySection> sectionList;
    /**
     * Icons of the first result group only; they are never put in the grid. The header's product
     * button reads the link at index 1 of this list at tap time, so it follows the latest refresh.
     */
    List<ExhibitionEntity.ResultBean.GroupIconsBean> groupIcons = new ArrayList<>();
    /**
     * Created at the end of initView, after initData has started its request. It is first used
     * when the header's customer service button is tapped, and that button only exists once the
     * request has answered.
     */
    private HttpHelper httpHelper;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find2;
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initView() {
        // Four spans per row for the tile grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 4);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //设置进度条颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initData turns the spinner off again, both in onError and at the end of
                // onResponse.
                mSwipeRefreshLayout.setRefreshing(true);
                initData();

            }
        });


        initData();
        // Only hands out Workers here; they touch sectionAdapter when they run, not at this point.
        registerRecordCallbacks();

        httpHelper = new HttpHelper();

    }

    /**
     * Holds the timer action string while a recording runs and is reset to empty when it stops; it
     * is static, so it can be read without a fragment instance.
     */
    public static String timeAction = "";
    /**
     * Non-null only between the start and stop branches of toggleRecording; the stop branch calls
     * a() on it and then clears it.
     */
    public i recorder;
    /**
     * Set true when starting and false when stopping, next to MyApp's isImInitialized flag, which
     * is the value toggleRecording actually tests to choose its branch.
     */
    public static boolean recording;                        // 录音状态
    /**
     * Its text is what gets uploaded and shown in the dialogs on stop. When it is null, the stop
     * branch falls back to SectionAdapter.recordingTitle. When both are null, neither the upload
     * nor a dialog happens.
     */
    public static TextView recordDescView;                  // 录音描述控件
    Intent timeServiceIntent;
    /**
     * Set from TimeUtils.getNowString on start and later passed as the startTime argument of both
     * dialogs, which cut it with substring(11).
     */
    String recordTime;
    String audioPath;


    /**
     * Builds a new instance of each interview activity and gives it a Worker through setRecorder.
     * Each Worker re-reads the row index that the "mtzs" tile saved under the SPUtils key
     * "position". It looks up that row's description view and toggles recording for the same row,
     * so it only targets the right tile after that tile has been tapped once.
     */
    public void registerRecordCallbacks() {
        // 面谈录音页通过此回调切换录音状态
        InterviewRecordingActivity recordingActivity = new InterviewRecordingActivity();
        recordingActivity.setRecorder(new Worker() {
            @Override
            public void work() {
                // The description view is taken from the row saved under "position", as
                // toggleRecording does. When this call stops a recording, recordDescView is not
                // reassigned, so this view supplies the uploaded text.
                recordDescView = (TextView) sectionAdapter.getViewByPosition(mRecyclerView,
                        SPUtils.getInstance().getInt("position"), R.id.tv_desc);
                toggleRecording(SPUtils.getInstance().getInt("position"));
            }
        });

        // 面谈助手页通过此回调切换录音状态
        InterviewAssistantActivity assistantActivity = new InterviewAssistantActivity();
        assistantActivity.setRecorder(new Worker() {
            @Override
            public void work() {
                // Same lookup and toggle as the Worker given to the recording screen, reading the
                // same saved "position".
                recordDescView = (TextView) sectionAdapter.getViewByPosition(mRecyclerView,
                        SPUtils.getInstance().getInt("position"), R.id.tv_desc);
                toggleRecording(SPUtils.getInstance().getInt("position"));
            }
        });


    }


    /**
     * Posts the audio id, the name and the linked customer (SPUtils keys "audioId", "recorder" and
     * "recorderName") through getBirthdayRemind. The file upload starts only on a response code of
     * 200. The remaining arguments are not part of this request; they are passed on to
     * CommonUtils.uploadAudio. Any other code shows the server's msg, and a body that is not JSON
     * is only printed.
     */
    private void uploadRecording(String audioPath, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
        ReminderApi remindApi = new ReminderApi();
        Map<String, String> params = new HashMap<>();
        params.put("Id", SPUtils.getInstance().getString("audioId"));
        params.put("audioName", audioName);
        params.put("customerId", SPUtils.getInstance().getString("recorder"));
        params.put("customerName", SPUtils.getInstance().getString("recorderName"));
        remindApi.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // "recorder" is cleared at once, while "recorderName" stays until
                        // uploadListener fires.
                        SPUtils.getInstance().put("recorder", "");
                        // The listener is attached before uploadAudio is called, so it is already
                        // in place when the upload reports back under "uploadAudio"; onDestroyView
                        // removes it.
                        NotificationCenter.getInstance().addListener("uploadAudio", uploadListener);
                        CommonUtils.uploadAudio(FindFragment2.this.getActivity(), audioPath, audioName, audioTime, startTime, formatTime, fileSize);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, params);
    }

    /**
     * Reacts to the "uploadAudio" notification by reopening InterviewAssistantActivity with extra
     * type 1 and clearing both customer keys; the data and localPath arguments are not read.
     */
    NotificationListener<String> uploadListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String data, String localPath) {
            ActivityUtils.startActivity(new Intent(getActivity(), InterviewAssistantActivity.class).putExtra("type", 1));
            SPUtils.getInstance().put("recorder", "");
            SPUtils.getInstance().put("recorderName", "");
        }
    };

    /**
     * Requests the menu with type "1" and rebuilds the grid from the answer. Result group 0 goes
     * to groupIcons and the header, and the other groups are flattened. For groups [G0, G1 with 2
     * icons, G2 with 1 icon], the list becomes [G1 title, icon, icon, G2 title, icon]: five
     * entries, none from G0. The request is asynchronous, so CommonUtils.saveLoginInfo at the end
     * runs before the response arrives.
     */
    public void initData() {

        exhibitionApi = new FindApi();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        exhibitionApi.getFindList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // Turns off the pull-to-refresh spinner so a failed request does not leave it
                // spinning.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("tag", response);
                Gson gson = new Gson();
                ExhibitionEntity exhibitionEntity = gson.fromJson(response, ExhibitionEntity.class);

                // A non-200 code shows the server message and keeps the adapter that is already
                // set.
                if (exhibitionEntity.getCode() == 200) {
                    // An empty or missing result skips the rebuild, but the dialog below still
                    // shows and the spinner is still cleared.
                    if (exhibitionEntity.getResult() != null && exhibitionEntity.getResult().size() > 0) {
                        groupIcons = exhibitionEntity.getResult().get(0).getGroupIcons();
                        List<MySection> list = new ArrayList<>();

                        // Starts at 1 because group 0 feeds only the header buttons.
                        for (int i = 1; i < exhibitionEntity.getResult().size(); i++) {
                            String groupName = exhibitionEntity.getResult().get(i).getGroupName();
                            list.add(new MySection(true, groupName, true));
                            for (int j = 0; j < exhibitionEntity.getResult().get(i).getGroupIcons().size(); j++) {
                                int id = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getId();
                                String name = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getName();
                                String code = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getCode();
                                int type = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getType();
                                String icon = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getIcon();
                                int order = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getOrder();
                                String link = exhibitionEntity.getResult().get(i).getGroupIcons().get(j).getLink();
                                // Each grid item gets a fresh GroupIconsBean built from the seven
                                // fields of the parsed icon.
                                ExhibitionEntity.ResultBean.GroupIconsBean iconsBean = new ExhibitionEntity.ResultBean.GroupIconsBean(id, name, code, type, icon, order, link);
                                list.add(new MySection(iconsBean));
                            }
                        }
                        sectionList = list;

                        //头部
                        View head = View.inflate(getActivity(), R.layout.find2_head, null);
                        ImageView iv_customer_s = (ImageView) head.findViewById(R.id.iv_customer_service);
                        ImageView iv_product = (ImageView) head.findViewById(R.id.iv_product);
                        ImageView iv_assis = (ImageView) head.findViewById(R.id.iv_assiss);
                        iv_customer_s.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Needs a stored brokerId; without one, the tap opens the password
                                // login screen instead.
                                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId"))) {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("broker_id", SPUtils.getInstance().getString("brokerId"));
                                    params.put("token", SPUtils.getInstance().getString("token"));
                                    params.put("phone", SPUtils.getInstance().getString("phone"));
                                    params.put("headimgurl", SPUtils.getInstance().getString("photoUrl"));
                                    params.put("nickname", SPUtils.getInstance().getString("nickName"));

                                    // Sends the broker's id, token, phone, photo URL and nickname
                                    // to robotAuthUrl. The chat page is then built only from the
                                    // id and token that come back in the answer.
                                    httpHelper.request(ApiUrls.robotAuthUrl, new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            ToastUtils.showShort("未知异常，请联系管理员");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtils.d("bebot---->" + response);

                                            JSONObject obj = null;
                                            try {
                                                obj = new JSONObject(response);
                                                // optInt yields 0 when "status" is absent, which
                                                // leads to the error toast like any other non-200
                                                // status.
                                                int status = obj.optInt("status");
                                                if (200 == status) {
                                                    BebotEntity bebotEntity = JsonUtils.fromJson(response, BebotEntity.class);
                                                    // The chat URL is webBaseUrl plus robot/chat.html,
                                                    // with the returned broker_id and token as query
                                                    // parameters.
                                                    String chatUrl = ApiUrls.webBaseUrl + "robot/chat.html" + "?brokerId=" +
                                                            bebotEntity.getResult().getBroker_id() + "&token=" + bebotEntity.getResult().getToken();
                                                    ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class).putExtra("url", chatUrl)
                                                            .putExtra("isShare", true).putExtra("title", "智能客服"));
                                                } else {
                                                    ToastUtils.showShort("未知异常，请联系管理员");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }
                                    }, params);
                                } else {
                                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                }

                            }
                        });
                        iv_product.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the link of the second icon of result group 0 at tap time.
                                ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class).putExtra("url",
                                        groupIcons.get(1).getLink()).putExtra("isShare", false)
                                        .putExtra("title", "产品优选"));
                            }
                        });


                        iv_assis.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.e(ApiUrls.advisorBaseUrl + "index.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&type=app" + "展业------->");
                                // The check is on the stored token, while the URL is built from
                                // brokerId.
                                if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                    ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), NewWebViewActivity.class).putExtra("url",
                                            ApiUrls.advisorBaseUrl + "index.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&type=app")
                                            .putExtra("isShare", false).putExtra("title", "保险顾问"));
                                } else {
                                    startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                }
                            }
                        });

                        // One item layout for icons and a separate title layout for group entries.
                        sectionAdapter = new SectionAdapter(R.layout.item_find, R.layout.item_find_title, sectionList);
                        sectionAdapter.addHeaderView(head);

                        // Routes a tapped icon by its code. Codes px, pyq, jsq and yqrs open
                        // without a login check, and bdtg does nothing without a token. The other
                        // named codes open the login screen when no token is stored. Unknown codes
                        // reach the final branch, which picks a web page or a PDF viewer from the
                        // link.
                        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                                // The position counts list items without the header view, so it
                                // indexes sectionList directly.
                                MySection section = sectionList.get(position);

                                // Group title entries do nothing on tap.
                                if (!section.isHeader) {

                                    String code = section.t.getCode();
                                    String webUrl = section.t.getLink();
                                    String webTitle = section.t.getName();

                                    LogUtils.i(webUrl);
                                    if (code.equals("px")) {
                                        startActivity(LiveActivity.class);
                                    } else if (code.equals("pyq")) {
                                        startActivity(FriendsActivity.class);
                                    } else if (code.equals("bf")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(AddVisitRecord2Activity.class);
                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }


                                    } else if (code.equals("mtjl")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(InterviewAssistantActivity.class);
                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }

                                    } else if (code.equals("khgl")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(CustomerManaNewActivity.class);
                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }

                                    } else if (code.equals("mtzs")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            // The tapped tile's description view is kept so its
                                            // text can be uploaded when recording stops; position
                                            // + 1 is its row in the RecyclerView, counting the
                                            // header view.
                                            recordDescView = (TextView) adapter.getViewByPosition(mRecyclerView, position + 1, R.id.tv_desc);

                                            // Saved for the Workers from registerRecordCallbacks,
                                            // which toggle recording for this same row.
                                            SPUtils.getInstance().put("position", position + 1);
                                            // If the permission is already granted, recording
                                            // toggles at once and an analytics event is logged;
                                            // otherwise both wait for onGranted.
                                            if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                                                // 检测到录音权限则直接开启录音
                                                toggleRecording(position + 1);
                                                MobclickAgent.onEvent(getActivity(), "FindFragment2_audio");
                                            } else {
                                                // 未检测到录音权限则先请求
                                                final PermissionUtils utils = PermissionUtils.permission(Manifest.permission.RECORD_AUDIO);
                                                utils.request();
                                                utils.callback(new PermissionUtils.SimpleCallback() {
                                                    @Override
                                                    public void onDenied() {
                                                        ToastUtils.showShort("请允许开启录音权限");
                                                    }

                                                    @Override
                                                    public void onGranted() {
                                                        toggleRecording(position + 1);
                                                        MobclickAgent.onEvent(getActivity(), "FindFragment2_audio");
                                                    }
                                                });
                                                utils.rationale(new PermissionUtils.OnRationaleListener() {
                                                    @Override
                                                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest permissionState) {
                                                        permissionState.again(true);  // 再次请求录音权限
                                                    }
                                                });
                                            }


                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }

                                    } else if (code.equals("tt")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(StudyActivity.class);
                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }
                                    } else if (code.equals("hb")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(PosterListActivity.class);
                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }
                                    } else if (code.equals("mp")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
                                            // The card page URL carries the brokerId and a fixed
                                            // platCode parameter.
                                            intent.putExtra("url", ApiUrls.cardBaseUrl + "ourCards.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=Android");
                                            intent.putExtra("title", "个人名片");
                                            intent.putExtra("share", "个人名片");
                                            startActivity(intent);
                                        } else {
                                            // This login is started for a result with request code
                                            // 1, unlike most other branches.
                                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
                                        }
                                    } else if (code.equals("srhk")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            // Link with the token and brokerId appended, plus a
                                            // cid parameter left empty.
                                            startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                                    .putExtra("url", webUrl + "?token=" + SPUtils.getInstance().getString("token") + "&brokerId=" + SPUtils.getInstance().getString("brokerId") + "&cid=")
                                                    .putExtra("title", webTitle));
                                        } else {
                                            // Request code 99 for this login.
                                            startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 99);

                                        }
                                    } else if (code.equals("kh")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            ActivityUtils.startActivity(CustomerManaActivity.class);
                                        } else {
                                            startActivity(PwdLoginActivity.class);
                                        }

                                    } else if (code.equals("tlp")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {

                                            startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                                    .putExtra("url", webUrl + "?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"))
                                                    .putExtra("isShare", false)
                                                    .putExtra("title", "塔罗识人性"));

                                        } else {
                                            startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                        }

                                    } else if (code.equals("bdtg")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            // The empty string adds nothing, so the brokerId is
                                            // joined straight onto the stored link, followed by
                                            // the token. Any separator or parameter name before
                                            // the id must already be part of the link.
                                            String url = webUrl + "" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token");
                                            startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", url)
                                                    .putExtra("isShare", false)
                                                    .putExtra("title", webTitle)
                                            );
                                        }

                                    } else if (code.equals("jsq")) {
                                        ActivityUtils.startActivity(CalculatorActivity.class);
                                    } else if (code.equals("yqrs")) {
                                        // Same URL shape as bdtg, but without a login check and
                                        // with sharing enabled.
                                        startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                                .putExtra("url", webUrl + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"))
                                                .putExtra("isShare", true)
                                                .putExtra("title", webTitle)
                                        );
                                    } else if (code.equals("td")) {
                                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                            // Roles 1 and 2 open BelongTeamActivity and role 3
                                            // opens NewMyTeamActivity; any other role leaves the
                                            // tap without effect.
                                            int roleCode = SPUtils.getInstance().getInt("brokerRoleCode");
                                            if (roleCode == 1 || roleCode == 2) {
                                                ActivityUtils.startActivity(new Intent(getActivity(), BelongTeamActivity.class));
                                            } else if (roleCode == 3) {
                                                ActivityUtils.startActivity(NewMyTeamActivity.class);
                                            }
                                        } else {
                                            startActivity(PwdLoginActivity.class);
                                        }
                                    } else {
                                        // Fallback for any other code, and both paths need a
                                        // token. A link containing "html" opens in the web view
                                        // with brokerId and token appended. Any other link, for
                                        // example one ending in .pdf, goes to RemotePDFActivity
                                        // unchanged.
                                        if (webUrl.contains("html")) {
                                            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                                startActivity(new Intent(getActivity(), NewWebViewActivity.class)
                                                        .putExtra("url", webUrl + "?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&token=" + SPUtils.getInstance().getString("token"))
                                                        .putExtra("isShare", false)
                                                        .putExtra("title", webTitle)
                                                );
                                            } else {
                                                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                            }
                                        } else {
                                            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                                                startActivity(new Intent(getActivity(), RemotePDFActivity.class).putExtra("pdfURL", webUrl).putExtra("name", webTitle));
                                            } else {
                                                startActivity(new Intent(getActivity(), PwdLoginActivity.class));
                                            }
                                        }

                                    }
                                }
                            }
                        });
                        // Replaces the previous adapter, so the grid is rebuilt from scratch on
                        // each successful refresh.
                        mRecyclerView.setAdapter(sectionAdapter);

                    }


                    // Runs for every response with code 200, so it runs again on each refresh,
                    // even when the result list was empty.
                    CommonUtils.showWabaoDialog(getActivity(), "1");
                } else {
                    ToastUtils.showShort(exhibitionEntity.getMsg());
                }

                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, params);

        // Runs right after the request is queued, not after its answer.
        CommonUtils.saveLoginInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches uploadListener so a later "uploadAudio" notification no longer reaches this
        // fragment.
        NotificationCenter.getInstance().removeListener("uploadAudio", uploadListener);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Keeps the tile blinking in step with whether a recording is running, for example after
        // returning from another screen. Blinking is only touched once an adapter exists.
        if (MyApp.getInstance().isImInitialized()) {
            if (sectionAdapter != null) {
                SectionAdapter.startBlink();
            }
        } else {
            if (sectionAdapter != null) {
                SectionAdapter.stopBlink();
            }
        }
    }

    /**
     * 开始或停止录音
     *
     * @param position 面谈助手条目在列表中的位置
     */
    public void toggleRecording(int position) {
        // The branch is chosen by MyApp's isImInitialized flag, not by the recording field. Start
        // sets the flags, starts blinking, saves the start time, restarts the timer service and
        // creates the recorder on a new file. Stop sends a broadcast, clears the flags, calls a()
        // on the recorder, then uploads the info and opens a dialog. fetchUploadToken runs before
        // either branch.
        CommonUtils.fetchUploadToken();

        // 切换录音状态
        if (!MyApp.getInstance().isImInitialized()) {       // 当前没有本地录音任务，则开始本地录音
            // Set first, so onResume and the next call see a recording in progress.
            MyApp.getInstance().setImInitialized(true);
            SectionAdapter.startBlink();
            recording = true;

            // Looked up again from position, replacing whatever the caller stored in
            // recordDescView.
            recordDescView = (TextView) sectionAdapter.getViewByPosition(mRecyclerView, position, R.id.tv_desc);
            // 保存开始时间
            SPUtils.getInstance().put("startTime", TimeService.gettime());

            // 启动计时器
            UITimeReceiver.count = 0;
            // Set while recording and emptied on stop; the counter reset above makes each
            // recording's timer start from zero.
            timeAction = "com.yy.time.TIME_CHANGED_ACTION";
            timeServiceIntent = new Intent(mContext, TimeService.class);
            // A new TimeService intent is built for each recording.
            mContext.startService(timeServiceIntent);

            // 生成录音路径
            recordTime = TimeUtils.getNowString();
            // Each recording gets its own file, named from TimeUtils.getNowMills() with an .aac suffix in
            // the external cache directory. audioPath keeps the path for the size lookup and the
            // upload when stopping.
            audioPath = mContext.getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".aac";

            // 开始录音
            recorder = e_2.b(
                    new g_2.b_2(new c_2.a_2(1, 3, 16, 8000), ((g_2.d_2) getActivity())),
                    new File(audioPath));
            // The recorder built just above writes to the file at audioPath. getActivity() is cast
            // to g_2.d_2, so a host activity of another type makes this throw ClassCastException.
            // b() is called on the recorder here and a() on the stop path.
            recorder.b();
        } else {
            // The stop branch sends the com.yxinsur.stoprecord broadcast before clearing the
            // shared flags.
            Intent intent = new Intent();
            intent.setAction("com.yxinsur.stoprecord");
            getContext().sendBroadcast(intent);

            // Cleared so the next call takes the start branch.
            MyApp.getInstance().setImInitialized(false);
            SectionAdapter.stopBlink();
            recording = false;

            // 停止录音
            recorder.a();
            // Cleared so a fresh recorder is made on the next start.
            recorder = null;

            // 格式化文件容量大小
            String fileSizeText = FileUtils.getSize(audioPath);
            // FileUtils.getSize returns text such as "12.000KB". The last two characters are cut,
            // 12.000 is halved to 6.0 and "KB" is appended, giving "6.0KB". Sizes in another unit,
            // such as MB, pass through unchanged.
            if (fileSizeText.contains("kb") || fileSizeText.contains("KB")) {       // 取出有效录音文件大小
                fileSizeText = Double.parseDouble(fileSizeText.substring(0, fileSizeText.length() - 2)) / 2 + "KB";
            }

            // Back to the empty value it holds while idle.
            timeAction = "";
            // 上传录音信息并弹出处理对话框
            if (recordDescView != null) {
                // Uploads the info with the description view's text, then picks a dialog. With no
                // linked customer in "recorder", it opens the three-option dialog; with one, the
                // two-option dialog that names the customer. By argument order,
                // MyApp.getStartTime() lands in audioTime, recordTime in startTime and the view's
                // text in formatTime.
                CommonUtils.uploadAudioInfo(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, recordDescView.getText().toString(), fileSizeText);

                if (StringUtils.isEmpty(SPUtils.getInstance().getString("recorder"))) {
                    showThreeOptionDialog(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, recordDescView.getText().toString(), fileSizeText);
                } else {
                    showTwoOptionDialog(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, recordDescView.getText().toString(), fileSizeText);
                }


                // Restores the tile label after its text has been used for the upload and the
                // dialog.
                recordDescView.setText("面谈助手");
            } else if (SectionAdapter.recordingTitle != null) {
                // Used only when no description view was found: same upload and dialog choice,
                // with SectionAdapter's static title view as the text source.
                CommonUtils.uploadAudioInfo(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, SectionAdapter.recordingTitle.getText().toString(), fileSizeText);
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("recorder"))) {
                    showThreeOptionDialog(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, SectionAdapter.recordingTitle.getText().toString(), fileSizeText);
                } else {
                    showTwoOptionDialog(audioPath, "录音备忘录", MyApp.getStartTime() + "", recordTime, SectionAdapter.recordingTitle.getText().toString(), fileSizeText);
                }

                SectionAdapter.recordingTitle.setText("面谈助手");
            }
        }
    }

    /**
     * Two-option dialog for a recording already tied to a customer. The message lists the start
     * time, formatTime as the duration line, the size and the customer name from "recorderName".
     * No removes the item stored under "audioId" through AudioPlayer and closes. Yes hands every
     * value to uploadRecording.
     */
    public void showTwoOptionDialog(final String audioPath, final String audioName, final String audioTime, final String startTime, final String formatTime, final String fileSize) {

        final DeleteDialog2 dialog = new DeleteDialog2(mContext);

        // With TimeUtils' default pattern yyyy-MM-dd HH:mm:ss, index 11 skips the ten-character
        // date and the space, leaving HH:mm:ss. A string shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        String timeStr = startTime.substring(11);
        // The span is turned into a plain string, so any styling is dropped and only the four
        // lines of text reach the dialog.
        dialog.setMessage(new SpanUtils().appendLine("录音开始时间：" + timeStr).appendLine("录音时长：" + formatTime).appendLine("录音文件大小：" + fileSize).appendLine("关联客户：" + SPUtils.getInstance().getString("recorderName")).create().toString());

        dialog.setNoOnclickListener(new DeleteDialog2.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                AudioPlayer.getInstance().deleteItem(SPUtils.getInstance().getString("audioId"));
                dialog.dismiss();

            }
        });
        dialog.setYesOnclickListener(new DeleteDialog2.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                uploadRecording(audioPath, audioName, audioTime, startTime, formatTime, fileSize);
                dialog.dismiss();
            }

        });
        dialog.show();

    }

    /**
     * Three-option dialog for a recording with no linked customer; the message is the same as the
     * two-option one, minus the customer line. No removes the stored audioId item. Yes opens
     * InterviewAssistantActivity. The third option opens RelationCustomerActivity carrying the
     * audio id and every value given here.
     */
    public void showThreeOptionDialog(final String audioPath, final String audioName, final String audioTime, final String startTime, final String formatTime, final String fileSize) {

        final DeleteDialog3 dialog = new DeleteDialog3(mContext);

        // Same substring(11) cut as in the two-option dialog.
        String timeStr = startTime.substring(11);
        dialog.setMessage(new SpanUtils().appendLine("录音开始时间：" + timeStr).appendLine("录音时长：" + formatTime).appendLine("录音文件大小：" + fileSize).create().toString());

        dialog.setNoOnclickListener(new DeleteDialog3.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                AudioPlayer.getInstance().deleteItem(SPUtils.getInstance().getString("audioId"));
                dialog.dismiss();

            }
        });
        dialog.setYesOnclickListener(new DeleteDialog3.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ActivityUtils.startActivity(InterviewAssistantActivity.class);
                dialog.dismiss();
            }

        });

        dialog.setThreeOnclickListener(new DeleteDialog3.onThreeOnclickListener() {
            @Override
            public void onThreeClick() {
                Intent intent = new Intent(getActivity(), RelationCustomerActivity.class);
                // The audio id is read from SPUtils at tap time, not when the dialog was built.
                intent.putExtra("audioId", SPUtils.getInstance().getString("audioId") + "");
                intent.putExtra("audioPath", audioPath);
                intent.putExtra("audioName", audioName);
                intent.putExtra("audioTime", audioTime);
                intent.putExtra("startTime", startTime);
                intent.putExtra("formatTime", formatTime);
                intent.putExtra("fileSize", fileSize);

                startActivity(intent);

                dialog.dismiss();
            }

        });
        dialog.show();

    }

}
