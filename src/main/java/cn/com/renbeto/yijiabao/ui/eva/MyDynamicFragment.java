/*
 * Shows a paged feed of dynamic posts in a RecyclerView, fetched ten at a time through EvaApi and
 * parsed with Gson. The shared pageNo field drives every request: pull-to-refresh, the
 * "dynamicUpdate" notification and onActivityResult all call initData, load-more increments it
 * first, and failed requests step it back. initView must run before any request, because it
 * creates evaApi and the adapter that every callback touches. Item taps open
 * DynamicDetailActivity, and the forward button fetches share data and opens a SharePopWindow. The
 * notification listener added in initView is removed in onDestroyView.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.eva.adapter.MyDynamicAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListResponse;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The lint suppression is needed because of the constructor that takes source; Android recreates
 * fragments through the no-argument constructor, so a recreated instance has source set to null.
 */
@SuppressLint("ValidFragment")
public class MyDynamicFragment extends XFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One-based number of the last requested page: load-more increments it before requesting,
     * refresh and the update notification reset it to 1, and a failed later-page request
     * decrements it.
     */
    int pageNo = 1;
    EvaApi evaApi;

    MyDynamicAdapter adapter;
    /**
     * Holds only the list from the most recent successful response, not the whole feed the adapter
     * shows; it is still null when initView hands it to the adapter.
     */
    private List<DynamicListResponse.DynamicData.DynamicItem> items;

    String source;

    @SuppressLint("ValidFragment")
    public MyDynamicFragment(String source) {
        super();
        this.source = source;
    }

    public MyDynamicFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 分享
     */
    private void share(String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", dynamicId);

        evaApi.postBodyToUrl(ApiPaths.Share.DYNAMIC_SHARE_INFO,
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                        // Failures are only logged; the user gets no message.
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);

                        JSONObject json = JSON.parseObject(response);
                        // The result value is read as text and parsed a second time into its own
                        // object, before code is checked; it supplies shareUrl, shareTitle,
                        // shareText and sharePicUrl below.
                        JSONObject result = JSON.parseObject(json.getString("result"));


                        // Only code 200 builds the share popup, anchored to R.id.commitOrShareImg.
                        // Any other code passes the server's msg to ToastUtils.showShort.
                        if (json.getIntValue("code") == 200) {
                            SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.commitOrShareImg);
                            sharePopWindow.setUrl(result.getString("shareUrl")
                                    , result.getString("shareTitle")
                                    , result.getString("shareText")
                                    , result.getString("sharePicUrl"));
                            sharePopWindow.createPopupWindow();
                        } else {
                            ToastUtils.showShort(json.getString("msg"));
                        }

                    }
                },
                params
        );
    }

    private void initData() {

        // The page size is fixed at 10, and the "fewer than 10" tests in onResponse compare
        // against the same figure, so the two must change together.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");

        evaApi.postDynamicList(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Stops the refresh spinner. A failed page 1 turns load-more back on, since
                // onRefresh turned it off; a failed later page undoes the increment and resets the
                // footer so scrolling can retry.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e(new Object[]{e.getMessage()});
                if (pageNo == 1) {
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.d(response);

                DynamicListResponse dynamicListResponse = new Gson().fromJson(response, DynamicListResponse.class);
                if (dynamicListResponse.getCode() == 200) {
                    // Overwritten with this page's list only; earlier pages live only inside the
                    // adapter.
                    items = dynamicListResponse.getData().getList();
                    // A missing or empty list on any page, including a later one, goes down this
                    // branch; on page 1 it also clears the loaded items.
                    if (items == null || items.size() < 1) {
                        if (pageNo == 1) {
                            adapter.setNewData(items);
                        }
                        // 空布局
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreEnd();
                    } else {
                        if (pageNo == 1) {
                            adapter.setNewData(items);
                            // Example: page 1 returns 7 items, so loadMoreEnd(true) ends paging
                            // and hides the end footer entirely; with exactly 10 items paging
                            // stays open and the next scroll requests page 2.
                            if (items.size() < 10) {
                                //禁用加载更多
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData((Collection) items);
                            // Example: page 3 returns 4 items, so paging ends with the footer
                            // shown; a full page of 10 calls loadMoreComplete, and if the next
                            // page is empty the branch above ends paging.
                            if (items.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }

                        }
                    }
                } else {
                    // A non-200 code shows the server's msg and then rolls back exactly as the
                    // error callback does.
                    ToastUtils.showShort(dynamicListResponse.getMsg());
                    if (pageNo == 1) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, params);

    }

    @Override
    protected void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // evaApi and adapter are created here and read by initData, share and togglePraise, so
        // nothing may request data before this point.
        evaApi = new EvaApi();

        adapter = new MyDynamicAdapter(items);
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh restarts from page 1 and switches load-more off so a scroll to
                        // the bottom cannot start a page request while page 1 reloads.
                        mSwipeRefreshLayout.setRefreshing(true);
                        pageNo = 1;
                        adapter.setEnableLoadMore(false);
                        initData();
                    }
                });

        // 设置滑动到底部加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is rolled back when the request fails, so the next scroll asks for the
                // same page again.
                pageNo++;
                initData();
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicListResponse.DynamicData.DynamicItem dynamicItem = ((DynamicListResponse.DynamicData.DynamicItem) adapter.getData().get(position));
                // The id is sent as a string extra and the screen is started with request code 1;
                // onActivityResult reloads without checking the code.
                com.blankj.utilcode.util.ActivityUtils.startActivityForResult(getActivity(), new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId", dynamicItem.getDynamicId() + ""), 1);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Children are dispatched by view id; like, ll_iv and attend fall through to
                // default and do nothing, so only jubao, transmit and comment react.
                switch (view.getId()) {
                    case R.id.jubao:

                        final String[] jubao = {"举报", "取消"};
                        new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(true)
                                .asCenterList(null, jubao, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Choosing the "举报" entry only shows a toast and sends no
                                        // request; the other entry does nothing.
                                        if (text.equals("举报")) {
                                            ToastUtils.showShort("举报成功");
                                        }
                                    }
                                }).bindItemLayout(R.layout._xpopup_adapter_text_more).show();
                        break;
                    case R.id.transmit:
                        share(((DynamicListResponse.DynamicData.DynamicItem) adapter.getData().get(position)).getDynamicId() + "");
                        break;
                    case R.id.like:
                    case R.id.ll_iv:
                    case R.id.attend:
                    default:
                        break;
                    case R.id.comment:

                        // Comments open the same detail screen but without a request code, so
                        // returning from it does not reload the list.
                        com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class)
                                .putExtra("dynamicId", ((DynamicListResponse.DynamicData.DynamicItem) adapter.getData().get(position)).getDynamicId() + ""));
                        break;
                }
            }
        });

        initData();


        // Pairs with the removal in onDestroyView, which keeps the listener from calling initData
        // after the view is gone.
        NotificationCenter.getInstance().addListener("dynamicUpdate", dynamicUpdateListener);
    }

    /**
     * 动态更新监听
     */
    NotificationListener<String> dynamicUpdateListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String obj) {

            // The payload is ignored; the feed reloads from page 1, but unlike pull-to-refresh it
            // neither shows the spinner nor turns load-more off.
            pageNo = 1;
            initData();
        }
    };

    /**
     * 点赞或者取消点赞
     */
    private void togglePraise(int position) {

        DynamicListResponse.DynamicData.DynamicItem item = items.get(position);
        String url;
        // Status "2" sends PRAISE and any other value sends CANCEL_PRAISE; on a 200 reply the
        // status flips and the count follows, e.g. status "2" with count 5 becomes status "1" with
        // count 6.
        if ("2".equals(item.getPraiseStatus())) {
            url = ApiPaths.Praise.PRAISE;
        } else {
            url = ApiPaths.Praise.CANCEL_PRAISE;
        }

        Map<String, String> params = new HashMap<>();
        params.put("dynamicId", item.getDynamicId() + "");


        evaApi.postBodyToUrl(url,
                new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {

                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);

                        JSONObject json = JSON.parseObject(response);

                        if (json.getIntValue("code") == 200) {
                            if ("2".equals(item.getPraiseStatus())) {
                                item.setPraiseStatus("1");
                                item.setPraiseCount(+item.getPraiseCount() + 1);
                            } else {
                                item.setPraiseStatus("2");
                                item.setPraiseCount(+item.getPraiseCount() - 1);
                            }

                            // setNewData hands the adapter the items list again so the changed
                            // count and status are redrawn; a non-200 reply changes nothing.
                            adapter.setNewData(items);
                        }
                    }
                },
                params
        );
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the page pageNo currently names, whatever the request or result code.
        initData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops "dynamicUpdate" notifications from calling initData after the view and its
        // RecyclerView are torn down.
        NotificationCenter.getInstance().removeListener("dynamicUpdate", dynamicUpdateListener);
    }
}
