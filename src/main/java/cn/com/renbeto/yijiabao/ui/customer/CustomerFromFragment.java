/*
 * Shows a paged list of visitor sources for the customer whose id is stored under "cid" in
 * SPUtils. initView wires a RecyclerView adapter, a load-more listener and a pull-to-refresh
 * listener, then requests the first page. Both listeners change the shared page counter before
 * calling loadCustomers, which posts the request. The response either fills the adapter or shows
 * an empty view, and endFailedLoad rolls state back on errors. A refresh replaces the adapter data
 * and a load-more appends to it.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.CustomerFromEntity;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class CustomerFromFragment extends XFragment {
    /**
     * Holds only the page most recently returned by the server. Each successful response
     * overwrites it; the accumulated rows live in the adapter.
     */
    private List<CustomerFromEntity.ResultBean> results;


    VisitRecordAdapter adapter;

    ArticleApi helper;
    int position;
    /**
     * The page index is 1-based. A load-more raises it before the request and endFailedLoad lowers
     * it again if that request fails, so the next scroll asks for the same page.
     */
    int page = 1;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * The no-argument constructor leaves position at 0.
     */
    public CustomerFromFragment() {
    }

    @SuppressLint("ValidFragment")
    public CustomerFromFragment(int position) {
        this.position = position;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        helper = new ArticleApi();

        adapter = new VisitRecordAdapter(R.layout.item_customer_from);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


            }
        });

        // Passing mRecyclerView lets the adapter fire this listener while the list is being
        // scrolled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
               page++;
               loadCustomers(false);
            }
        }, mRecyclerView);
        // A load-more starts when the list is scrolled to within 2 items of its end, not only at
        // the last row.
        adapter.setPreLoadNumber(2);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                // Load-more stays off while a refresh is running, so a scroll can't raise page
                // during the page-1 request. The refresh branch or endFailedLoad turns it back on.
                adapter.setEnableLoadMore(false);
                loadCustomers(true);
            }
        });

        // The first load uses the refresh branch, so page 1 replaces any adapter data.
        loadCustomers(true);

    }



    /**
     * isRefresh picks the response branch: true runs the refresh branch, which also stops the swipe
     * spinner; false runs the load-more branch.
     */
    private void loadCustomers(boolean isRefresh) {
        // The pageSize of 10 sent here is the threshold the size checks below compare against to
        // decide whether more pages exist.
        Map map = new HashMap();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        map.put("pageNo", page+"");
        map.put("pageSize", "10");

        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitorSource, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // Network errors take the same rollback path as a non-200 reply.
                endFailedLoad(isRefresh);
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                // Gson parses the whole reply into CustomerFromEntity, and the code and result are
                // read from it.
                CustomerFromEntity entity = new Gson().fromJson(s, CustomerFromEntity.class);

                // Only code 200 is handled as data. Any other code passes the server message to
                // ToastUtils.showShort and leaves the list as it was.
                if (entity.getCode() == 200) {

                    results = entity.getResult();
                    if (results != null && results.size() >= 1) {

                        if (isRefresh) {
                            adapter.setNewData(results);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);


                        } else {
                            if (results.size()>0){
                                adapter.addData((Collection) results);
                            }


                        }

                        // Worked cases: page 1 with 7 rows calls loadMoreEnd(true), which hides
                        // the end footer. Page 3 with 4 rows calls loadMoreEnd(), which shows it.
                        // A full page of 10 calls loadMoreComplete, so another load can fire.
                        if (page ==1 && results.size()<10){

                            adapter.loadMoreEnd(true);
                        }else {

                            if (results.size()<10){

                                adapter.loadMoreEnd();
                            }else {
                                adapter.loadMoreComplete();
                            }
                        }

                    } else {
                        // This branch runs when the page is null or empty. The empty view is
                        // inflated against the RecyclerView's parent without being attached, and
                        // the adapter displays it.
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);

                        // When the adapter holds no rows at all, pull-to-refresh is disabled and
                        // the list gets a white background.
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        if (isRefresh) {
                            adapter.setNewData(results);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // An empty page always ends paging for both refresh and load-more.
                        adapter.loadMoreEnd();
                    }

                } else {
                    ToastUtils.showShort(entity.getMsg());
                    endFailedLoad(isRefresh);
                }
            }
        }, map);


    }

    /**
     * After a failed refresh, this stops the spinner and re-enables load-more. After a failed
     * load-more, it steps page back and marks the load complete, so the footer accepts another
     * request.
     */
    private void endFailedLoad(boolean isRefresh) {
        if (isRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        } else {
            page--;
            adapter.loadMoreComplete();
        }
    }


    /**
     * Binds each row's name, source and time text, and a rounded avatar.
     */
    public class VisitRecordAdapter extends BaseQuickAdapter<CustomerFromEntity.ResultBean, BaseViewHolder> {


        public VisitRecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CustomerFromEntity.ResultBean item) {
            holder.setText(R.id.tv_name, item.getName()).setText(R.id.tv_content, item.getSource()).setText(R.id.tv_date, item.getTime());

            // An empty image URL clears the ImageView, so a recycled row does not keep the
            // previous row's avatar.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                ImageLoader.getInstance().load(item.getHeadImg()).radius(100.0F).into(holder.getView(R.id.iv_headimage));
            } else {
                ((ImageView) holder.getView(R.id.iv_headimage)).setImageDrawable(null);
            }


        }
    }


    /**
     * Returns no presenter; all requests in this fragment go through RequestUtil directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    @Override
    public void showToast() {
    }








}
