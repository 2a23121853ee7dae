/*
 * Shows a paged grid-style list for subclasses. Each subclass supplies the request parameters,
 * item class, item layout and item binding. requestData sends the page parameters to
 * ListPresenter, which answers through showPage, showList, showEmptyList or showErrorDialog.
 * pageNo, loadMode and totalPages are shared between the refresh and load-more listeners and these
 * callbacks: the listeners set them before a request, and the callbacks adjust them after. The
 * first result creates GridItemAdapter over dataList; later results go to that adapter, replacing
 * items on refresh and appending on load-more.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.GridAdapter;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;
import cn.com.renbeto.yijiabao.view.PagedListView;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.recycler.RecycleViewDivider;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged grid list with 9 items per request. Refresh reloads page 1, and load-more asks for the
 * next page unless the last reported page count was 0 or a load-more page came back empty.
 */
public abstract class XGridFragment<T> extends XFragment<ListPresenter> implements PagedListView<T> {
    /**
     * Filled only when it is first created, from the first result that is not an empty load-more
     * page. Later pages go to the adapter rather than being added here.
     */
    private List<T> dataList;
    protected IRecyclerView recyclerView;
    private GridAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int pageNo = 1;
    // "1" = refresh, "2" = load more
    private String loadMode = "1";
    /**
     * Only showPage and the refresh listener set this, and showList sets it to 0 after an empty
     * load-more page. A value of 0 is the only one that stops load-more; a positive count is never
     * compared with pageNo.
     */
    private int totalPages = 1;
    private ImageView emptyImage;
    private TextView emptyText;
    private LinearLayout emptyView;

    @Override
    public void showList(List<T> objects) {
        // An empty load-more page steps pageNo back and stops load-more until the next refresh,
        // leaving the list, the refresh indicator and the loading dialog as they were. An empty
        // refresh shows the empty view instead.
        if (loadMode.equals("2") && objects.size() == 0) {
            pageNo--;
            totalPages = 0;
            return;
        }
        if (objects.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
        // On the very first result the adapter is still null, so the updateData and addAll
        // branches below are skipped and these objects reach the screen through dataList.
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.addAll(objects);
        }

        // Refresh replaces the adapter's items; load-more appends to them.
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(objects);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(objects);
            objects.size();
        }
        // The first non-early call creates the adapter over dataList and wires item clicks to
        // onListItemClick.
        if (adapter == null) {
            adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new GridAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onListItemClick(view, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged(); //通知数据有变
        }
        dismissLoadingDialog();
    }

    /**
     * Also installs the manager on recyclerView, so initView's later setLayoutManager sets the
     * same instance a second time.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return mLayoutManager;
    }



    @Override
    public void showEmptyList() {

        // Installs a fresh empty adapter. A later refresh calls updateData on it, and a later
        // load-more appends to it.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        dataList = new ArrayList<>();
        adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new GridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onListItemClick(view, position);
            }
        });
    }

    @Override
    protected void initView() {
        // The dialog shown here is replaced by the one after requestData, because
        // showLoadingDialog dismisses any open dialog first.
        showLoadingDialog();
        emptyImage = findViewById(R.id.emptyImage);
        emptyText = findViewById(R.id.emptyText);
        emptyView = findViewById(R.id.emptyView);
        recyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(getLayoutManager());

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(divider);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page count of 0, reported or set after an empty load-more page, stops
                // load-more. Any other value increments pageNo and requests the next page.
                if (totalPages == 0) Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                else {
                    // With totalPages at 1 and pageNo at 1, a load-more sets pageNo to 2 and
                    // requests that page in append mode.
                    loadMode = "2";
                    pageNo++;
                    requestData();
                }
            }
        });
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(headerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets all three values, so load-more works again after an empty page or
                // a count of 0. For example, pageNo 4 in append mode becomes page 1 in replace
                // mode.
                loadMode = "1";
                pageNo = 1;
                totalPages = 1;
                requestData();

            }
        });
        requestData();
        showLoadingDialog();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public GridAdapter getAdapter() {
        return adapter;
    }


    public void requestData() {
        // buildParams must return a non-null map that accepts puts. Unlike the list variant, a
        // null map is not checked here.
        Map<String, String> map = buildParams();
        map.put("pageSize", "9");
        // getPageKey lets a subclass rename the page parameter. With the default key and pageNo 3,
        // the request carries pageSize=9 and pagination=3.
        map.put(getPageKey(), "" + pageNo);
        getP().loadList(map, getItemClass());
    }

    @Override
    public void showErrorDialog(String s) {
        refreshLayout.setRefreshing(false);
        // A failed load-more steps pageNo back so the next load-more asks for the same page again.
        // If page 3 fails, pageNo returns to 2 and the next request is for 3. The pageNo > 1 guard
        // keeps it from going below 1.
        if (loadMode.equals("2") && pageNo > 1) pageNo--;
        dismissLoadingDialog();
    }


    @Override
    public ListPresenter newP() {
        return new ListPresenter<T>();
    }

    public void setPosterClickListener(View.OnClickListener onClickListener) {
        // Needs the layout to contain createPoster and contentView to be inflated, so call it
        // after initView.
        findViewById(R.id.createPoster).setVisibility(View.VISIBLE);
        findViewById(R.id.createPoster).setOnClickListener(onClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    public void setEmptyView(int imageMipmap, String text) {
        // Needs initView to have run, since the empty views are bound there.
        emptyText.setText(text);
        emptyImage.setImageResource(imageMipmap);
    }

    @Override
    public void showPage(List<T> objects, int pageNumber, int pageCount) {
        // Unlike showList, an empty load-more page here leaves pageNo and totalPages as they were,
        // so the next load-more asks for the following page.
        if (loadMode.equals("2") && objects.size() == 0) return;
        if (objects.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Stores the reported count before the empty check has any effect on load-more. A count of
        // 0, for example, makes the next onLoadMore show the toast instead of requesting.
        totalPages = pageCount;
        refreshLayout.setRefreshing(false);
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.addAll(objects);
        }

        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(objects);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(objects);
            int count = objects.size();

        }
        if (adapter == null) {
            adapter = new GridItemAdapter(getActivity(), dataList, getItemLayoutId());
            recyclerView.setAdapter(adapter);
            adapter.setItemClickListener(new GridAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onListItemClick(view, position);
                }
            });
        } else {
            adapter.notifyDataSetChanged(); //通知数据有变
        }
        dismissLoadingDialog();
    }

    @Override
    public void showText(String text) {

    }

    protected abstract void onListItemClick(View view, int position);

    protected abstract Map<String, String> buildParams();

    protected abstract Class<T> getItemClass();

    protected abstract int getItemLayoutId();

    protected abstract void convertItem(BaseViewHolder holder, T data, int position);

    class GridItemAdapter extends GridAdapter<T> {

        public GridItemAdapter(Context context, List<T> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void bindItem(Context context, RecyclerView.ViewHolder viewHolder, T data, int position) {
            // Only BaseViewHolder rows are passed to convertItem; other holders are left as the
            // adapter made them.
            if (viewHolder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) viewHolder, data, position);

            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Subclasses override this to send the page number under a different parameter name.
     */
    public String getPageKey() {
        return "pagination";
    }

    @Override
    public void showToast() {

    }
}
