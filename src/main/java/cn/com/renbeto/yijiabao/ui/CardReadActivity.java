/*
 * Shows a paged list of card-read records for the broker id stored in SPUtils. Each page of 10
 * records with type "6" is fetched through ArticleApi.updateArticle and parsed with Gson into
 * CarReadEntity. Pull-to-refresh resets to page 1 and replaces the list; scrolling near the end
 * advances pageNumber and appends the next page. pageNumber is state shared by both listeners and
 * the response callback. Tapping a row opens CustomerDetailActivity with that row's customer id.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.CarReadAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.entity.CarReadEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CardReadActivity extends XActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    List<CarReadEntity.ResultBean.ListBean> entities;
    CarReadAdapter adapter;
    /**
     * The page number is 1-based and is sent as the "pagination" parameter.
     */
    int pageNumber = 1;
    ArticleApi articleApi;
    private String cardType;

    /**
     * isRefresh decides whether results replace or extend the list, and which pending UI state is
     * reset when the request fails.
     */
    private void  loadCards (boolean isRefresh){
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", "10");
        param.put("pagination", pageNumber + "");
        param.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        param.put("type","6");
        articleApi.updateArticle(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    // Only the load-more path moves the page back. A failed refresh just stops the
                    // spinner and re-enables load-more, which onRefresh had turned off.
                    pageNumber--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Success is decided by the code field in the body, not by the HTTP status. Any
                // code other than 200 shows the body's msg as a toast and changes nothing else.
                CarReadEntity entity = new Gson().fromJson(response, CarReadEntity.class);
                if (entity.getCode() == 200) {
                    entities = entity.getResult().getList();
                    if (entities != null && entities.size() >= 1) {
                        // The header is removed and inflated again on every non-empty page, so
                        // there is only ever one header, showing the latest page's log text.
                        adapter.removeAllHeaderView();
                        View root = getLayoutInflater().inflate(R.layout.head_card_read, (ViewGroup) recycler.getParent(), false);
                        TextView tvTitle = root.findViewById(R.id.tv_title);
                        tvTitle.setText(entity.getResult().getInfo().getLog());
                        adapter.addHeaderView(root);
                        if (isRefresh) {
                            adapter.setNewData(entities);
                            adapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (entities.size() > 0) {
                                // append the next page
                                adapter.addData((Collection) entities);
                            }
                        }
                        // Page 1 with 7 items calls loadMoreEnd(true), which hides the end footer
                        // on a short first page. Page 3 with 4 items calls loadMoreEnd(), which
                        // shows the end footer. Any page with 10 items calls loadMoreComplete, so
                        // another page can be requested.
                        if (pageNumber == 1 && entities.size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            if (entities.size() < 10) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {

                        // For an empty page, the empty view is set. Pull-to-refresh is turned off
                        // and the background set to white only when the adapter holds no rows at
                        // all. Load-more ends in both cases.
                        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(CardReadActivity.this.getResources().getColor(R.color.white));
                        }
                        adapter.loadMoreEnd();
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, param);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain iv_back, tv_title, recycler, tv_edit and swipeLayout, because
        // the generated binding requires each of them.
        return R.layout.activity_plan_statistics;
    }

    @Override
    public void initViews() {
tvTitle.setText("贺卡阅读");

        // This screen uses no presenter (newP returns null); it calls ArticleApi directly.
        articleApi = new ArticleApi();
                adapter = new CarReadAdapter(R.layout.item_card_read);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request and is moved back if the request
                // fails, so the same page is asked for again.
                pageNumber++;
                loadCards(false);
            }
        }, recycler);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CarReadEntity.ResultBean.ListBean cardRead = (CarReadEntity.ResultBean.ListBean) baseQuickAdapter.getItem(i);

                startActivity(new Intent(CardReadActivity.this, CustomerDetailActivity.class).
                        putExtra("cid", cardRead.getCustomerId()));
            }

        });
        // Load-more fires when the list is scrolled to within 2 items of its end.
        adapter.setPreLoadNumber(2);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while the refresh is in flight, so a scroll cannot
                // request a later page mid-reset. The success or error callback turns it back on.
                pageNumber = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadCards(true);
            }
        });
        // The first load goes through the refresh path, so its result replaces any data.
        loadCards(true);
    }


    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clicks on tv_edit are bound but do nothing.
            case R.id.tv_edit:
                break;
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
