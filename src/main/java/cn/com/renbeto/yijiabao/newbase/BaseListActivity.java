/*
 * Base screen for paged lists: it wires a RecyclerView to the BaseQuickAdapter from createAdapter,
 * adds pull-to-refresh and load-more, and shows each batch the presenter hands back through
 * showList. Both gestures change the shared page counter first and then re-run initView2, so
 * showList reads page to decide whether to replace the list or append to it. Subclasses supply the
 * adapter and any setup in initData, which runs before the layout manager is chosen.
 */
package cn.com.renbeto.yijiabao.newbase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.WrapContentLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseListActivity extends BaseActivity<DataPresenter> implements DataView {

    /**
     * Created in initData2 and null until then, so showList must not run earlier.
     */
    public BaseQuickAdapter adapter;

    /**
     * One-based number of the page being fetched: refresh resets it to 1 and load-more increments
     * it before asking again.
     */
    public int page = 1;
    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolBar)
    public Toolbar mToolBar;
    @BindView(R.id.tv_center)
    public TextView tvCenter;
    /**
     * Any value other than "vertical" gives a two-column grid; it is read once, at the end of
     * initData2.
     */
    public String layoutType = "vertical";

    @Override
    public void initData2(Bundle bundle) {

        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        if (mRecyclerView.getRecycledViewPool() != null) {
            // Keeps up to 10 spare rows of view type 0 for reuse.
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223,
                189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before reloading so showList replaces the data instead of appending to it.
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                initView2();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() { // 触底更新
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so page already names the batch being fetched
                // when showList receives it.
                page++;
                initView2();
            }
        }, mRecyclerView);
        // Load-more fires once the user scrolls within two items of the end.
        adapter.setPreLoadNumber(2);

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {//设置标题左边按钮功能
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs before the layout manager is set, so a subclass can change layoutType here, e.g. to
        // "grid", and get two columns.
        initData();
        if (layoutType.equals("vertical")) {
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract void initData();


    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showList(List<?> list) {
        if (list != null && list.size() >= 1) {
            if (page == 1) {
                adapter.setNewData(list);
                // A batch under pageSize (10) is taken as the last one. Example: 23 items arrive
                // as 10, 10 and 3, and the batch of 3 ends paging.
                if (list.size() < ApiUrls.SettingKeys.pageSize) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                adapter.addData((Collection) list);
                if (list.size() < ApiUrls.SettingKeys.pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Empty or null batch. Example: page 3 comes back empty after 20 items; the 20 stay,
            // and the empty view is set but only shows when the adapter has no data.
            View view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
            if (page == 1) {
                // Only the first page clears old rows, so a refresh that finds nothing shows the
                // empty view.
                adapter.setNewData(new ArrayList<>());
            }
            adapter.setEmptyView(view);
            adapter.loadMoreEnd();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showResult(String msg) {

    }

    /** The list's DataPresenter, as getPresenter gives it. */
    public DataPresenter getP() {
        return getPresenter();
    }

}
