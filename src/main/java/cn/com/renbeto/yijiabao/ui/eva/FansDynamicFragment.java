/*
 * Shows a paged, pull-to-refresh list of items fetched from
 * ApiPaths.DynamicUrls.myFansDynamicListUrl, ten per page, through FansDynamicAdapter. initView
 * wires the views and listeners, then makes the first request. Swipe refresh, the adapter's
 * load-more and a "dynamicUpdate" notification each set the shared pageNo and call initData. The
 * reply callback reads pageNo again to decide whether to replace the list or append to it. Tapping
 * an item opens DynamicDetailActivity with its id, the share child fetches share settings through
 * loadShareInfo, and the observer added in initView is removed in onDestroyView.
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
import cn.com.renbeto.yijiabao.ui.eva.adapter.FansDynamicAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicBeans;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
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
 * The lint suppression covers the one-argument constructor; when Android re-creates the fragment
 * it uses the no-argument one, so extra is null then.
 */
@SuppressLint("ValidFragment")
public class FansDynamicFragment extends XFragment {
    /**
     * Set by FansDynamicFragment_ViewBinding from R.id.recycler and set back to null by its
     * unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Holds only the items of the latest successful page reply, not the whole list, and is still
     * null when initView hands it to the adapter.
     */
    private List<DynamicBeans.DynamicItem> dynamics;
    FansDynamicAdapter adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * A 1-based page number. Refresh, load-more, the notification listener and the error path all
     * write it, and the callbacks read it to tell page 1 from later pages.
     */
    int pageNo = 1;
    /**
     * Created in initView, so initData and loadShareInfo must not run before initView.
     */
    EvaApi dynamicApi;
    String extra;


    @Override
    public int getLayoutId() {
        // This layout must contain R.id.recycler and R.id.swipeLayout, because the binding
        // requires both views.
        return R.layout.fragment_friends;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    /**
     * Posts the item id and, on code 200, opens a share window with the URL, title, text and
     * picture URL from result. Any other code shows the server's msg, and a failure is only
     * logged.
     */
    private void loadShareInfo(String dynamicId) {
        Map<String, String> bodyBean = new HashMap<>();
        bodyBean.put("dynamicId",dynamicId);
        dynamicApi.postBodyToUrl(ApiPaths.QuestionUrls.dynamicShareConfigUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // The result field is parsed before code is checked, so it is read on every reply.
                JSONObject object = JSONObject.parseObject(jsonObject.getString("result"));
                if (jsonObject.getIntValue("code") == 200) {
                    // The window is anchored to the view id R.id.commitOrShareImg.
                    SharePopWindow sharePopWindow = new SharePopWindow(getActivity(), R.id.commitOrShareImg);
                    sharePopWindow.setUrl(object.getString("shareUrl"), object.getString("shareTitle"), object.getString("shareText"), object.getString("sharePicUrl"));
                    sharePopWindow.createPopupWindow();
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }
            }
        }, bodyBean);
    }

    /**
     * Sends pageNo with a fixed page size of 10. The "< 10" checks below depend on that size to
     * treat a short page as the last one.
     */
    private void initData() {
        // The page this request asks for; its reply is dropped once pageNo has moved on.
        final int requestPage = pageNo;
        Map<String, String> bodyBeans = new HashMap<>();
        bodyBeans.put("pageNo", pageNo + "");
        bodyBeans.put("pageSize", "10");
        dynamicApi.postBodyToUrl(ApiPaths.DynamicUrls.myFansDynamicListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (requestPage != pageNo) {
                    return;
                }
                // When the first page fails, the indicator stops and load-more, which onRefresh
                // turned off, is switched back on. When a later page fails, the indicator is left
                // as it is.
                if (pageNo == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    // Undoes the increment made in onLoadMoreRequested, so the next load-more asks
                    // for the same page again. For example, if page 3 fails, pageNo drops to 2 and
                    // the next scroll requests 3 again.
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);
                if (requestPage != pageNo) {
                    return;
                }
                // Runs before the body is parsed, so the indicator stops for every current reply,
                // including one with a non-200 code.
                mSwipeRefreshLayout.setRefreshing(false);
                Gson gson = new Gson();
                // The code and msg checked below come from the JSON body, not from the HTTP
                // status.
                DynamicBeans dynamicListBeans = gson.fromJson(response, DynamicBeans.class);
                if (dynamicListBeans.getCode() == 200) {
                    dynamics = dynamicListBeans.getData();
                    // A null or empty list clears the loaded items on page 1; otherwise it is
                    // handled the same way, including a load-more that comes back empty.
                    if (dynamics == null || dynamics.size() < 1) {
                        if (pageNo == 1) {
                            adapter.setNewData(dynamics);
                        }
                        // Inflated against the RecyclerView's parent without being attached, and a
                        // new empty view is set on each empty reply.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreEnd();
                    } else {
                        // Replies for a page other than the current pageNo were dropped above.
                        if (pageNo == 1) {
                            adapter.setNewData(dynamics);
                            // fewer than a full page: nothing more to load
                            if (dynamics.size() < 10) {
                                // The true argument asks the adapter to hide its end-of-list
                                // footer when the first page is short.
                                adapter.loadMoreEnd(true);
                            }
                        } else {
                            // following pages are appended to the loaded items
                            adapter.addData((Collection) dynamics);
                            if (dynamics.size() < 10) {
                                // A short later page ends loading and leaves the footer shown,
                                // while a full one only completes this load so another page can be
                                // asked for. For example, with 25 items the pages hold 10, 10 and
                                // 5, so page 2 completes and page 3 ends.
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                } else {
                    // Any code other than 200 passes the server's msg to ToastUtils.showShort and makes no adapter
                    // call.
                    ToastUtils.showShort(dynamicListBeans.getMsg());
                }
            }
        },bodyBeans);

    }
    /**
     * Used when Android re-creates the fragment, and leaves extra null.
     */
    public FansDynamicFragment() {
    }

    @SuppressLint("ValidFragment")
    public FansDynamicFragment(String extra) {
        this.extra = extra;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The API client and adapter are created here, before any listener can fire or initData
        // runs.
        dynamicApi = new EvaApi();
        adapter = new FansDynamicAdapter(dynamics);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Resetting pageNo before initData makes the request ask for page 1. It also means
                // any load-more reply still in flight fails the requestPage check and is dropped.
                pageNo = 1;
                // Load-more is turned off during the refresh so that scrolling cannot start a
                // competing request. The page-1 error path turns it back on.
                adapter.setEnableLoadMore(false);
                initData();
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, and onError decrements it again if the request
                // fails.
                pageNo = pageNo + 1;
                initData();
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Reads the item from the adapter's list by position and sends its id as a string
                // extra named dynamicId.
                DynamicBeans.DynamicItem bean = (DynamicBeans.DynamicItem) baseQuickAdapter.getData().get(i);
                ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId", bean.getId() + ""));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The iv, attend and like children have no action here.
                switch (view.getId()) {
                    case R.id.iv:
                        break;
                    case R.id.attend:

                        break;
                    case R.id.jubao:
                        // Shows a centred list of two options. Picking the first one only shows a
                        // toast and sends nothing to the server.
                        new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(true)
                                .asCenterList(null, new String[]{"举报", "取消"},
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                if (text.equals("举报")) {
                                                    ToastUtils.showShort("举报成功");
                                                }
                                            }
                                        })
                                .bindItemLayout(R.layout._xpopup_adapter_text_more)
                                .show();
                        break;
                    case R.id.like:
                        break;
                    case R.id.comment:
                        // Opens the same detail screen as tapping the item itself.
                        ActivityUtils.startActivity(new Intent(getActivity(), DynamicDetailActivity.class).putExtra("dynamicId", ((DynamicBeans.DynamicItem) baseQuickAdapter.getData().get(i)).getId() + ""));
                        break;
                    case R.id.transmit:
                        loadShareInfo(((DynamicBeans.DynamicItem) baseQuickAdapter.getData().get(i)).getId() + "");
                        break;
                }
            }
        });

        // The first load starts only after every listener is registered.
        initData();
        NotificationCenter.getInstance().addObserver("dynamicUpdate", dynamicUpdateListener);

    }

    /**
     * Any "dynamicUpdate" post reloads from page 1 and ignores both arguments. Unlike swipe
     * refresh, it neither shows the indicator nor calls adapter.setEnableLoadMore(false).
     */
    NotificationListener<String> dynamicUpdateListener=new NotificationListener<String>() {
        @Override
        public void onNotify(String s, String o) {
            pageNo=1;
            initData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addObserver in initView, so later posts no longer call initData once this
        // fragment's views are gone.
        NotificationCenter.getInstance().removeObserver("dynamicUpdate",dynamicUpdateListener);

    }
}
