/*
 * Shows a read list for one article whose id arrives in the "id" intent extra, with the article
 * itself as a clickable header above the list. initViews() wires the adapter, item clicks and
 * pull-to-refresh, then calls loadNewsDetail. That method posts the id through
 * ArticleApi.listArticles and parses the JSON reply with Gson. A code of 200 with a non-empty list
 * fills the header and adapter, an empty result shows the empty layout, and any other code shows
 * the server message. Each branch of both callbacks ends by turning the refresh spinner off.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.NewReadAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.NewsReadEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsReadActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    NewReadAdapter adapter;
    ArticleApi api;
    List<NewsReadEntity.ResultBean.ListBean> newsList;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    /**
     * Article id from the "id" extra, read in initViews() before the first load and sent as the
     * only request parameter.
     */
    private String newsId;

    /**
     * Posts {id: newsId} and updates the header, list and spinner from the StringCallback rather
     * than on return; both callers pass true.
     */
    private void loadNewsDetail(boolean isLoad) {
        Map<String, String> map = new HashMap<>();
        map.put("id", newsId);
        api.listArticles(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
                ToastUtils.showShort("网络异常，请稍后重试");
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // getCode() is read straight from the parsed entity, so the reply must parse to a
                // non-null object; a non-200 code falls through to the toast of getMsg().
                NewsReadEntity entity = new Gson().fromJson(response, NewsReadEntity.class);
                int code = entity.getCode();
                if (code == 200) {//成功

                    newsList = entity.getResult().getList();
                    // info is dereferenced only inside the non-empty branch below, for the header
                    // title, image and edit link.
                    NewsReadEntity.ResultBean.InfoBean info = entity.getResult().getInfo();
                    if (newsList != null && newsList.size() >= 1) {
                        // header with the article itself; tapping it opens the article editor
                        View head = getLayoutInflater().inflate(R.layout.head_news_read, (ViewGroup) recycler.getParent(), false);
                        RelativeLayout rlBase = head.findViewById(R.id.rl_base);
                        ImageView imgView = head.findViewById(R.id.iv_img);
                        TextView desc = head.findViewById(R.id.tv_desc);
                        desc.setText(info.getTitle());
                        // The picture is fetched only when StringUtils.isEmpty returns false for the URL.
                        // Otherwise iv_img keeps what the layout gives it.
                        if (!StringUtils.isEmpty(info.getImageUrl())) {
                            Picasso.get().load(info.getImageUrl()).into(imgView);
                        }
                        rlBase.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The editor URL is built on each tap from ApiUrls.appUrl, the
                                // brokerId stored in SPUtils and this article's id, e.g. brokerId
                                // 7 and article 42 give appUrl +
                                // "editArticle.html?brokerId=7&articleId=42".
                                String url = ApiUrls.appUrl + "editArticle.html?brokerId=" + SPUtils.getInstance().getString("brokerId")
                                        + "&articleId=" + info.getId();

                                // The title, subtitle and image URL travel as extras alongside the
                                // URL, under the keys newtitle, subtitle and imageUrl.
                                startActivity(new Intent(NewsReadActivity.this, NewWebViewActivity.class).putExtra("url", url).putExtra("title", "编辑文章")
                                        .putExtra("newtitle", info.getTitle()).putExtra("subtitle", info.getSubtitle())
                                        .putExtra("imageUrl", info.getImageUrl()));
                            }
                        });
                        // A fresh header view is inflated and passed to the adapter on every
                        // successful load, refreshes included.
                        adapter.setHeaderView(head);

                        // setNewData replaces what the adapter held, so a refresh shows the new
                        // list instead of appending to the old one.
                        adapter.setNewData(newsList);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Null or empty list: the empty layout is passed to the adapter, and
                        // pull-to-refresh is turned off only when adapter.getData() holds nothing.
                        View emptyView = NewsReadActivity.this.getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                        adapter.setEmptyView(emptyView);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            recycler.setBackgroundColor(NewsReadActivity.this.getResources().getColor(R.color.white));
                        }
                        // loadMoreEnd() marks the list as having no further pages.
                        adapter.loadMoreEnd();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    ToastUtils.showShort(entity.getMsg());
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, map);
    }

    int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_statistics;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        tvTitle.setText("头条阅读");
        api = new ArticleApi();
        adapter = new NewReadAdapter(R.layout.item_news_read);

        // Must be read before the loadNewsDetail call at the end of this method, since the request
        // sends it.
        newsId = getIntent().getStringExtra("id");
        // Asks the adapter to trigger load-more when two items remain before the end.
        adapter.setPreLoadNumber(2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open the customer detail screen with the row's customerId as the "cid"
                // extra.
                NewsReadEntity.ResultBean.ListBean item = (NewsReadEntity.ResultBean.ListBean) adapter.getItem(position);
                startActivity(new Intent(NewsReadActivity.this, CustomerDetailActivity.class).putExtra("cid", item.getCustomerId()));
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh shows the spinner and reruns the same request for newsId. The spinner is
                // turned off when the request completes or fails.
                pageIndex = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                loadNewsDetail(true);
            }
        });
        // Initial load; pull-to-refresh repeats the same call.
        loadNewsDetail(true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
