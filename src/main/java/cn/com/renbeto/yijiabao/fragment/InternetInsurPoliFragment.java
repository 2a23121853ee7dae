/*
 * Shows a paged list of policies filtered by state, loaded from shortInsurListUrl, with
 * pull-to-refresh and load-more. A tapped row opens InternetInsurDetailActivity with the policy
 * id. initView restores state from the arguments, wires the adapter and listeners, and loads page
 * 1. loadData posts state, pageNo and a page size of 10, and reads rows from the nested
 * result.result field. Load-more raises pageNo, refresh resets it to 1, and a failed or non-200
 * later page lowers it again. Answers that arrive after the fragment is no longer added are
 * dropped.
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
import cn.com.renbeto.yijiabao.adapter.InternetInsurPoliAdapter;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ApiRequests;
import cn.com.renbeto.yijiabao.entity.InternetInsurPolientitiy;
import cn.com.renbeto.yijiabao.ui.InternetInsurDetailActivity;

import com.blankj.utilcode.util.ActivityUtils;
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
public class InternetInsurPoliFragment extends XFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    InternetInsurPoliAdapter adapter;
    ApiRequests httpClient;
    /**
     * One-based page number shared by the refresh, load-more and response handlers.
     */
    int pageNo = 1;

    /**
     * Policy state sent unchanged as the "state" request parameter.
     */
    String state;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    /**
     * state is also kept in the arguments, which initView reads back when the system has
     * re-created the fragment with the no-arg constructor.
     */
    @SuppressLint("ValidFragment")
    public InternetInsurPoliFragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", state);
        setArguments(args);
    }

    public InternetInsurPoliFragment() {
    }

    @Override
    protected void initView() {
        // The arguments override the field, so a re-created fragment keeps the same state.
        state = getArguments().getString("state");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InternetInsurPoliAdapter(R.layout.item_insur_poli_inter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InternetInsurPolientitiy.ResultBeanX.ResultBean bean = (InternetInsurPolientitiy.ResultBeanX.ResultBean) adapter.getItem(position);
                ActivityUtils.startActivity(new Intent(getActivity(), InternetInsurDetailActivity.class).putExtra("id", bean.getId()));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request. A failed or non-200 answer lowers it
                // again.
                pageNo++;
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setPreLoadNumber(2);


        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Load-more is switched off during a refresh so the two requests cannot overlap.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });

        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // Each request gets a new ApiRequests instance.
        httpClient = new ApiRequests();
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "10");
        httpClient.postToUrl(ApiPaths.AccUrls.shortInsurListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                // Touching the views or resources after the fragment has left its activity would
                // fail, so the answer is ignored then.
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                LogUtils.d(response);
                InternetInsurPolientitiy listResponse = new Gson().fromJson(response, InternetInsurPolientitiy.class);
                if (listResponse.getCode() == 200) {
                    // The rows sit one level deeper here, under result.result.
                    List<InternetInsurPolientitiy.ResultBeanX.ResultBean> list = listResponse.getResult().getResult();
                    if (list != null && list.size() >= 1) {
                        if (refresh) {
                            adapter.setNewData(list);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (list.size() > 0) {
                                adapter.addData((Collection) list);

                            }
                        }

                        // If page 1 has 7 rows, paging ends and the footer is hidden. A later page
                        // with fewer than 10 rows ends paging with the end footer. A full page of
                        // 10 keeps paging open.
                        if (pageNo == 1 && list.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty refresh clears the rows and stops its spinner.
                        if (refresh) {
                            adapter.setNewData(list);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The parent is passed only to get layout params. attachToRoot is false,
                        // so the view is not added twice.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_insur, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        // Pull-to-refresh is turned off and the background set to white only when
                        // the adapter holds no rows at all. An empty first page does this; an
                        // empty later page after rows were loaded does not.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

                        }
                        // Paging also ends after an empty answer, whether it came from a refresh
                        // or a later page.
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(listResponse.getMsg());
                    // A non-200 refresh stops the spinner and reopens paging. A non-200 later page
                    // lowers pageNo so the same page is asked for again.
                    if (refresh) { // undone like a failed request
                        mSwipeRefreshLayout.setRefreshing(false);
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
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }
}
