/*
 * Lists audio recordings for this device in a pull-to-refresh RecyclerView and lets the user link
 * a recording to a customer or rename it. loadAudioList sends the Android ID to
 * ReminderApi.getAudioList and feeds the parsed result into SortOutAdapter; it runs again on
 * pull-to-refresh, after RelationCustomerActivity returns, and whenever a notification on topic
 * "a" re-runs initView. Renaming goes through InputDialog to renameAudio, which updates the
 * matching entry in the shared audioList when the server reports success. The subscription made in
 * initView is dropped in onDestroy.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.SortOutAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.ui.customer.RelationCustomerActivity;
import cn.com.renbeto.yijiabao.widget.InputDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SortOutFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Holds the most recent server result; loadAudioList replaces it and renameAudio edits it in
     * place.
     */
    List<AudioListEntity.ResultBean> audioList;
    /**
     * Reset to 1 on refresh, and read by loadAudioList to decide how load-more ends.
     */
    int page = 1;
    SortOutAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.list_no_title;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Each notification re-runs the whole of initView: a new adapter, a new subscribe call and a
     * reload from the first page.
     */
    NotificationListener<String> notificationListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String topic, String content) {
            LogUtils.e("NotificationCenter", "class is %s,topic is %s",getClass(),topic);
            initView();
        }
    };

    @Override
    protected void initView() {
        // Paired with the unsubscribe in onDestroy.
        NotificationCenter.getInstance().subscribe("a", notificationListener);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SortOutAdapter(R.layout.item_audio_record2);
        recycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AudioListEntity.ResultBean item = (AudioListEntity.ResultBean)adapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_add_cus:
                        String audioId = item.getId()+"";
                        Intent intent = new Intent(getActivity(), RelationCustomerActivity.class);
                        intent.putExtra("audioId",item.getId()+"");
                        intent.putExtra("audioPath",item.getLocalPath());
                        intent.putExtra("audioUrl",item.getAudioUrl());
                        intent.putExtra("audioName",item.getAudioName());
                        intent.putExtra("audioTime",item.getAudioTime());
                        intent.putExtra("startTime",item.getStartTime());
                        intent.putExtra("formatTime",item.getFormatTime());
                        intent.putExtra("fileSize",item.getFileSize());
                        // Request code 0; onActivityResult reloads the list whatever the result
                        // code is.
                        startActivityForResult(intent,0);
                        break;
                    case R.id.tv_edit:
                        InputDialog dialog = new InputDialog(mContext);
                        dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // The dialog closes at once and does not wait for the server to
                                // confirm the rename.
                                renameAudio(item.getId()+"",dialog.getInput(),position);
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
                }
            }
        });
        //颜色
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //开启下拉刷新
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;

                swipeLayout.setRefreshing(true);
                // Load-more is turned off while a refresh is running. It is turned back on by a
                // non-empty refresh response or by an error during a refresh.
                adapter.setEnableLoadMore(false);
                loadAudioList(true);
            }
        });
        loadAudioList(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadAudioList(true);
    }

    /**
     * isRefresh chooses between replacing the adapter's data and appending to it. It also decides
     * whether load-more is turned back on.
     */
    private void loadAudioList(final boolean isRefresh){
        ReminderApi api = new ReminderApi();
        Map<String,String> params = new HashMap<>();
        // The Android ID is the only request parameter, so the list is scoped to this device.
        params.put("appKey", DeviceUtils.getAndroidID());

        api.getAudioList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("AudioList",e.getMessage());
                swipeLayout.setRefreshing(false);
                // Only a refresh turned load-more off, so only a refresh turns it back on here.
                if (isRefresh) {
                    adapter.setEnableLoadMore(true);
                }
                // String.valueOf shows "null" when the exception has no message.
                ToastUtils.showShort(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("AudioList",response);
                AudioListEntity entity = new Gson().fromJson(response,AudioListEntity.class);
                // Only code 200 counts as success; any other code shows the server's msg.
                if (entity.getCode() == 200){
                    audioList = entity.getResult();
                    if (audioList == null || audioList.size() < 1) {
                        View emptyView;
                        // The layout is inflated against the recycler's parent for layout
                        // parameters but not attached, because the adapter places the empty view
                        // itself.
                        emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // Pull-to-refresh is turned off only when the adapter holds no items at
                        // all, not merely when this response is empty.
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        swipeLayout.setRefreshing(false);
                    } else {
                        if (isRefresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            if (audioList.size()>0){
                                adapter.addData((Collection) audioList);
                            }
                        }
                        // Fewer than 10 items means no further page exists. For example, 7 items
                        // on page 1 call loadMoreEnd(true), whose true argument hides the end
                        // footer. 7 items on a later page call loadMoreEnd() and show it. 10 or
                        // more call loadMoreComplete, which lets another load-more start.
                        if ((page == 1) && audioList.size() < 10) {
                            adapter.loadMoreEnd(true);
                        }else if(audioList.size() < 10) {
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }
                }else {
                    ToastUtils.showShort(entity.getMsg());
                }
                // Stops the spinner after every response, including failure codes and empty
                // results.
                swipeLayout.setRefreshing(false);
            }
        },params);
    }

    /**
     * Sends the new name with the id under the key "Id"; on success the local list is patched, not
     * reloaded.
     */
    private void renameAudio(final String id,final String audioName, final int pos){
        ReminderApi reminderApi = new ReminderApi();

        Map<String,String> params = new HashMap<>();
        params.put("Id",id);
        params.put("audioName",audioName);
        reminderApi.updateAudioName(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject json = new JSONObject(response);

                    // getInt throws JSONException when "code" is missing, which the catch below
                    // only prints.
                    int code = json.getInt("code");

                    if (code == 200){
                        if (audioList != null) {
                            for (AudioListEntity.ResultBean audio : audioList) {
                                // Ids are compared as strings, and only the first matching entry
                                // is renamed.
                                if (id.equals(audio.getId() + "")) {
                                    audio.setAudioName(audioName);
                                    break;
                                }
                            }
                            // Resets the adapter to audioList so the new name is drawn.
                            adapter.setNewData(audioList);
                        }
                    }else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },params);
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showErrorDialog(String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, so later notifications on topic "a" no longer
        // reach this fragment.
        NotificationCenter.getInstance().unsubscribe("a", notificationListener);
    }
}
