/*
 * Shows one category's paged list of live and training items and opens the right screen when an
 * item is tapped. initView builds the adapter, wires the tap, load-more and pull-to-refresh
 * listeners, then calls loadData(true). loadData requests the page in pageNo, 10 items at a time.
 * Its callback either replaces the adapter's data (refresh) or appends to it (load-more), then
 * sets the footer state. pageNo is shared state: refresh resets it, load-more advances it, and a
 * failed load-more rolls it back. Taps route by login token, isLive and liveStatus to login, a
 * replay web page, the native player or a training web page.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.LiveDetailAdapter;
import cn.com.renbeto.yijiabao.api.OrgApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.LiveDetailEntity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.web.LiveWebViewActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.easefun.polyvsdk.live.activity.PolyvLivePlayerActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class LiveDetailFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last requested page, starting at 1. onRefresh sets it to 1, the load-more listener raises it
     * before calling loadData(false), and a failed load-more lowers it again so the next scroll
     * retries the same page.
     */
    int pageNo=1;
    /**
     * Sent as the code parameter, so it picks which category's items are listed.
     */
    String categoryCode;
    LiveDetailAdapter adapter;
    /**
     * Holds only the most recent page; each successful response overwrites it.
     */
    private List<LiveDetailEntity.ResultBean> resultList;

    public LiveDetailFragment() {
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * isRefresh true replaces the adapter's data with page 1, and false appends the page in
     * pageNo. The page size of 10 sent here is also the threshold used below to decide whether
     * more pages exist.
     */
    private void loadData(boolean isRefresh) {

            OrgApi orgApi = new OrgApi();
            Map<String, String> map = new HashMap<>();
            map.put("code", "" + categoryCode);
            map.put("pageNo", "" + pageNo);
            map.put("pageSize", "10");

            orgApi.getTrainList(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtils.e(e.getMessage());
                    // The spinner stops for both kinds of request. A refresh turns back on the
                    // load-more that onRefresh switched off. A failed load-more steps pageNo back
                    // so the same page is asked for again.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (isRefresh) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }

                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(response);
                    LiveDetailEntity liveDetailEntity = new Gson().fromJson(response, LiveDetailEntity.class);

                    // Only code 200 counts as success; any other code just shows the server's
                    // message.
                    if (liveDetailEntity.getCode() == 200) {
                        resultList = liveDetailEntity.getResult();

                        if (resultList != null && resultList.size() >= 1) {
                            if(isRefresh){
                                adapter.setNewData(resultList);
                                adapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }else {

                                if (resultList.size() > 0) {
                                    adapter.addData((Collection) resultList);
                                }
                            }
                            // Example: a first page of 7 items calls loadMoreEnd(true), which
                            // hides the no-more footer. A later page of 7 calls loadMoreEnd(),
                            // which shows that footer. Any full page of 10 calls loadMoreComplete,
                            // so the next scroll requests pageNo + 1.
                            if (pageNo == 1 && resultList.size() < 10) {
                                //第一页如果不够一页就不显示没有更多数据布局
                                adapter.loadMoreEnd(true);
                            } else {
                                if (resultList.size() < 10) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {

                            // Handles a null or empty page. On a refresh, the list is replaced by
                            // that empty result, and load-more plus the spinner are reset as in
                            // the success path.
                            if (isRefresh) {
                                adapter.setNewData(resultList);
                                adapter.setEnableLoadMore(true);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                            // Passing the parent with attach false lets the empty view take layout
                            // params from the recycler's container without being added to it here.
                            View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                            adapter.setEmptyView(emptyView);
                            // Only when nothing at all is loaded: pull-to-refresh is switched off
                            // and the list background turns white behind the empty view.
                            if (adapter.getData().size() < 1) {
                                mSwipeRefreshLayout.setEnabled(false);
                                mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                            // An empty page always marks the end of the list, whether it came from
                            // a refresh or a load-more.
                            adapter.loadMoreEnd();
                        }
                    } else {
                        ToastUtils.showShort(liveDetailEntity.getMsg());
                    }

                }
            }, map);
    }


    /**
     * Used for each category tab; categoryCode is later sent in every loadData request.
     */
    @SuppressLint("ValidFragment")
    public LiveDetailFragment(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {

        // The adapter must exist before the listeners and the first loadData, because every
        // callback below touches it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(layoutManager);
         adapter = new LiveDetailAdapter(R.layout.item_live_list);

        mRecyclerView.setAdapter(adapter);

        //条目的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                LogUtils.e("设备码----->" + Build.SERIAL);
                // SPUtils returns an empty string for a missing key, so an empty token means no
                // login. The tap then opens PwdLoginActivity with request code 0 instead of the
                // item.
                String token = SPUtils.getInstance().getString("token");
                if(token.equals("")){
                    startActivityForResult(new Intent(getContext(), PwdLoginActivity.class), 0);

                }
                else {
                    LiveDetailEntity.ResultBean item = (LiveDetailEntity.ResultBean) baseQuickAdapter.getItem(i);
                    // "Y" marks a live item. If its liveStatus is "end", the Polyv watch page for
                    // its channel opens in a web view. Any other status opens the native player.
                    // Items that are not live open the training web page.
                    if(item.getIsLive().equals("Y")) {
                        if ("end".equals(item.getLiveStatus())) {
                            Intent webviewIntent = new Intent(getContext(), LiveWebViewActivity.class);
                            String urlLive = "https://live.polyv.cn/watch/" + item.getChannelId();
                            webviewIntent.putExtra("url", urlLive);
                            webviewIntent.putExtra("title", "培训");
                            startActivity(webviewIntent);
                        } else {
                            // A missing user name falls back to a fixed guest label shown in the
                            // player.
                            String user_name = SPUtils.getInstance().getString("user_name");
                            if(user_name.equals("")){
                            user_name="游客";
                            }

                            // Build.getSerial() exists only from API 26 (O) and is
                            // permission-guarded, so it is reached only on API 26-28 when
                            // READ_PHONE_STATE is granted; every other path passes Build.SERIAL.
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                startActivity(PolyvLivePlayerActivity.newIntent(getActivity(), "YOUR_POLYV_USER_ID", item.getChannelId() + "", Build.SERIAL, user_name, false, false));
                            } else {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {

                                    startActivity(PolyvLivePlayerActivity.newIntent(getActivity(), "YOUR_POLYV_USER_ID", item.getChannelId() + "", Build.getSerial(), user_name, false, false));
                                } else {

                                    startActivity(PolyvLivePlayerActivity.newIntent(getActivity(), "YOUR_POLYV_USER_ID", item.getChannelId() + "", Build.SERIAL, user_name, false, false));

                                }
                            }

                        }
                    }else {

                        // The item id, the stored token and brokerId are appended unencoded as
                        // query parameters of the training page.
                        String trainUrl = ApiUrls.appUrl+"train.html?id=" + item.getId() + "&token=" + SPUtils.getInstance().getString("token")+"&brokerId="+SPUtils.getInstance().getString("brokerId");
                        Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                        intent.putExtra("url", trainUrl);
                        intent.putExtra("title", "培训");
                        startActivity(intent);
                    }

                }

            }
        });
        // Passing mRecyclerView lets the adapter watch its scrolling and fire this listener near
        // the end of the list. pageNo is advanced before the request.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadData(false);
            }
        },mRecyclerView);

        // Load-more fires once the list is scrolled to within two items of its end, not only at
        // the very last item.
        adapter.setPreLoadNumber(2);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh so a scroll cannot request page 2
                // while page 1 reloads. loadData(true) turns it back on in both its success and
                // error paths.
                pageNo=1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });
        // The first load uses refresh semantics with pageNo still 1.
        loadData(true);



    }

    @Override
    public Object newP() {
        return null;
    }
}
