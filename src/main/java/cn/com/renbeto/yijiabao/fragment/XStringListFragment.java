/*
 * Runs the same refresh and load-more cycle, ten items per page, as the other list fragments, but
 * with a header-capable load-more adapter and no empty-state view. initView wires the list and
 * both listeners and requests the first page. loadData sends the subclass's parameters, plus
 * pageSize and pagination, to ListPresenter.loadText, and skips the request when the subclass
 * returns null. showList replaces or appends according to requestType, or builds the adapter on
 * first use. showErrorDialog reverses the page step of a failed load-more. The state fields are
 * protected, so subclasses can read or reset items, adapter, pageIndex and requestType directly.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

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
import com.aspsine.irecyclerview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list with a blank header view. Unlike the other list fragments, showText is ignored here.
 */
public abstract  class XStringListFragment<T> extends XFragment<ListPresenter> implements PagedListView<T> {

    protected IRecyclerView recyclerView;
    /**
     * Filled only by the first batch showList receives, or reset to an empty list by
     * showEmptyList.
     */
    protected    List<T> items ;

    /**
     * Null until the first showList or showEmptyList. After that, results are passed through it
     * instead of being assigned to items.
     */
    protected  LoadMoreAdapter adapter;

    /**
     * Sent as pagination; 0 for the first request and after a refresh, plus one per accepted
     * load-more.
     */
    protected  int pageIndex = 0;
    protected SwipeRefreshLayout refreshLayout;
    //是否正在拉刷新 或者拉去加载更多
    protected String requestType= "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }



    /**
     * Reads recyclerView, so it only works after initView has assigned it.
     */
    public RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager mLayoutManager  = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return mLayoutManager;
    }

    /**
     * Returning null makes loadData send nothing; otherwise the map must be mutable, because
     * loadData adds keys to it.
     */
    protected abstract Map<String, String> getRequestParams();

    protected abstract int getItemLayoutId();//获取每个cell 的布局

    protected abstract void convertItem (BaseViewHolder holder, T t);
    protected abstract void onListItemClick (View view, int position);
    protected abstract Class<T> getItemClass();//列表项的数据类型

    /**
     *
     * 视图初始化
     */
    @Override
    protected void initView() {


        // Dismissed by showList or showErrorDialog once the request ends.
        showLoadingDialog();
        recyclerView = findViewById(R.id.iRecyclerView);
        recyclerView.setLayoutManager(getLayoutManager());
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL,1, getResources().getColor(R.color.white)));

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Same page-size test as the other list fragments: a count of 30 requests the next
                // page, while 9 or 31 shows the no-more toast.
                if(adapter.getItemCount()>= 10 &&( adapter.getItemCount()<=10 ||adapter.getItemCount()%10==0)){
                    requestType= "2";
                    pageIndex = pageIndex+1;
                    loadData();
                }else{
                    Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Footer view that IRecyclerView shows while more items load.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view,null);
        recyclerView.setLoadMoreFooterView(view);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Replace mode from page 0, so showList overwrites rather than appends.
                requestType= "1";
                pageIndex = 0;
                loadData();
            }
        });

        // First request of the fragment, with requestType "1" and pageIndex 0.
        loadData();



    }
    public List<T> getItems(){
        return this.items;
    }

    public LoadMoreAdapter getAdapter(){
        return this.adapter;
    }

    public void loadData(){
        Map<String,String> map =getRequestParams();
        // Returning here leaves pageIndex and requestType as the caller set them.
        if(map==null){
            return;
        }
        map.put("pageSize","10");
        map.put("pagination",pageIndex+"");

        getP().loadText(map,getItemClass());
    }
    @Override
    public void showErrorDialog(String msg) {
        refreshLayout.setRefreshing(false);
        // A failed load-more steps pageIndex back so the same page is requested next time: 2
        // becomes 1, and 0 stays 0.
        if(requestType.equals("2") && pageIndex > 0){
            pageIndex = pageIndex-1;
        }
        dismissLoadingDialog();
    }
    @Override
    public void showText(String text) {
    }

    @Override
    public  void showPage(List<T> list, int pageCnt, int pageSize) {

    }

    @Override
    public void showList(List<T> list) {
        // Stops the spinner before any data handling, for both refresh and load-more results.
        refreshLayout.setRefreshing(false);

        // Only the first batch is copied into items; later batches go through the adapter.
        if(items ==null){
            items =new ArrayList<>();
            items.addAll(list);
        }


        // Replace on refresh, append on load-more; on the very first call adapter is null, so the
        // adapter is built below from items instead.
        if(adapter != null && requestType.equals("1")){
            adapter.updateData(list);

        }else if(adapter !=null && requestType.equals("2")){
            adapter.addAll(list);
            if(list.size() ==0){

            }
        }

        if(adapter ==null ){
            // Gets the RecyclerView as well as the data and row layout, and a blank View as
            // header.
            adapter =new LoadMoreAdapter(getActivity(),recyclerView,items,getItemLayoutId());
            // A blank View is added as the header, both here and in showEmptyList.
            adapter.addHeadView(new View(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Positions arrive as the adapter reports them and are passed on unchanged.
                    onListItemClick(view,i);
                }
            });
        }else{
            adapter.notifyDataSetChanged();
        }

        dismissLoadingDialog();
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showEmptyList() {
        // Rebuilds the list with an empty items list and a fresh header adapter; the loading
        // dialog and refresh spinner are left as they are.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        items =new ArrayList<>();
        adapter =new LoadMoreAdapter(getActivity(),recyclerView,items,getItemLayoutId());
        adapter.addHeadView(new View(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                onListItemClick(view,i);
            }
        });
    }

    /**
     * 指定presenter 实现类
     * @return P
     */
    @Override
    public ListPresenter newP() {
        return new ListPresenter<>();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }




    /**
     * Delegates row binding to convertItem for BaseViewHolder rows only.
     */
    class LoadMoreAdapter extends  BaseLoadMoreHeaderAdapter<T> {

        public LoadMoreAdapter(Context context, RecyclerView recyclerView, List<T> datas, int itemLayoutId) {
            super(context, recyclerView, datas, itemLayoutId);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, T data) {
            if(viewHolder instanceof BaseViewHolder){
               convertItem((BaseViewHolder) viewHolder,data);
            }
        }
    }

}
