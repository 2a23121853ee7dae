/*
 * Shows a paged list of plan statistics fetched through MailApi.sendMail, with pull-to-refresh,
 * load-more and a summary header. The currentPage field is the shared state: a refresh resets it
 * to 1, a load-more increments it before calling loadPlans, and onLoadFailed decrements it after a
 * failed load-more so the same page is requested again. loadPlans parses the response with Gson
 * and decides whether to replace or append rows and whether more pages remain. Tapping a row opens
 * a statistics web page for that plan in one of two web activities, chosen by a stored flag.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.PlanStatisticsAdapter;
import cn.com.renbeto.yijiabao.api.MailApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.PlanStatisticsEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.web.EVAWebActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PlanStatisticsActivity extends XActivity {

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
    PlanStatisticsAdapter adapter;
    /**
     * One-based page number sent as the "current" request parameter.
     */
    int currentPage = 1;
    MailApi planApi;
    /**
     * Holds only the most recently received page, not the whole list shown by the adapter.
     */
    List<PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean> planList;
    private String planType;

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

    @Override
    public void initViews() {
        // The "type" extra picks the title ("0" gives one title; any other value, or a missing
        // extra, gives the other) and is also sent unchanged as the "type" request parameter.
        planType = getIntent().getStringExtra("type");
        if ("0".equals(planType)
        ) {
            tvTitle.setText("计划书统计");
        } else {
            tvTitle.setText("计划书阅读");
        }
        planApi = new MailApi();

        adapter = new PlanStatisticsAdapter(R.layout.item_plan_statistcs);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if the request fails, onLoadFailed
                // moves it back.
                currentPage++;
                loadPlans(false);
            }
        }, recycler);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean item = (PlanStatisticsEntity.ResultBeanX.PlanListBean.ResultBean) adapter.getItem(position);
                String isEvaExpert = SPUtils.getInstance().getString("isEvaExpert");
                // Only the exact stored value "Y" routes to EVAWebActivity; an empty or any other
                // value goes to NewWebViewActivity, and both get the same URL built from the
                // stored brokerId and the item's id.
                if (StringUtils.isEmpty(isEvaExpert) || !"Y".equals(isEvaExpert)) {
                    Intent intent = new Intent(activity, NewWebViewActivity.class);
                    intent.putExtra("url", ApiUrls.appUrl + "statistdetail.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&planId=" + item.getId());
                    intent.putExtra("title", "计划书阅读");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, EVAWebActivity.class);
                    intent.putExtra("url", ApiUrls.appUrl + "statistdetail.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&planId=" + item.getId());
                    intent.putExtra("title", "计划书阅读");
                    startActivity(intent);
                }
            }
        });

        // The adapter asks for the next page when the list is scrolled to within 2 items of its
        // end.
        adapter.setPreLoadNumber(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is disabled during a refresh so no page request runs alongside it;
                // success or failure turns it back on.
                currentPage = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadPlans(true);
            }
        });
        // The first load goes through the refresh path, so its result replaces the adapter data.
        loadPlans(true);
    }

    private void loadPlans(boolean isRefresh) {
        Map<String, String> mapPlan = new HashMap<>();
        mapPlan.put("current", "" + currentPage);
        // The page size requested is 10; end-of-list detection below compares against the pageSize
        // the server returns.
        mapPlan.put("size", "10");
        mapPlan.put("type", planType);
        planApi.sendMail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                onLoadFailed(isRefresh);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                PlanStatisticsEntity data = new Gson().fromJson(response, PlanStatisticsEntity.class);
                // Any code other than 200 shows the server message and takes the same failure path
                // as a network error.
                if (data.getCode() == 200) {
                    planList = data.getResult().getPlanList().getResult();
                    if (null != planList && planList.size() >= 1) {
                        // A new header TextView is built on every non-empty page, so the totals
                        // shown reflect the latest response.
                        TextView textView = new TextView(PlanStatisticsActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(10.0F));
                        textView.setLayoutParams(layoutParams);
                        textView.setText(new SpanUtils().append("您共生成").append(data.getResult().getTotalPlan() + "").setForegroundColor(getResources().getColor(R.color.colorAccent))
                                .append("份计划书，共").append(data.getResult().getPlanViewed() + "").setForegroundColor(getResources().getColor(R.color.colorAccent)).append("份被查看").create());
                        adapter.setHeaderView(textView);

                        // A refresh replaces the rows and re-enables load-more; a load-more
                        // appends after the existing rows.
                        if (isRefresh) {
                            adapter.setNewData(planList);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // append the next page to the loaded items
                            if (planList.size() > 0)
                                adapter.addData((Collection) planList);
                        }
                        // With pageSize 10: page 1 returning 7 items calls loadMoreEnd(true),
                        // which hides the footer; a later page with 7 items calls loadMoreEnd(),
                        // which shows the end footer; a page with exactly 10 items calls
                        // loadMoreComplete, so another page is requested even if none remain, and
                        // that empty reply ends loading in the else branch.
                        if (data.getResult().getPlanList().getPageNo() == 1 && planList.size() < data.getResult().getPlanList().getPageSize()) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (planList.size() < data.getResult().getPlanList().getPageSize()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A null or empty page sets the empty-state view. Refresh is disabled and
                        // the background set to white only when adapter.getData() returns an empty list,
                        // so an empty later page leaves rows already loaded in place.
                        if (isRefresh) {
                            adapter.setNewData(planList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Stops further load-more requests whether or not rows were already
                        // loaded.
                        adapter.loadMoreEnd();
                    }

                } else {
                    ToastUtils.showShort(data.getMsg());
                    onLoadFailed(isRefresh);
                }
            }
        }, mapPlan);
    }

    /**
     * A failed refresh stops the spinner and re-enables load-more; a failed load-more rolls
     * currentPage back and calls loadMoreComplete, so the next load-more trigger retries the same
     * page.
     */
    private void onLoadFailed(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            currentPage--;
            adapter.loadMoreComplete();
        }
    }
}
