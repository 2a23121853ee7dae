/*
 * Shows a paged list of insurance orders filtered by a state value, with pull-to-refresh and
 * load-more. initView reads the state from the arguments, sets up the adapter and listeners, and
 * starts the first load. loadPoliList requests the page in pageNo and either replaces the rows on
 * refresh or appends them on load-more. pageNo is shared by both paths: refresh resets it to 1,
 * load-more raises it before the request, and a failed or rejected load-more lowers it again so
 * the same page is asked for next time.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.InsurPoliAdapter;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.InsurPoliEntity;
import cn.com.renbeto.yijiabao.ui.InsurDetailActivity;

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

@SuppressLint("ValidFragment")
public class InsurPoliFragment extends XFragment {
    /**
     * Assigned by InsurPoliFragment_ViewBinding from the views with ids recycler and swipeLayout.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    InsurPoliAdapter adapter;
    ApiRequests requester;
    /**
     * Sent as the request's state filter. initView overwrites it from the arguments.
     */
    int state;
    /**
     * The page to request next, starting at 1. Pages hold 10 rows, a size fixed in loadPoliList.
     */
    int pageNo = 1;

    public InsurPoliFragment() {
    }

    /**
     * The state is also kept in the arguments, which initView reads back when the system has
     * re-created the fragment with the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public InsurPoliFragment(int state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putInt("state", state);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        state = getArguments().getInt("state");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        requester = new ApiRequests();
        adapter = new InsurPoliAdapter(R.layout.item_insur_poli);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                InsurPoliEntity.ResultBean resultBean = (InsurPoliEntity.ResultBean) baseQuickAdapter.getItem(position);
                // The check uses the row's own state, not the fragment's filter, so one list can
                // hold rows that open details and rows that do nothing when tapped.
                if (resultBean.getState() != 0&&resultBean.getState()!=6){
                    com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(getActivity(), InsurDetailActivity.class).putExtra("id", resultBean.getId()));
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. Both onError and a non-200 answer lower
                // it back, so the next load-more retries the failed page.
                pageNo++;
                loadPoliList(false);
            }
        }, mRecyclerView);
        // Load-more fires when the list scrolls to within two items of its end rather than at the
        // very last row.
        adapter.setPreLoadNumber(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more is switched off while the refresh runs so the two paths cannot request
                // pages at the same time. Each refresh outcome handled in loadPoliList turns it
                // back on.
                adapter.setEnableLoadMore(false);
                loadPoliList(true);
            }
        });
        // The first page is loaded as a refresh, so its answer replaces whatever the adapter held.
        loadPoliList(true);
    }

    /**
     * isRefresh decides whether the answer replaces or extends the list and which undo step runs
     * on failure. It is final because the anonymous callback reads it.
     */
    private void loadPoliList(final boolean isRefresh) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("state", "" + state);
        requestParams.put("pageNo", "" + pageNo);
        requestParams.put("pageSize", "" + 10);
        requestParams.put("condition", "");
        requester.getOrderList(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                LogUtils.d(response);
                InsurPoliEntity insurPolicyEntity = new Gson().fromJson(response, InsurPoliEntity.class);
                // Only code 200 counts as success. Any other code shows the server's msg and is
                // undone the same way as a network error.
                if (insurPolicyEntity.getCode() == 200) {
                    List<InsurPoliEntity.ResultBean> result = insurPolicyEntity.getResult();
                    // An empty page shows R.layout.empty_insur, and an empty refresh clears the rows
                    // and stops its spinner. If adapter.getData() is empty too, pull-to-refresh is
                    // turned off and the background set to white.
                    if (result == null || result.size() < 1) {
                        if (isRefresh) {
                            adapter.setNewData(result);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        View view = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size()<1){
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        // Marks the list as finished even after an empty load-more answer, so no
                        // further page is requested.
                        adapter.loadMoreEnd();
                    } else {
                        if (isRefresh) {
                            adapter.setNewData(result);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // A load-more answer is appended after the current rows.
                            if (result.size() > 0) {
                                adapter.addData((Collection) result);
                            }
                        }
                        // With a page size of 10: page 1 returning 7 rows calls loadMoreEnd(true),
                        // which hides the footer. Page 3 returning 4 rows calls loadMoreEnd() and
                        // keeps an end footer. Any page returning 10 rows calls loadMoreComplete,
                        // so scrolling can ask for the next page.
                        if (pageNo == 1 && result.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (result.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                } else {
                    ToastUtils.showShort(insurPolicyEntity.getMsg());
                    if (isRefresh) { // undone like a failed request
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, requestParams);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void showToast() {
    }
}
