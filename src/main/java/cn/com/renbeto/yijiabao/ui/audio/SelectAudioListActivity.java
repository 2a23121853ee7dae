/*
 * Shows a customer's recordings in a pull-to-refresh list and returns RESULT_OK to the caller when
 * the finish text is tapped. initViews reads customerId from the launching Intent, sets up the
 * RecyclerView with a SelectAudioListAdapter and starts the first load. A swipe resets page to 1
 * and loads again with refresh set. loadAudioList's callback replaces or appends adapter data and
 * stops the spinner. It also tells the adapter whether more pages remain by comparing the returned
 * count with 10. The back arrow finishes without setting a result.
 */
package cn.com.renbeto.yijiabao.ui.audio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.SelectAudioListAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//选择录音
public class SelectAudioListActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created in initViews before the first request, so every callback in loadAudioList can update
     * it.
     */
    SelectAudioListAdapter adapter;
    private String customerId;
    private boolean isLoading;
    private int pageSize;
    /**
     * Holds only the page parsed by the latest successful reply, replaced each time rather than
     * accumulated; it is null when the reply carries no result.
     */
    List<AudioListEntity.ResultBean> audioList;

    /**
     * Starts at 1 and is reset to 1 on each swipe. loadAudioList reads it only to choose between
     * loadMoreEnd(true) and loadMoreEnd() for a short page, and it is not put in the request map.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.list_refresh;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("选择录音");
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit.setText("完成");

        // If the launching Intent has no "customerId" extra this is null, and the request map then
        // carries a null value.
        customerId = getIntent().getStringExtra("customerId");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAudioListAdapter(R.layout.item_audio_record);
        recycler.setAdapter(adapter);
        swipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset and load-more is disabled for the duration of the refresh.
                // onResponse turns load-more back on only after a non-empty refresh.
                page = 1;
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadAudioList(true);
            }
        });
        // The first load passes refresh=true, so its entries replace the adapter data instead of
        // being appended.
        loadAudioList(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 0 redraws the rows already held by the adapter; no new
        // request is made.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the recordings for customerId. On code 200 with at least one entry, the entries go
     * to the adapter. On code 200 with a null or empty list, the "暂无录音" empty view is shown. Any
     * other code shows the server message. Request errors stop the spinner and show a message.
     */
    private void loadAudioList(final boolean refresh) {

        // A new ReminderApi is made for each load. The request carries only customerId, and the
        // reply arrives through the StringCallback below.
        ReminderApi reminderApi=new ReminderApi();
        Map<String, String> map = new HashMap<>();
        map.put("customerId", customerId);

        reminderApi.updateRemind(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("AudioList", new Object[]{e.getMessage()});
                swipeLayout.setRefreshing(false);
                ToastUtils.showShort("加载失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("AudioList",response);
                AudioListEntity entity = new Gson().fromJson(response, AudioListEntity.class);
                if (entity.getCode()==200){
                    audioList = entity.getResult();
                    if (audioList != null && audioList.size() >= 1) {
                        if (refresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            // The refresh spinner is also stopped for an empty list or a failed request.
                            swipeLayout.setRefreshing(false);
                        } else {
                            if (audioList.size() > 0) {
                                adapter.addData((Collection) audioList);
                            }
                        }
                        // Example: page 1 with 7 entries calls loadMoreEnd(true), page 2 with 7
                        // entries calls loadMoreEnd(), and exactly 10 entries call
                        // loadMoreComplete. Within this class page is only ever set to 1, so any
                        // short page takes the first branch.
                        if (page == 1 && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (audioList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        swipeLayout.setRefreshing(false);
                        // An empty first page or refresh clears the rows shown before.
                        if (refresh) {
                            adapter.setNewData(audioList);
                        }
                        // The view is inflated against the RecyclerView's parent with attach set
                        // to false, so it gets that parent's layout params without being added to
                        // it. A fresh empty view is built on each empty reply.
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        TextView tv_desc = view.findViewById(R.id.tv_desc);
                        tv_desc.setText("暂无录音");
                        adapter.setEmptyView(view);
                        // When adapter.getData() has no entries, the list background is set to white.
                        if (adapter.getData().size() < 1) {
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    }
                }else {
                    // A non-200 code leaves the adapter data and paging state unchanged and only
                    // shows entity.getMsg().
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are filled by
        // SelectAudioListActivity_ViewBinding once the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED. The
        // finish text returns RESULT_OK with no data Intent.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
