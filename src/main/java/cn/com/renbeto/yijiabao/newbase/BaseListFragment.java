/*
 * Fragment form of the paged list: it hides the toolbar, uses a vertical list and gets each page
 * from the subclass's loadData. The first page is fetched on lazy load and later ones by refresh
 * or load-more, each of which first changes the shared page counter. showList then replaces or
 * appends the batch according to that counter and stops the refresh spinner.
 */
package cn.com.renbeto.yijiabao.newbase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.base.BaseFragment;
import cn.com.renbeto.yijiabao.widget.recycler.WrapContentLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListFragment extends BaseFragment<DataPresenter> implements DataView {

    protected BaseQuickAdapter adapter;
    /**
     * One-based number of the page being fetched; loadData implementations read it.
     */
    public int page = 1;

    Unbinder unbinder2;

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.ll_no_data)
    public LinearLayout ll_no_data;

    @Override
    protected void initData3(Bundle bundle) {
        // The shared layout's toolbar is not used in this fragment.
        toolBar.setVisibility(View.GONE);
        // Set before the adapter, unlike in the activity, and always vertical.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223,
                189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                loadData();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() { // 触底更新
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, mRecyclerView);
        adapter.setPreLoadNumber(2);
        // Runs after the adapter and its listeners exist, so subclasses can configure the adapter
        // here.
        initData();
    }

    @Override
    protected void onLazyLoad() {
        // The first fetch starts here, with page still 1, not in initData3.
        loadData();
    }


    public abstract BaseQuickAdapter createAdapter();

    public abstract void initData();

    public abstract void loadData();

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }


    /**
     * A null list is treated as an empty one. An empty first page just yields an empty list, and ll_no_data
     * is never touched here.
     */
    @Override
    public void showList(List<?> list) {
        if (list == null)
            list = new ArrayList<>();
        if (page == 1) {
            // An empty first page, e.g. a refresh that finds nothing, clears the list and ends
            // paging, since 0 is under pageSize.
            adapter.setNewData(list);
            // A batch under pageSize (10) is the last page.
            if (list.size() < ApiUrls.SettingKeys.pageSize)
                adapter.loadMoreEnd(true);
        } else {
            adapter.addData((Collection) list);
            if (list.size() < ApiUrls.SettingKeys.pageSize)
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResult(String msg) {
    }

}
