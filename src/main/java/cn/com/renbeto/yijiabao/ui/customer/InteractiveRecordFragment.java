/*
 * Shows a paged list of interaction records for the stored cid, ten rows per page, with
 * pull-to-refresh and load-more. The pageNo field is shared by both paths: refresh resets it to 1,
 * load-more raises it before each request, and a failed load-more lowers it again. loadData's
 * isRefresh flag decides whether a page replaces the adapter's rows or is appended to them.
 * NewsAdapter then renders each record with coloured spans.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.InteractiveRecordEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.newbase.ApiPaths;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class InteractiveRecordFragment extends XFragment {
    /**
     * Holds only the most recently fetched page; the adapter keeps the accumulated rows.
     */
    private List<InteractiveRecordEntity.ResultBeanX.ResultBean> records;
    ArticleApi articleApi;
    /**
     * A 1-based page number, raised before each load-more request and reset to 1 on refresh.
     */
    int pageNo = 1;
    NewsAdapter adapter;
    int type;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * When the system recreates the fragment it uses the no-arg constructor, so type falls back to
     * 0.
     */
    @SuppressLint("ValidFragment")
    public InteractiveRecordFragment(int type) {
        this.type = type;
    }

    public InteractiveRecordFragment() {
    }

    private void loadData(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        params.put("pageNo", pageNo + "");
        // The page size must stay equal to the 10 used below to decide whether more pages exist.
        params.put("pageSize", "10");

        RequestUtil.postMapTo(ApiPaths.CustomerApi.interactList, new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed refresh re-enables the load-more that onRefresh turned off. A failed
                // load-more lowers pageNo again, so the next attempt asks for the same page.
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
                mSwipeRefreshLayout.setRefreshing(false);
                InteractiveRecordEntity entity = new Gson().fromJson(response, InteractiveRecordEntity.class);
                if (entity.getCode() == 200) {
                    records = entity.getResult().getResult();
                    // An empty or missing page on refresh clears the list and shows the empty
                    // view. On load-more it only ends paging and keeps the existing rows.
                    if (records == null || records.size() < 1) {
                        if (isRefresh) {
                            adapter.setNewData(records);
                        }
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // The white background is applied only when the adapter holds no rows at
                        // all.
                        if (adapter.getData().size() < 1) {
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (isRefresh) {
                            adapter.setNewData(records);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (records.size() > 0) {
                                adapter.addData(records);
                            }
                        }

                        // For example, a first page of 7 rows calls loadMoreEnd(true), which ends
                        // paging without the end footer. Page 3 with 4 rows calls loadMoreEnd(),
                        // which shows it. A page of exactly 10 calls loadMoreComplete, so the next
                        // scroll requests one more page; if that page is empty, the empty-page
                        // branch above ends paging.
                        if (pageNo == 1 && records.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (records.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                } else {
                    // A non-200 code is only logged, and the list is left as it was.
                    LogUtils.e(new Object[]{entity.getMsg() + response});
                }
            }

        }, params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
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

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        articleApi = new ArticleApi();
        adapter = new NewsAdapter(R.layout.item_interactive_customer4);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request; onError undoes this if the request
                // fails.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);

        // Load-more fires when the list is scrolled to within two items of its end.
        adapter.setPreLoadNumber(2);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off during a refresh so a page request can't run alongside
                // the reload; onResponse or onError switches it back on.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });


        // The first load runs as a refresh, so it replaces the list and enables paging.
        loadData(true);

    }

    public class NewsAdapter extends BaseQuickAdapter<InteractiveRecordEntity.ResultBeanX.ResultBean, BaseViewHolder> {


        public NewsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, InteractiveRecordEntity.ResultBeanX.ResultBean item) {
            // Builds a line such as "<time>访问了[<type>]", with the bracketed type shown in the
            // accent colour.
            SpanUtils.with(helper.getView(R.id.tv_date))
                    .append(item.getTime() + "访问了")
                    .append("[" + item.getType() + "]").setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .create();

            SpanUtils.with(helper.getView(R.id.tv_tip))
                    .append("小侠贴士：")
                    .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                    .append(item.getContent().getTips())
                    .create();
            // Fills the read length, content name, share time and acquisition count, all read from
            // the record's nested content object.
            helper.setText(R.id.tv_duration, item.getReadLen())
                    .setText(R.id.tv_content, item.getContent().getName())
                    .setText(R.id.tv_zhuanfa, item.getContent().getTime() + "转发")
                    .setText(R.id.tv_hk, "获客" + item.getContent().getCount());
        }

    }


}
