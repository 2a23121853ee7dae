/*
 * Shows a paged list of NewsRemindEntity results for the stored broker, ten per page, and opens
 * the read list for an item when it is tapped. initViews() sets up the adapter with load-more,
 * item clicks and pull-to-refresh, then loads page 1 through loadReminds. loadReminds sends
 * brokerId, type "2", the page size and pageIndex to ArticleApi.updateArticle and parses the reply
 * with Gson. pageIndex is shared state: load-more raises it before the request, refresh sets it to
 * 1, and a failed load-more lowers it again. The title-bar edit text sends brokerId and type to
 * getArticles and only logs the reply.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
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
import cn.com.renbeto.yijiabao.adapter.NewRemindAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.entity.NewsRemindEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsRemindActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    NewRemindAdapter adapter;
    ArticleApi api;
    List<NewsRemindEntity.ResultBean> reminds;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    private String remindId;

    /**
     * isLoad is true for the first load and for refresh, and false for load-more pages. The two
     * paths call setNewData and addData.
     */
    private void loadReminds(boolean isLoad) {
        // Every value is a string; for page 3 the request carries pageSize "10" and pagination
        // "3".
        Map map = new HashMap();
        map.put("pageSize", "10");
        map.put("pagination", "" + pageIndex);
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("type", "2");
        api.updateArticle(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                mSwipeRefreshLayout.setRefreshing(false);
                // Only a failed load-more undoes the pageIndex++ from onLoadMoreRequested, so the
                // next attempt asks for the same page; a failed first load or refresh leaves
                // pageIndex at 1.
                if (!isLoad) {
                    pageIndex--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // The spinner is stopped before parsing, so it goes off even when the code is not
                // 200.
                mSwipeRefreshLayout.setRefreshing(false);
                NewsRemindEntity entity = new Gson().fromJson(response, NewsRemindEntity.class);
                int code = entity.getCode();
                if (code == 200) {//成功

                    reminds = entity.getResult();
                    if (reminds != null && reminds.size() >= 1) {
                        if (isLoad) {
                            // A first load or refresh replaces the list and re-enables load-more,
                            // which onRefresh turned off.
                            adapter.setNewData(reminds);
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (reminds.size() > 0) {
                                // Load-more pages are appended after the rows already shown.
                                adapter.addData((Collection) reminds);
                            }
                        }
                        // Only a page shorter than pageSize reaches loadMoreEnd(true) or loadMoreEnd().
                        // For example, 4 items on page 1 call loadMoreEnd(true), 4 on page 2 call
                        // loadMoreEnd(), and 10 on any page call loadMoreComplete().
                        if (pageIndex == 1 && reminds.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (reminds.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Null or empty result: the empty layout is passed to the adapter, and
                        // pull-to-refresh is turned off only when adapter.getData() holds nothing.
                        View emptyView = NewsRemindActivity.this.getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // When a load-more page comes back empty, the earlier rows remain and
                        // refresh stays enabled; the swipe is disabled only when the adapter never
                        // received any rows.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(NewsRemindActivity.this.getResources().getColor(R.color.white));
                        }
                        // Marks the end of the data so no further page is requested for this
                        // result.
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A non-200 code shows the server's message and leaves the adapter and
                    // pageIndex as they were.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, map);
    }

    /**
     * Sends brokerId and type "2" through ArticleApi.getArticles; the reply and any error are only
     * logged, and the list on screen is not reloaded.
     */
    private void markAllRead() {
        Map<String, String> map = new HashMap<>();
        map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        map.put("type", "2");
        api.getArticles(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
            }
        }, map);
    }

    int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        tvTitle.setText("头条获客提醒");
        // tv_edit is made visible here and serves as the mark-all-read action handled in
        // onViewClicked.
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("全部标记已读");
        api = new ArticleApi();
        adapter = new NewRemindAdapter(R.layout.item_news_remind);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Runs when the list scrolls near its end; raising the number before the call
                // makes the request ask for the next page, e.g. after page 1 it sends pagination
                // "2".
                pageIndex++;
                loadReminds(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsRemindEntity.ResultBean item = (NewsRemindEntity.ResultBean) adapter.getItem(position);
                // The item id goes as the string extra "id", which NewsReadActivity sends as its
                // request id.
                ActivityUtils.startActivity(new Intent(NewsRemindActivity.this, NewsReadActivity.class).putExtra("id", "" + item.getId()));

            }
        });
        adapter.setPreLoadNumber(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and calls adapter.setEnableLoadMore(false) before
                // reloading with isLoad true.
                pageIndex = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadReminds(true);
            }
        });
        loadReminds(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        // The binding routes both ids to this method, so the switch separates back from
        // mark-all-read; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                markAllRead();
                break;
        }
    }
}
