/*
 * Lists comments page by page from comListUrl through ContentApi. initViews wires load-more, which
 * raises pageNo and calls loadComments(false). It also wires pull-to-refresh, which resets pageNo
 * to 1, turns load-more off and calls loadComments(true), and then starts the first load.
 * loadComments posts pageNo and a page size of 10. On a failed later page it rolls pageNo back, so
 * the next attempt asks for the same page. On success a refresh replaces the rows and any other
 * load appends them, and the detail's reviewed and skipped values decide whether more pages are
 * offered.
 */
package cn.com.renbeto.yijiabao.ui.eva;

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
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.ComListAdapter;
import cn.com.renbeto.yijiabao.ui.eva.bean.ReportBean;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/***
 * 回答、问题的评论
 */
public class CommentActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    ComListAdapter commentAdapter;
    /**
     * Items of the last reply; on a refresh this same list becomes the adapter's data.
     */
    List<ReportBean.ReportDetailBean.ReportItemBean> comments;
    private String selectedId;
    String requestUrl;
    /**
     * Page to request. It is raised before a load-more request, lowered again if that request
     * fails, and set back to 1 by refresh.
     */
    int pageNo = 1;
    ContentApi contentApi;

    /**
     * reset is true for pull-to-refresh, meaning rows are replaced; false means rows are appended.
     */
    private void loadComments(final boolean reset) {
        final Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");

        params.put("pageSize", 10 + "");


        contentApi.postToUrl(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                // Example: page 3 fails, pageNo drops back to 2, and the next load-more raises it
                // to 3 again. A refresh failure instead stops the spinner and turns load-more back
                // on.
                if (reset) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    commentAdapter.setEnableLoadMore(true);
                } else if (pageNo > 1) {
                    pageNo--;
                    commentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                ReportBean reportBean = new Gson().fromJson(response, ReportBean.class);
                // A status other than 200 counts as failure. getTitle() is passed to ToastUtils, and
                // nothing is added.
                if (reportBean.getStatus() != 200) {
                    ToastUtils.showShort(reportBean.getTitle());
                    if (reset) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        commentAdapter.setEnableLoadMore(true);
                    } else if (pageNo > 1) {
                        pageNo--;
                        commentAdapter.loadMoreComplete();
                    }
                    return;
                }
                comments = reportBean.getDetail().getItems();
                if (comments != null && comments.size() >= 1) {

                    // The refresh path turns load-more back on after onRefresh turned it off.
                    if (reset) {
                        commentAdapter.setNewData(comments);
                        commentAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        if (comments.size() > 0) {
                            commentAdapter.addData((Collection) comments);
                        }
                    }
                    // If reviewed is 1 and the page holds fewer items than getSkipped(), loading
                    // ends with the footer hidden. If only the size is short, loading ends with
                    // the footer shown. Otherwise more pages stay available. For example, with
                    // skipped 10, reviewed 0 and 4 items, loadMoreEnd() runs.
                    if (reportBean.getDetail().getReviewed() == 1 && comments.size() < reportBean.getDetail().getSkipped()) {
                        commentAdapter.loadMoreEnd(true);
                    } else {
                        if (comments.size() < reportBean.getDetail().getSkipped()) {
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Inflated with the list's parent so its layout params fit, but not attached;
                    // the adapter places it. A refresh that comes back empty clears the old rows.
                    if (reset) {
                        commentAdapter.setNewData(comments);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    View notice = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup) recycler.getParent(), false);
                    commentAdapter.setEmptyView(notice);
                    // With nothing in getData(), swipe-to-refresh is turned off and the list background
                    // set to white.
                    if (commentAdapter.getData().size() < 1) {
                        mSwipeRefreshLayout.setEnabled(false);
                        recycler.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    // An empty page always ends loading more.
                    commentAdapter.loadMoreEnd();
                }


            }
        }, params);


    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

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
        tvTitle.setText("评论");
        requestUrl = ApiPaths.NotificationUrls.comListUrl;
        contentApi = new ContentApi();
        commentAdapter = new ComListAdapter();

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo = pageNo + 1;
                loadComments(false);
            }
        }, recycler);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            }
        });
        // Load-more fires when the list is scrolled to within 2 items of its end.
        commentAdapter.setPreLoadNumber(2);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(commentAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh so a page request cannot overlap the
                // page-1 reload.
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                commentAdapter.setEnableLoadMore(false);
                loadComments(true);
            }
        });
        // The first load goes through the append path with pageNo 1, so a failure there rolls
        // nothing back and leaves the spinner and load-more unchanged.
        loadComments(false);
    }


}
