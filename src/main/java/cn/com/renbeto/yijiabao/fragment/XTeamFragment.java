/*
 * Pages a list ten items at a time through ListPresenter.loadPageInfoList, numbering pages from 1
 * rather than 0. initView sets up the list and the refresh and load-more listeners, then requests
 * page 1. showText parses the page array of a JSON string with Gson and passes the items to
 * showList. showList replaces the adapter data on refresh, appends on load-more, or creates the
 * header adapter on first use, while showErrorDialog steps pageIndex back after a failed load-more
 * but never below 1. requestType and pageIndex are shared between the listeners and these
 * callbacks.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有上拉继续加载的列表页
 */
public abstract  class XTeamFragment<T> extends XFragment<ListPresenter> implements PagedListView<T> {

    protected IRecyclerView recyclerView;
    /**
     * Holds only the first batch showList receives, or the empty list created by showEmptyList.
     */
    private   List<T> items ;

    /**
     * Null until the first showList or showEmptyList; the load-more listener reads its item count.
     */
    private TeamAdapter adapter;

    /**
     * The first request sends pagination 1. Pull-to-refresh resets it to 1, and each accepted
     * load-more adds 1.
     */
    private  int pageIndex =1;
    private SwipeRefreshLayout refreshLayout;
    /**
     * "1" makes showList replace the adapter data and "2" makes it append.
     */
    private String requestType= "1";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_two;
    }

    /**
     * Must run after recyclerView is assigned, since it installs the manager on it directly.
     */
    public RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager mLayoutManager  = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return mLayoutManager;
    }

    /**
     * The returned map must be mutable, because loadData puts pageSize and pagination into it.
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


        // Dismissed by showList or showErrorDialog.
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

                // Accepts only a count of exactly 10 or a multiple of 10: 40 loads page pageIndex
                // + 1, while 43 shows the no-more toast.
                if(adapter.getItemCount()>= 10 &&( adapter.getItemCount()<=10 ||adapter.getItemCount()%10==0)){
                    requestType= "2";
                    pageIndex = pageIndex+1;
                    loadData();
                }else{
                    Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view,null);
        // Footer displayed by IRecyclerView during load-more.
        recyclerView.setLoadMoreFooterView(view);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestType= "1";
                // Refresh restarts at page 1, the first page in this fragment's numbering.
                pageIndex = 1;
                loadData();
            }
        });
        loadData();
        showLoadingDialog();
    }
    public List<T> getItems(){
        return this.items;
    }

    public TeamAdapter getAdapter(){
        return this.adapter;
    }

    public void loadData(){
        Map<String,String> map =getRequestParams();

        map.put("pageSize","10");
        map.put("pagination",pageIndex+"");

        // Uses loadPageInfoList rather than loadText, with pagination counted from 1.
        getP().loadPageInfoList(map,getItemClass());
    }
    @Override
    public void showErrorDialog(String msg) {
        refreshLayout.setRefreshing(false);
        // Example: page 1, then a load-more makes it 2, then a failure restores 1. The > 1 guard
        // keeps it from dropping below the first page.
        if("2".equals(requestType) && pageIndex > 1){
            pageIndex = pageIndex - 1;
        }
        dismissLoadingDialog();
    }
    /**
     * 自行解析返回的 page 列表
     */
    @Override
    public void showText(String text) {

        // Remains empty if the JSON cannot be parsed, so showList receives an empty list.
        List<T> pageItems = new ArrayList<>();
        JSONObject json =null;
        try {
            json= new JSONObject(text);
                JSONArray jsonArray =json.optJSONArray("page");
                Gson gson = new Gson();
                // Each page element is converted to a string and deserialized by Gson into
                // getItemClass().
                for(int i=0;i<jsonArray.length();i++){
                    pageItems.add(gson.fromJson(jsonArray.optJSONObject(i).toString(),getItemClass()));
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showList(pageItems);
    }

    @Override
    public  void showPage(List<T> list, int pageCnt, int pageSize) {

    }

    @Override
    public void showList(List<T> list) {
        // Stops the spinner before the data is applied.
        refreshLayout.setRefreshing(false);

        if(items ==null){
            items =new ArrayList<>();
            items.addAll(list);
        }


        // Skipped on the first call while adapter is null; the new adapter below starts from
        // items.
        if(adapter != null && requestType.equals("1")){
            adapter.updateData(list);

        }else if(adapter !=null && requestType.equals("2")){
            adapter.addAll(list);
            if(list.size() ==0){

            }
        }

        if(adapter ==null ){
            // Built with a blank View as header, the same as in showEmptyList.
            adapter =new TeamAdapter(getActivity(),recyclerView,items,getItemLayoutId());
            adapter.addHeadView(new View(getActivity()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseLoadMoreHeaderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    onListItemClick(view,i);
                }
            });
        }else{
            // Redraws after the replace or append above.
            adapter.notifyDataSetChanged();
        }

        dismissLoadingDialog();
    }

    @Override
    public void showToast() {

    }

    @Override
    public void showEmptyList() {
        // Resets the list to an empty items list and a fresh adapter; it does not dismiss the
        // loading dialog.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        items =new ArrayList<>();
        adapter =new TeamAdapter(getActivity(),recyclerView,items,getItemLayoutId());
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
     * Forwards row binding to convertItem, but only for BaseViewHolder holders.
     */
    class TeamAdapter extends  BaseLoadMoreHeaderAdapter<T> {

        public TeamAdapter(Context context, RecyclerView recyclerView, List<T> datas, int itemLayoutId) {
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
