/*
 * Shows a pull-to-refresh list of items of type T, loaded ten per page, for subclasses that supply
 * the request parameters, the row layout, the row binding and click handling. initView wires the
 * views and listeners and calls loadData. loadData adds pageSize and pagination to the subclass's
 * map and hands it to ListPresenter.loadText. showText parses a response string into items plus
 * topImg and topLink and forwards the items to showList, which switches between the empty view and
 * the list and builds, replaces or appends into the adapter. requestType and pageIndex are shared
 * by the listeners and the callbacks: refresh sets "1" and page 0, load-more sets "2" and the next
 * page, and a failed load-more steps the page back.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.InsuranceListAdapter;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;
import cn.com.renbeto.yijiabao.view.PagedListView;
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

public abstract  class XStringBackListFragment<T> extends XFragment<ListPresenter> implements PagedListView<T> {

    /**
     * Shown or hidden by the scroll listener in initView, based on how far scroll_view has moved
     * relative to the action bar's height.
     */
    private View topTitle;
    private View topLine;
    private RelativeLayout actionBar;
    NestedScrollView scrollView ;
    protected IRecyclerView recyclerView;
    /**
     * Backing list passed to the adapter when it is constructed; showEmptyList swaps it for a new
     * empty list.
     */
    private   List<T> items ;
    private InsuranceListAdapter adapter;
    /**
     * Sent as the pagination parameter; 0 for the first request and after a refresh, plus one for
     * each accepted load-more.
     */
    private  int pageIndex = 0;
    private SwipeRefreshLayout refreshLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * "1" means first load or refresh, so showList replaces the adapter data; "2" means load-more,
     * so showList appends and showErrorDialog may roll pageIndex back.
     */
    private String requestType= "1";
    /**
     * Read once when the adapter is built. Values parsed later in showText only reach a newly
     * created adapter.
     */
    private String topImg = "";
    private String topLink;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_insurance;
    }



    /**
     * Dereferences recyclerView, so it must not run before initView assigns it; it installs the
     * manager itself, and initView then sets the returned manager a second time.
     */
    public RecyclerView.LayoutManager getLayoutManager(){
        LinearLayoutManager mLayoutManager  = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return mLayoutManager;
    }

    /**
     * 设置数据为空时显示的图片
     * @return
     */
    protected abstract int getEmptyImage();

    /**
     * 设置数据为空时显示的文字
     * @return
     */
    protected abstract String getEmptyText();

    /**
     * 设置请求参数
     * @return
     */
    protected abstract Map<String, String> getRequestParams();

    protected abstract int getItemLayoutId();//获取每个cell 的布局

    /**
     * Called from BackListAdapter.convert only when the row's holder is a BaseViewHolder.
     */
    protected abstract void convertItem (BaseViewHolder holder, T t);
    protected abstract void onListItemClick (View view, int position);
    public abstract void onItemChildClick (View view, int position, int type, int templateType,int subtemplate);
    /**
     * Used as the Gson target type in showText and passed to the presenter in loadData.
     */
    protected abstract Class<T> getItemClass();//列表项的数据类型

    /**
     *
     * 视图初始化
     */
    @Override
    protected void initView() {


        // Closed again by showList or showErrorDialog when the request finishes.
        showLoadingDialog();

        topTitle = findViewById(R.id.topTitle);
        actionBar = findViewById(R.id.action_bar);
        topLine = findViewById(R.id.topLine);

        emptyImage = findViewById(R.id.emptyImage);
        emptyText = findViewById(R.id.emptyText);
        emptyImage.setImageResource(getEmptyImage());
        emptyText.setText(getEmptyText());

        recyclerView = findViewById(R.id.iRecyclerView);
        // recyclerView is assigned on the line above because getLayoutManager reads it.
        recyclerView.setLayoutManager(getLayoutManager());
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL,1, getResources().getColor(R.color.white)));

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Loads more only when the count is exactly 10 or a multiple of 10 above it: 20
                // requests the next page, while 25 or 7 counts as the end of the data and shows
                // the toast.
                if(adapter.getItemCount()>= 10 &&( adapter.getItemCount()<=10 ||adapter.getItemCount()%10==0)){
                    // Both values are set before loadData so the request asks for the next page
                    // and showList appends the result.
                    requestType= "2";
                    pageIndex = pageIndex+1;
                    loadData();
                }else{
                    Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Inflated without a parent and given to IRecyclerView as the footer shown during
        // load-more.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_view,null);
        recyclerView.setLoadMoreFooterView(view);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 0 in replace mode, so the refreshed first page overwrites the
                // adapter data instead of being appended.
                requestType= "1";
                pageIndex = 0;
                loadData();
            }
        });
        scrollView = findViewById(R.id.scroll_view);
        // The title appears once scrollY passes half the action bar's height plus 26 pixels
        // (height 100: 100 - 50 + 26 = 76), and the divider once it passes the full height; both
        // hide again when scrolled back.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //整个滚动的距离
                if(scrollY>actionBar.getHeight()-actionBar.getHeight()/2+26){
                    topTitle.setVisibility(View.VISIBLE);
                }else{
                    topTitle.setVisibility(View.INVISIBLE);
                }
                if(scrollY>actionBar.getHeight()){
                    topLine.setVisibility(View.VISIBLE);
                }else{
                    topLine.setVisibility(View.INVISIBLE);
                }
            }
        } );
        loadData();
        showLoadingDialog();
    }
    public List<T> getItems(){
        return this.items;
    }

    public InsuranceListAdapter getAdapter(){
        return this.adapter;
    }

    /**
     * Writes into the map the subclass returns, so that map must be mutable; pagination is
     * pageIndex as a decimal string, so page 2 sends "2".
     */
    public void loadData(){
        Map<String,String> map =getRequestParams();

        map.put("pageSize","10");
        map.put("pagination",pageIndex+"");

        getP().loadText(map,getItemClass());
    }
    @Override
    public void showErrorDialog(String msg) {
        // Stops the spinner whichever request failed.
        refreshLayout.setRefreshing(false);
        // Undoes the increment of a failed load-more so the next attempt asks for the same page:
        // pageIndex 3 becomes 2 again. The first page is never decremented.
        if(requestType.equals("2") && pageIndex > 0){
            pageIndex = pageIndex-1;
        }
        dismissLoadingDialog();
    }
    /**
     * With hasData false it shows the empty image and text and hides the list; with true it does
     * the reverse.
     */
    public void updateEmptyView(boolean hasData){
        if(!hasData){
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // 加载更多遇到空列表时,已有数据则保持列表显示
            if("2".equals(requestType) && items != null && !items.isEmpty()){
                updateEmptyView(true);
            }
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            emptyImage.setVisibility(View.GONE);
        }
    }
    /**
     *
     * 返回字段不可控时自行解析 page 列表及 topImg、topLink
     *
      * @param text
     */
    @Override
    public void showText(String text) {
        // Stays empty if the text is not valid JSON: the exception is only logged, and showList
        // then receives an empty list.
        List<T> pageItems = new ArrayList<>();
        JSONObject json =null;
        try {
            json= new JSONObject(text);
                JSONArray jsonArray =json.optJSONArray("page");
                Gson gson = new Gson();
                // Each element of page is turned back into a JSON string and deserialized by Gson
                // into getItemClass().
                for(int i=0;i<jsonArray.length();i++){
                    pageItems.add(gson.fromJson(jsonArray.optJSONObject(i).toString(),getItemClass()));
                }
                topImg = json.optString("topImg");
                topLink = json.optString("topLink");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed items always go through showList, so empty-view handling, adapter updates and
        // dialog dismissal happen in one place.
        showList(pageItems);
    }

    @Override
    public  void showPage(List<T> list, int pageCnt, int pageSize) {

    }

    @Override
    public void showList(List<T> list) {
        // A null or empty list shows the empty view, unless this is a load-more and items already
        // holds data.
        if(list == null || list.size()==0){
            updateEmptyView(false);
        }else{
            updateEmptyView(true);
        }
        refreshLayout.setRefreshing(false);

        // items keeps only the first batch received. A null list here would throw in addAll.
        if(items ==null){
            items =new ArrayList<>();
            items.addAll(list);
        }


        // Neither branch runs on the first response, because adapter is still null; the adapter is
        // then built below from items.
        if(adapter != null && requestType.equals("1")){
            adapter.updateData(list);

        }else if(adapter !=null && requestType.equals("2")){
            adapter.addAll(list);
            if(list.size() ==0){

            }
        }

        if(adapter ==null ){
            // topImg and topLink are passed as they stand when this line runs.
            adapter =new BackListAdapter(getActivity(),items,getItemLayoutId(),topImg,topLink);
            recyclerView.setAdapter(adapter);
            // Positions from the adapter are forwarded unchanged to onListItemClick.
            adapter.setOnItemClickListener(new InsuranceListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    onListItemClick(view,i);
                }
            });
        }else{
            // Redraws the rows after the replace or append above.
            adapter.notifyDataSetChanged();
        }

        dismissLoadingDialog();
    }

    @Override
    public void showToast() {

    }

    /**
     * Rebuilds the list from scratch with a new layout manager, an empty items list and a new
     * adapter; it leaves the refresh spinner and loading dialog as they are.
     */
    @Override
    public void showEmptyList() {
        updateEmptyView(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Because items is non-null from here on, the next showList leaves items untouched and
        // takes the replace or append branch given by requestType.
        items =new ArrayList<>();
        adapter =new BackListAdapter(getActivity(),items,getItemLayoutId(),topImg,topLink);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new InsuranceListAdapter.OnItemClickListener() {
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
     * Binds each row by delegating to the fragment's convertItem; holders of other types get no
     * binding here.
     */
    class BackListAdapter extends  InsuranceListAdapter<T> {

        public BackListAdapter(Context context, List<T> datas, int itemLayoutId, String topImg,String topLink) {
            super(context, datas, itemLayoutId,topImg,topLink);
        }

        @Override
        public void convert(Context context, RecyclerView.ViewHolder viewHolder, T data) {
            if(viewHolder instanceof BaseViewHolder){
                convertItem((BaseViewHolder) viewHolder,data);
            }
        }
    }

}
