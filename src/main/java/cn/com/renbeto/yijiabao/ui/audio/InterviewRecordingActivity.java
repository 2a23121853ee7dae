/*
 * Lists one customer's interview audio records in pages of 10 with pull-to-refresh and load-more,
 * and lets the user rename an entry. initViews reads the customer id and name from the intent,
 * wires the adapter and listeners, and starts the first load. loadAudioList posts cid, pageNo and
 * pageSize and, on a 200 code, replaces or appends rows and then sets the header with the
 * customer's name, state and picture. The shared pageIndex is reset by refresh, incremented by
 * load-more and rolled back when a load-more fails. Renaming sends the new name, and on success
 * patches the row in place. The right icon calls the static recorder and remembers the customer in
 * SPUtils.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.InterviewRecordingAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.common.PlayerController;
import cn.com.renbeto.yijiabao.entity.team.InterviewAudioEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.Worker;
import cn.com.renbeto.yijiabao.widget.InputDialog;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewRecordingActivity extends XActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Holds the rows shown so far; refresh replaces its data and load-more appends to it.
     */
    InterviewRecordingAdapter adapter;
    /**
     * Holds only the page from the most recent successful response, not the whole list.
     */
    List<InterviewAudioEntity.ResultBean.AudioListBean> audioList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Sent as "cid" with every page request and saved in SPUtils when recording is started.
     */
    private String customerId;
    private String customerName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interview_record;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 1-based page counter, sent with each request for pages of 10. Refresh resets it to 1 and
     * load-more increments it before loading.
     */
    int pageIndex=1;

    /**
     * isRefresh is true for the first load and for refresh (this path also stops the refresh
     * spinner) and false for load-more.
     */
    private void loadAudioList(boolean isRefresh) {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        map.put("pageNo", pageIndex + "");
        map.put("pageSize", "10");
        reminderApi.addRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("InterviewRecording", new Object[]{e.getMessage()});
                swipeLayout.setRefreshing(false);
                // onRefresh disabled load-more before this request, so a failed refresh turns it
                // back on.
                if (isRefresh) {
                    adapter.setEnableLoadMore(true);
                } else {
                    // Rolls back the increment done in onLoadMoreRequested, so the next load-more
                    // asks for the same page again; for example, a failure on page 3 leaves
                    // pageIndex at 2.
                    pageIndex--;
                    adapter.loadMoreComplete();
                }
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d("InterviewRecording", s);
                InterviewAudioEntity entity = new Gson().fromJson(s, InterviewAudioEntity.class);
                // For any other code only msg is shown: the rows, pageIndex and the header stay as
                // they were.
                if (entity.getCode() == 200) {
                    audioList = entity.getResult().getAudioList();
                    if (audioList == null || audioList.size() < 1) {
                        swipeLayout.setRefreshing(false);
                        // An empty first page or refresh clears the rows shown before.
                        if (isRefresh) {
                            adapter.setNewData(audioList);
                        }
                        // The empty view is shown and the background set to white only when
                        // the adapter holds no items at all.
                        if (adapter.getData().size()<1){
                            rlEmpty.setVisibility(View.VISIBLE);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // An empty page ends load-more. pageIndex is not rolled back here, so it
                        // stays at the number of the empty page.
                        adapter.loadMoreEnd();
                    } else {
                        rlEmpty.setVisibility(View.GONE);
                        if (isRefresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            // On the load-more path the new page is appended after the existing
                            // rows rather than replacing them.
                            if (audioList.size() > 0) {
                                adapter.addData((Collection) audioList);
                            }
                        }
                        // For example, a first page of 7 rows calls loadMoreEnd(true), which hides
                        // the footer altogether. On page 3, 4 rows call loadMoreEnd(), which shows
                        // the end footer. A full page of 10 calls loadMoreComplete, so the next
                        // scroll to the bottom requests pageIndex + 1.
                        if (pageIndex == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (audioList.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // The header is inflated with the recycler's parent for layout parameters but
                    // is not attached to it; the adapter shows it above the rows.
                    View inflate = getLayoutInflater().inflate(R.layout.head_interview_recording, (ViewGroup) recycler.getParent(), false);
                    ImageView iv_head = inflate.findViewById(R.id.iv_head);
                    TextView tv_name = inflate.findViewById(R.id.tv_name);
                    TextView tv_state = inflate.findViewById(R.id.tv_state);
                    tv_name.setText(entity.getResult().getCname());
                    tv_state.setText(entity.getResult().getState());
                    // Picasso shows default_customer while cimg loads and passes the image through
                    // CircleTransform before setting it on iv_head.
                    Picasso.get()
                            .load(entity.getResult().getCimg())
                            .placeholder(R.mipmap.default_customer)
                            .transform(new CircleTransform())
                            .into(iv_head);
                    // Runs after every response with a 200 code, including empty pages, so the
                    // header shows the values from the latest response.
                    adapter.setHeaderView(inflate);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        }, map);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both extras go into requests and into SPUtils as they are; if "cusName" is missing the
        // title reads "null的面谈录音".
        customerId = getIntent().getStringExtra("cid");
        customerName = getIntent().getStringExtra("cusName");
        tvCenter.setText(customerName + "的面谈录音");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InterviewRecordingAdapter(R.layout.item_audio_record3);
        recycler.setAdapter(adapter);
        // Passing recycler lets the adapter watch its scrolling to decide when to call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; onError lowers it again on
                // failure.
                pageIndex++;
                loadAudioList(false);
            }
        }, recycler);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                swipeLayout.setRefreshing(true);
                // Load-more is disabled while page 1 is reloaded, so a load-more cannot fire and
                // raise pageIndex in the meantime. Both result paths of loadAudioList turn it back
                // on.
                adapter.setEnableLoadMore(false);
                loadAudioList(true);
            }
        });
        // The first load uses the refresh path with pageIndex 1, so it sets the initial rows with
        // setNewData.
        loadAudioList(true);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The clicked position is used directly as the index into the adapter's data. Only
                // tv_edit does anything.
                InterviewAudioEntity.ResultBean.AudioListBean audio = (InterviewAudioEntity.ResultBean.AudioListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // The dialog is dismissed right after the rename request is sent, without
                        // waiting for the reply.
                        InputDialog dialog = new InputDialog(InterviewRecordingActivity.this);
                        dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // audioId is turned into a string by concatenation; position is
                                // passed on so that the reply can update the same row.
                                renameAudio(audio.getAudioId() + "", dialog.getInput(), position);
                                dialog.dismiss();
                            }
                        });
                        dialog.setNoOnclickListener(new InputDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key stops playback, while InterviewAssistantActivity calls release instead.
        PlayerController.stop();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                // finish() only marks the activity to close, so stop() still runs in this call.
                PlayerController.stop();
                break;
            case R.id.iv_right:
                if (!recording) {
                    // With no recorder set, nothing happens and recording stays false, so a later
                    // tap can try again.
                    if (recorder != null) {
                        recorder.work();
                        // Saves the current customer's id and name under "recorder" and
                        // "recorderName" so that they can be read outside this activity.
                        SPUtils.getInstance().put("recorder", customerId);
                        SPUtils.getInstance().put("recorderName", customerName);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("录音已经开始，如需结束录音前往展业,点击面谈助手结束录音");
                        builder.setPositiveButton("知道了", (dialogInterface, i) -> dialogInterface.dismiss());
                        builder.show();
                        recording = true;
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Per instance, so once work() has been called, further taps on this screen do nothing until a
     * new instance is created.
     */
    private boolean recording = false;

    public void setRecorder(Worker worker) {
        recorder = worker;
    }

    /**
     * Static and belonging to this class, so it is a different field from
     * InterviewAssistantActivity.recorder and is shared by all instances of this activity.
     */
    public static Worker recorder;

    /**
     * Sends the audio id as "Id" together with the new name; the visible row is changed only after
     * the reply carries code 200.
     */
    private void renameAudio(String audioId, String audioName, int position) {
        ReminderApi reminderApi = new ReminderApi();
        Map<String, String> map = new HashMap();
        map.put("Id", audioId);
        map.put("audioName", audioName);
        reminderApi.getBirthdayRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure is only logged: the user sees no message and the row keeps its
                // old name.
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);

                JSONObject json = null;
                try {
                    json = new JSONObject(s);
                    int code = json.getInt("code");
                    if (code == 200) {
                        ((InterviewAudioEntity.ResultBean.AudioListBean) adapter.getData().get(position)).setAudioName(audioName);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that has no "code" field, is only printed, and
                    // the row keeps its old name.
                    e.printStackTrace();
                }
            }
        }, map);
    }
}
