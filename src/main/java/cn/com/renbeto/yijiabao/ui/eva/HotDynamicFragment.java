/*
 * Shows a paged list of hot dynamic items from evaApi.postHotDynamicList, ten per page, with
 * pull-to-refresh, load-more, item clicks that open DynamicDetailActivity and a share popup.
 * Refresh, load-more and the "dynamicUpdate" notification all change the shared pageNo and then
 * call initData. Each request keeps a copy of the page it asked for, and its reply is applied only
 * while pageNo still matches. initView loads the first page and registers the notification
 * listener, and onDestroyView removes that listener. The list, the swipe spinner and the load-more
 * footer all change only in those reply callbacks.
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
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.ui.eva.adapter.DynamicAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicListBean;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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

@SuppressLint("ValidFragment")
public class HotDynamicFragment extends XFragment {
    EvaApi evaApi;
    DynamicAdapter adapter;
    /**
     * Holds only the result of the latest successful reply, not every loaded page; it is still
     * unassigned when initView hands it to the adapter.
     */
    private List<DynamicListBean.DynamicItem> dynamicList;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based page number. Refresh and the notification reset it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again.
     */
    int pageNo = 1;
    // Reloads the first page when a "dynamicUpdate" notification arrives
    NotificationListener<String> updateListener = new NotificationListener<String>() {
        @Override
        public void onNotification(String name, String data) {
            pageNo = 1;
            initData();
        }
    };
    /**
     * Kept in a plain field rather than in fragment arguments; in the shown code it is only logged
     * by initData.
     */
    String arg;

    public HotDynamicFragment() {
    }

    @SuppressLint("ValidFragment")
    public HotDynamicFragment(String arg) {
        this.arg = arg;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        evaApi = new EvaApi();
        adapter = new DynamicAdapter(dynamicList);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                pageNo = 1;
                // Load-more is switched off so a scroll cannot raise pageNo while page 1 is
                // reloading; a failed page-1 request switches it back on.
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The number is raised before the request so that initData asks for the next page;
                // onError lowers it again, so page 3 failing leaves pageNo at 2 and the next
                // scroll asks for 3 again.
                pageNo++;
                initData();
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Read from the adapter: dynamicList holds only the newest page.
                DynamicListBean.DynamicItem item = (DynamicListBean.DynamicItem) quickAdapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class)
                        .putExtra("dynamicId", "" + item.getId()));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // These child views are matched only so that they fall through with no action.
                switch (view.getId()) {
                    case R.id.attend:
                    case R.id.bot:
                    case R.id.iv:
                    case R.id.like:
                    case R.id.ll_iv:
                        break;
                    case R.id.comment:
                        ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class)
                                .putExtra("dynamicId", "" + ((DynamicListBean.DynamicItem) quickAdapter.getItem(position)).getId()));
                        break;
                    case R.id.jubao:
                        // Opens a centered two-option popup that closes on an outside touch;
                        // choosing the first option only shows a short toast and sends no request,
                        // and the second option just closes it.
                        new XPopup.Builder(getContext()).dismissOnTouchOutside(true)
                                .asCenterList(null, new String[]{"举报", "取消"}, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        if (text.equals("举报")) {
                                            ToastUtils.showShort("举报成功");
                                        }
                                    }
                                }).bindItemLayout(R.layout._xpopup_adapter_text_more).show();
                        break;
                    case R.id.transmit:
                        // Sends the item's id as a string; shareDynamic opens the share window
                        // only after the server replies.
                        shareDynamic("" + ((DynamicListBean.DynamicItem) quickAdapter.getItem(position)).getId());
                        break;
                    default:
                        break;
                }
            }
        });
        initData();
        // Registered after the first load; onDestroyView removes the same listener object, so
        // notifications stop reaching this fragment once its view is gone.
        NotificationCenter.getInstance().addListener("dynamicUpdate", updateListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeListener("dynamicUpdate", updateListener);
    }

    /**
     * 加载动态列表
     */
    private void initData() {
        LogUtils.e(arg);
        // The page this request asks for; its reply is dropped once pageNo has moved on.
        final int requestPage = pageNo;
        // The page size is fixed at 10, and the reply handler compares against that count to
        // decide whether more pages exist.
        Map paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "" + pageNo);
        paramsMap.put("pageSize", "10");
        evaApi.postHotDynamicList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // Example: page 3 is in flight when the user refreshes, so pageNo becomes 1; the
                // late page-3 error has requestPage 3 and is ignored.
                if (requestPage != pageNo) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed later page rolls pageNo back and closes the footer; a failed first page
                // only re-enables the load-more that onRefresh turned off.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreComplete();
                } else {
                    adapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                if (requestPage != pageNo) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // If the code is not 200 the server message is shown and the list, paging state
                // and pageNo are left unchanged.
                DynamicListBean bean = new Gson().fromJson(response, DynamicListBean.class);
                if (bean.getCode() == 200) {
                    dynamicList = bean.getResult();
                    // A null or empty result takes the empty-view branch, on page 1 and on later
                    // pages alike; on page 1 it also clears the loaded items.
                    if (dynamicList != null && dynamicList.size() >= 1) {
                        if (pageNo == 1) {
                            adapter.setNewData(dynamicList);
                            // On page 1, fewer than 10 items means there is no page 2. For
                            // example, 7 items end loading here with the true flag, unlike the
                            // later-page call.
                            if (dynamicList.size() < 10) {
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            adapter.addData((Collection) dynamicList);
                            // A full page of 10 keeps load-more open; 4 items means this was the
                            // last page.
                            if (dynamicList.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        if (pageNo == 1) {
                            adapter.setNewData(dynamicList);
                        }
                        // The parent is passed only for layout parameters and attachToRoot is
                        // false, because the adapter places the empty view itself.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view,
                                (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        }, paramsMap);
    }

    /**
     * 获取分享信息并弹出分享窗口
     */
    private void shareDynamic(String dynamicId) {
        // Sends the item's id. The reply's "result" field is parsed again as its own JSON object
        // before the code is checked. A code of 200 fills a SharePopWindow with the four share
        // fields, and any other code shows the server's msg.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("dynamicId", dynamicId);
        evaApi.postBodyToUrl(ApiPaths.ShareUrls.dynamicShareUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                JSONObject result = JSONObject.parseObject(object.getString("result"));
                if (object.getIntValue("code") == 200) {
                    SharePopWindow window = new SharePopWindow(getActivity(), R.id.commitOrShareImg);
                    window.setUrl(result.getString("shareUrl"), result.getString("shareTitle"),
                            result.getString("shareText"), result.getString("sharePicUrl"));
                    window.createPopupWindow();
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, paramsMap);
    }

    /**
     * Posts page 1 with a size of 10, using the key "pageNum" rather than "pageNo", to
     * dynamicPageUrl through RequestUtil, and only logs the reply.
     */
    private void loadDynamicPage() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNum", "1");
        paramsMap.put("pageSize", "10");
        RequestUtil.postMapTo(ApiPaths.DynamicUrls.dynamicPageUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
            }
        }, paramsMap);
    }

    /**
     * 点赞 / 取消点赞
     */
    private void toggleLike(int position) {
        // The position is read from dynamicList, and the same item object is updated in the reply
        // callback.
        final DynamicListBean.DynamicItem item = dynamicList.get(position);
        // status "2" means not liked yet, so the like request is sent
        String url = "2".equals(item.getLikeStatus()) ? ApiPaths.DynamicUrls.likeUrl : ApiPaths.DynamicUrls.cancelLikeUrl;
        Map paramsMap = new HashMap<>();
        paramsMap.put("dynamicId", "" + item.getId());
        evaApi.postBodyToUrl(url, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                if (object.getIntValue("code") == 200) {
                    // The status is read again when the reply arrives, and only this callback
                    // changes it. For example, status "2" with 5 likes becomes "1" with 6, and "1"
                    // with 6 becomes "2" with 5.
                    if ("2".equals(item.getLikeStatus())) {
                        item.setLikeStatus("1");
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeStatus("2");
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                    adapter.setNewData(dynamicList);
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, paramsMap);
    }

    @Override
    public Object newP() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void showToast() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
