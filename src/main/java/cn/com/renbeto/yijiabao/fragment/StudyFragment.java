/*
 * Shows a pull-to-refresh, endlessly scrolling list of articles of one type, fetched ten at a time
 * through ArticleApi.getArticleDetail. initView wires up the adapter, the click, load-more and
 * refresh listeners, and then requests page 1. Every request goes through loadNews, whose refresh
 * flag decides whether the answer replaces or extends the list and how a failure is undone. pageNo
 * is the shared page cursor: load-more raises it before the request, a failed load-more lowers it
 * again, and refresh resets it to 1. Tapping an article opens its page in H5Activity, titled for
 * editing when the stored broker owns it or it is a system article.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.NewsAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.NewsEntity;
import cn.com.renbeto.yijiabao.ui.H5Activity;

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

/**
 * 文章
 */
@SuppressLint("ValidFragment")
public class StudyFragment extends XFragment {
    /**
     * Filled in by StudyFragment_ViewBinding from the inflated fragment_study layout, and set back
     * to null by its unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initView; every listener and loadNews use it, so none of them may run before
     * initView.
     */
    NewsAdapter adapter;
    /**
     * Holds only the most recent page the server returned, not the whole shown list, which lives
     * in adapter.getData().
     */
    private List<NewsEntity.ResultBean> newsList;

    ArticleApi newsApi;
    /**
     * Sent as the "typeId" request parameter, and kept in the arguments for re-creation.
     */
    int typeId;
    /**
     * One-based number of the page last requested; onLoadMoreRequested raises it before asking,
     * and a failed load-more steps it back so the next try asks for the same page.
     */
    int pageNo = 1;

    public StudyFragment() {
    }

    /**
     * The value is also kept in the arguments, which initView reads back when the system has
     * re-created the fragment with the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public StudyFragment(int typeId) {
        this.typeId = typeId;
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        setArguments(args);
    }

    @Override
    public void showToast() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected void initView() {
        // Reads typeId from the arguments, so the fragment must have been built with
        // StudyFragment(int); the no-argument constructor sets no arguments.
        typeId = getArguments().getInt("typeId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsApi = new ArticleApi();
        adapter = new NewsAdapter(R.layout.item_news);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter holds NewsEntity.ResultBean rows, so the item at the tapped position
                // is cast to that type.
                NewsEntity.ResultBean object = (NewsEntity.ResultBean) baseQuickAdapter.getItem(i);
                String brokerId = SPUtils.getInstance().getString("brokerId");
                String title = "文章详情";
                // Example: a stored brokerId B7 and an article by B7 give the edit title, while an
                // article by another broker with isSystem 0 keeps the detail title. The URL is the
                // same in both cases; only the title differs.
                if (brokerId.equals(object.getBrokerId()) || object.getIsSystem() == 1) {
                    title = "编辑文章";
                }
                String url = ApiUrls.appUrl + "editArticle.html?brokerId=" + brokerId + "&articleId=" + object.getId();
                startActivity(new Intent(getContext(), H5Activity.class).putExtra("url", url).putExtra("title", title));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadNews(false);
            }
        }, mRecyclerView);
        // Starts the next page load when the list is within two rows of its end.
        adapter.setPreLoadNumber(2);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and turns load-more off, so a page request cannot append to the
                // list while it is being replaced; an error, a non-200 answer and a non-empty
                // success each turn it back on.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                loadNews(true);
            }
        });

        // The initial page 1 load goes through the refresh path without showing the spinner.
        loadNews(true);
    }

    /**
     * Requests page pageNo of ten articles for typeId. When refresh is true, the answer replaces
     * the list and the spinner must be stopped; when it is false, the answer is appended and
     * pageNo must be rolled back on failure.
     */
    private void loadNews(boolean refresh) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("typeId", typeId + "");
        requestParams.put("pageNo", pageNo + "");
        requestParams.put("pageSize", "10");
        newsApi.getArticleDetail(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Only the message is logged; the rows already shown stay as they are.
                LogUtils.e(new Object[]{e.getMessage()});
                if (refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    return; // the screen was left before the answer
                }
                LogUtils.d(response);
                NewsEntity baseBean = new Gson().fromJson(response, NewsEntity.class);
                if (baseBean.getCode() == 200) {
                    newsList = baseBean.getResult();
                    // A missing or empty result clears the list on a refresh and sets the empty
                    // view. When adapter.getData() has no entries, the swipe gesture is turned off
                    // and the background goes white.
                    if (newsList == null || newsList.size() < 1) {
                        if (refresh) {
                            adapter.setNewData(newsList);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Inflated against the RecyclerView's parent for its layout parameters
                        // without being attached, then handed to the adapter, which shows it while
                        // it holds no rows.
                        View view = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) mRecyclerView.getParent(), false);
                        adapter.setEmptyView(view);
                        if (adapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setEnabled(false);
                            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));

                        }
                        // Runs for refresh and load-more alike; after an empty later page, the
                        // rows already shown stay and no further page is requested.
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (refresh) {
                        // Replacing the data and re-enabling load-more pairs with the refresh
                        // listener, which disabled it.
                        adapter.setNewData(newsList);
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (newsList.size() > 0) {
                            // 追加到已有数据
                            adapter.addData((Collection) newsList);
                        }
                    }

                    // Ten is the requested pageSize, so a shorter page means the last one.
                    // Example: a refresh that returns 7 rows on pageNo 1 calls loadMoreEnd(true),
                    // ending paging without the end footer; page 3 returning 4 rows calls
                    // loadMoreEnd() with the footer; any full page of 10 calls loadMoreComplete,
                    // so scrolling can ask for the next page.
                    if (pageNo == 1 && newsList.size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        if (newsList.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Any code other than 200 shows the server message, leaves the list as it is
                    // and is undone like a failed request.
                    ToastUtils.showShort(baseBean.getMsg());
                    if (refresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        adapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        adapter.loadMoreComplete();
                    }
                }
            }
        }, requestParams);

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }


}
