/*
 * Shows a paged list of LikeResult items in a RecyclerView, loaded from
 * ApiPaths.NotificationUrls.zanListUrl, with pull-to-refresh and load-more. initViews builds the
 * adapter and both listeners, then fires the first request. The refresh listener resets pageNo to
 * 1, and the load-more listener increments it before calling loadData. The loadData callbacks then
 * decide from the page size and current page whether more pages remain. pageNo is the only paging
 * state shared by these paths, so a failed page request steps it back and the next load-more asks
 * for the same page again.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.MyDynamicLikeAdapter;
import cn.com.renbeto.yijiabao.ui.eva.bean.LikeResult;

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

public class PraiseActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Created in initViews over likeList, which is still null at that point, so the list starts
     * empty until the first response arrives.
     */
    MyDynamicLikeAdapter adapter;

    ContentApi repository;

    String listUrl;

    /**
     * Holds only the most recent page from the server, not the accumulated rows; the adapter keeps
     * the full list.
     */
    List<LikeResult.LikeData.LikeItem> likeList ;
    /**
     * One-based page number sent with each request. Refresh sets it to 1, load-more adds 1, and a
     * failed load-more subtracts 1 again.
     */
    int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        return null;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
    private String lastTitle;
    /**
     * Requests page pageNo with a fixed page size of "10". refresh is true only for
     * pull-to-refresh; it picks which adapter call receives the page and whether the refresh
     * spinner is cleared. onError clears the spinner and steps a failed load-more page back.
     */
    private void loadData(final boolean refresh) {

        Map<String, String> map = new HashMap<>();
        // The page number is sent as a decimal string, for example "2".
        map.put("pageNo", pageNo+"");
        map.put("pageSize", "10");

        // The page-size and page-number map is passed as the last argument, and the callback runs
        // once per request with either onError or onResponse.
        repository.postToUrl(listUrl,new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
                // On page 1 there is no page to undo, so load-more, which onRefresh disables, is
                // switched back on. On a later page the counter is rolled back so a retry reloads
                // the same page.
                if (pageNo == 1) {
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String body) {
                LogUtils.d( body);

                // Only code 200 counts as success; any other code shows the server's msg instead
                // and is undone like a failed request.
                LikeResult likeResult = new Gson().fromJson(body, LikeResult.class);
                if (likeResult.getCode() == 200){
                    likeList = likeResult.getData().getList();
                    if (null == likeList || likeList.size() <1){
                        // A refresh that comes back empty clears the old rows and stops the
                        // spinner.
                        if (refresh) {
                            adapter.setNewData(likeList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The empty view is inflated against the RecyclerView's parent without
                        // attaching it, so the adapter can place it itself.
                        View notDataView =  getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(notDataView);
                        // When the adapter holds no rows at all, pull-to-refresh is disabled, so
                        // an empty first page leaves the screen without a way to refresh.
                        if (adapter.getData().size() <1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // An empty page always ends paging, whether it came from refresh or
                        // load-more.
                        adapter.loadMoreEnd();
                    } else {
                        // A refresh replaces all rows and re-enables load-more. A load-more
                        // appends the page to the existing rows.
                        if (refresh) {
                            adapter.setNewData(likeList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (likeList.size() >0) {
                                adapter.addData((Collection) likeList);
                            }
                        }
                        // With pageSize 10, a first page of 7 items calls loadMoreEnd(true), which
                        // hides the footer. Page 2 with 7 items calls loadMoreEnd() and shows the
                        // end footer. A full page of 10 calls loadMoreComplete, so scrolling can
                        // request page 3.
                        if (likeResult.getData().getCurrentPage()==1 && likeList.size()<likeResult.getData().getPageSize()){
                            adapter.loadMoreEnd(true);
                        }else if (likeList.size()<likeResult.getData().getPageSize()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();
                        }
                    }
                }else {
                    ToastUtils.showShort(likeResult.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (pageNo == 1) {
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, map);


    }


    @Override
    public void initViews() {
        tvTitle.setText("赞");
        listUrl = ApiPaths.NotificationUrls.zanListUrl;
        repository = new ContentApi();

        // The adapter is created before its listeners are set and before it is attached to the
        // RecyclerView.
        adapter = new MyDynamicLikeAdapter(likeList);
        BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is incremented before the request, so loadData always asks for the
                // page after the last one loaded.
                pageNo++;
                loadData(false);
            }
        };
        adapter.setOnLoadMoreListener(requestLoadMoreListener, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more fires when two items remain below the visible area, not only at the very end.
        adapter.setPreLoadNumber(2);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        //刷新样式
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        //下拉刷新事件回调
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next success replace the rows through setNewData.
                pageNo = 1;
                //下拉刷新需要做的操作
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off during a refresh so a scroll cannot request a later
                // page while page 1 is reloading. Both success and error paths switch it back on.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });

        //发送网络请求，获取需要加载到列表中的初始数据
        loadData(false);
    }
}
