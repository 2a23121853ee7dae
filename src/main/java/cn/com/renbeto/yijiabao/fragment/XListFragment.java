/*
 * Shows a vertical list for subclasses through a header-capable adapter, with pull-to-refresh and
 * a page size of 10. requestData builds the request from the subclass's parameters and sends it to
 * ListPresenter. The results come back through showPage, showList or showText, which all end in
 * showList. The adapter is created on the first result, with a blank header view, and receives
 * every later result. Nothing in this class sets loadMode to "2" or pageNo above 1, so every
 * result replaces the list with the first page.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;
import cn.com.renbeto.yijiabao.view.PagedListView;
import cn.com.renbeto.yijiabao.widget.recycler.BaseLoadMoreHeaderAdapter;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.recycler.RecycleViewDivider;

import com.aspsine.irecyclerview.IRecyclerView;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class XListFragment<T> extends XFragment<ListPresenter> implements PagedListView<T> {
    /**
     * Filled only when it is first created from the first result. Later results go to the adapter
     * rather than here.
     */
    private List<T> dataList;

    protected IRecyclerView recyclerView;
    private ListItemAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private int pageNo = 1;
    // "1" = refresh, "2" = load more
    private String loadMode = "1";

    @Override
    public void showText(String json) {
        // Items are read from the "page" entry of the response text, and each one is converted with
        // Gson to getItemClass().
        List<T> arrayList = new ArrayList<>();
        // The text must be a JSON object whose "page" entry is an array of objects. Only
        // JSONException is caught, and in that case the items parsed so far, possibly none, are
        // shown.
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(json);
            LogUtils.e("XListFragment", json);
            JSONArray jsonArray = jsonObject.optJSONArray("page");
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                String str = jsonArray.optJSONObject(i).toString();
                arrayList.add(gson.fromJson(str, getItemClass()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always ends in showList, so a parse failure still stops the refresh indicator and
        // dismisses the dialog.
        showList(arrayList);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return mLayoutManager;
    }

    @Override
    public void showEmptyList() {
        // Replaces any existing adapter with an empty one that has the same blank header and click
        // forwarding as in showList.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        dataList = new ArrayList<>();
        adapter = new ListItemAdapter(getActivity(), recyclerView, dataList, getItemLayoutId());
        adapter.addHeadView(new View(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onListItemClick(view, position);
            }
        });
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        recyclerView = (IRecyclerView) findViewById(R.id.iRecyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(divider);
        // Only a footer view is set. No load-more listener is registered in this class.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view, null);
        recyclerView.setLoadMoreFooterView(headerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page in replace mode. These are the values the fields
                // already hold here.
                loadMode = "1";
                pageNo = 1;
                requestData();
            }
        });
        requestData();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public ListItemAdapter getAdapter() {
        return adapter;
    }


    public void requestData() {
        Map<String, String> map = buildParams();
        // A subclass can return null from buildParams to skip loading; then neither a request nor
        // a dialog is started.
        if (map == null) return;
        map.put("pageSize", "10");
        // The page number is sent under two names with the same value. For page 1, the request
        // carries pageSize=10, pagination=1 and pageNo=1.
        map.put("pagination", "" + pageNo);
        map.put("pageNo", "" + pageNo);
        getP().loadPagedList(map, getItemClass());

        // Shown after the request call. It replaces the dialog from initView, because
        // showLoadingDialog dismisses any open one first.
        showLoadingDialog();
    }

    @Override
    public void showErrorDialog(String s) {
        // Unlike the grid variant, pageNo is not adjusted on error.
        refreshLayout.setRefreshing(false);
        dismissLoadingDialog();
    }


    @Override
    public ListPresenter newP() {
        return new ListPresenter<T>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    public void setEmptyView(int imageMipmap, String text) {
        // The adapter exists only after the first showList or showEmptyList, so calling this earlier
        // has no adapter to act on.
        adapter.setEmptyViewData(imageMipmap, text);
    }

    @Override
    public void showPage(List<T> objects, int pageNumber, int pageCount) {
        // The page number and page count are ignored; only the items are used.
        showList(objects);
    }

    @Override
    public void showList(List<T> objects) {
        refreshLayout.setRefreshing(false);
        // On the first result the adapter is still null, so the branches below create it over
        // dataList, which already holds these objects.
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.addAll(objects);
        }
        // With loadMode always "1", each later result goes through updateData.
        if (adapter != null && loadMode.equals("1")) {
            adapter.updateData(objects);
        } else if (adapter != null && loadMode.equals("2")) {
            adapter.addAll(objects);
            int count = objects.size();
        }
        if (adapter == null) {
            adapter = new ListItemAdapter(getActivity(), recyclerView, dataList, getItemLayoutId());
            // A blank view is added as the header before the adapter is attached, the same as in
            // showEmptyList.
            adapter.addHeadView(new View(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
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

    protected abstract void onListItemClick(View view, int position);

    protected abstract Map<String, String> buildParams();

    protected abstract Class<T> getItemClass();

    protected abstract int getItemLayoutId();

    protected abstract void convertItem(BaseViewHolder holder, T data);

    class ListItemAdapter extends BaseLoadMoreHeaderAdapter<T> {
        public ListItemAdapter(Context context, RecyclerView recyclerView, List<T> datas, int itemLayoutId) {
            super(context, recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, T data) {
            // Only BaseViewHolder rows reach convertItem. Unlike the grid variant, the row
            // position is not passed on.
            if (viewHolder instanceof BaseViewHolder) {
                convertItem((BaseViewHolder) viewHolder, data);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }
}
