/*
 * Lists audio reminder records from ReminderApi in a pull-to-refresh RecyclerView and lets the
 * user rename an entry through an input dialog. initView wires the adapter, the child-click rename
 * flow and the refresh listener, then loads the first page. loadAudioList either replaces the
 * adapter data on a refresh or appends to it, and sets the load-more state from the page size.
 * updateAudioName sends the new name and, on code 200, writes it into audioList and hands that
 * list back to the adapter. pageIndex and audioList are shared across these callbacks.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.AssociationAdapter;
import cn.com.renbeto.yijiabao.api.ReminderApi;
import cn.com.renbeto.yijiabao.entity.AudioListEntity;
import cn.com.renbeto.yijiabao.widget.InputDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AssociationFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    AssociationAdapter adapter;
    /**
     * Reset to 1 on every pull-to-refresh; loadAudioList compares it with 1 to choose how a short
     * page ends load-more.
     */
    int pageIndex = 1;
    /**
     * Holds only the result of the latest successful load and is replaced on each response with
     * code 200; updateAudioName searches it for the renamed entry.
     */
    List<AudioListEntity.ResultBean> audioList;

    @Override
    public int getLayoutId() {
        return R.layout.list_no_title;
    }

    @Override
    protected void initView() {

        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AssociationAdapter(R.layout.item_audio_record2);
        recycler.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter at the clicked position, and its id is turned
                // into a string for the rename request.
                AudioListEntity.ResultBean item = (AudioListEntity.ResultBean) adapter.getItem(position);
                String id = item.getId() + "";

                // A new dialog is built for each click; both buttons dismiss it, and only the yes
                // button sends the rename.
                InputDialog dialog = new InputDialog(mContext);

                dialog.setYesOnclickListener(new InputDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The id is passed so the renamed entry can be found in audioList when
                        // the response arrives.
                        updateAudioName(id, dialog.getInput(), position);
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
            }

        });

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;

                // The spinner is shown and load-more is turned off until the answer arrives; the
                // error path and a non-empty refresh turn load-more back on.
                swipeLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);

                loadAudioList(true);
            }
        });


        loadAudioList(true);

    }

    public void loadAudioList(final boolean isRefresh) {

        ReminderApi api = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        api.getRemindList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e("AudioList", e.getMessage());
                // The spinner is cleared in either mode, but load-more is re-enabled only for a
                // refresh, because onRefresh turned it off.
                swipeLayout.setRefreshing(false);
                if (isRefresh) {
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("AudioList", response);
                Gson gson = new Gson();
                AudioListEntity entity = gson.fromJson(response, AudioListEntity.class);
                if (entity.getCode() == 200) {

                    audioList = entity.getResult();

                    // An empty or missing result sets the empty view and ends load-more. Rows
                    // already in the adapter stay, and swiping is disabled and the background set
                    // to white only when the adapter holds none.
                    if (audioList == null || audioList.size() < 1) {
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            swipeLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                        swipeLayout.setRefreshing(false);

                    } else {


                        // A refresh replaces the adapter data and restores load-more; otherwise
                        // the page is appended to what is already shown.
                        if (isRefresh) {
                            adapter.setNewData(audioList);
                            adapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {

                            if (audioList.size() > 0)
                                adapter.addData((Collection<AudioListEntity.ResultBean>) audioList);
                        }

                        // The first page and later pages are tested against 10 in different calls;
                        // only a result of at least 10 items reaches adapter.loadMoreComplete().
                        if (pageIndex == 1 && audioList.size() < 10) {
                            // Example: with pageIndex 1, a page of 7 items lands here, while a
                            // page of 10 or more reaches loadMoreComplete(); with any other
                            // pageIndex, a page of 4 goes to loadMoreEnd() below.
                            adapter.loadMoreEnd(true);
                        } else {
                            if (audioList.size() < 10) {
                                adapter.loadMoreEnd();

                            } else {
                                adapter.loadMoreComplete();

                            }
                        }
                    }


                } else {
                    // Any other code only shows the server msg; the spinner and load-more state
                    // are left as they are.
                    ToastUtils.showShort(entity.getMsg());
                }

            }
        });


    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    private void updateAudioName(String id, String audioName, int position) {
        ReminderApi api = new ReminderApi();
        Map<String, String> map = new HashMap<>();
        // The record id goes under the key "Id" with a capital I, next to the new name, and the
        // request is sent through getBirthdayRemind.
        map.put("Id", id);
        map.put("audioName", audioName);

        api.getBirthdayRemind(new StringCallback() {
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
                        // The entry is looked up by its id, so a reload of audioList in between
                        // does not rename a different record.
                        if (audioList != null) {
                            for (AudioListEntity.ResultBean audio : audioList) {
                                // Ids are compared as strings, matching the id + "" conversion
                                // made when the dialog was opened.
                                if (id.equals(audio.getId() + "")) {
                                    audio.setAudioName(audioName);
                                    break;
                                }
                            }
                            // The adapter is given audioList again so the new name is drawn; when
                            // audioList is null, nothing on screen changes.
                            adapter.setNewData(audioList);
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


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showErrorDialog(String errorMsg) {

    }

}
