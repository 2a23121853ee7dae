/*
 * Searches articles by title, showing paged results in a RecyclerView. A search started from the
 * keyboard or the search button resets paging to page 1 and marks the request as a fresh search;
 * scrolling near the end raises pageNo and asks for the next page. The presenter calls back into
 * showResult with the raw JSON, which either replaces or appends to the list and sets the
 * load-more state by whether a full page of 10 came back. Tapping an item opens its page in
 * H5Activity.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.JsonUtils;
import cn.com.renbeto.yijiabao.entity.StorySearchEntity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class StorySearchActivity extends BaseActivity<DataPresenter> implements DataView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter adapter;
    /**
     * True while a fresh search is in flight: its results replace the list, where a load-more
     * result appends. showResult clears it only when data came back.
     */
    private boolean searching;



    @Override
    public void showList(List<?> timeLineEntity) {

    }

    /**
     * Invoked by the presenter with the JSON for whichever request, fresh or next page, last
     * completed.
     */
    @Override
    public void showResult(String result) {
        LogUtils.d("json------->" + result);
        List<StorySearchEntity.ResultBean> stories =
                JsonUtils.fromJsonArray(result, StorySearchEntity.ResultBean.class);

        // Empty or unparsable result. On a fresh search the list is cleared first; in both cases
        // the empty view is shown and paging stops.
        if (stories == null || stories.size() < 1) {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_planstatistivs, (ViewGroup)mRecyclerView.getParent(), false);
            if (searching) {
                adapter.setNewData(stories);
            }
            adapter.setEmptyView(emptyView);
            adapter.loadMoreEnd();
            return;
        }
        if (searching) {
            adapter.setNewData(stories);
            adapter.setEnableLoadMore(true);
        } else {
            // append the next page
            adapter.addData((Collection) stories);
        }
        // Reset here so later load-more pages append instead of replacing.
        searching = false;
        // Page size is 10, so fewer than 10 rows means no more pages. On page 1, e.g. 7 rows, the
        // end footer is hidden; on a later page, e.g. page 3 with 4 rows, it is shown. Exactly 10
        // rows keeps loading enabled.
        if (pageNo == 1 && stories.size() < 10) {
            adapter.loadMoreEnd(true);

        } else {
            if (stories.size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_search;
    }

    @Override
    protected void initView2() {

    }

    /**
     * Sends the current pageNo, a fixed page size of 10 and the current box text; the text is
     * re-read on every page, so editing it between pages changes later pages.
     */
    private void requestSearch() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNo", pageNo + "");
        param.put("pageSize", "10");
        param.put("title", etContent.getText().toString());
        getPresenter().loadResult(ApiPaths.AccUrls.headlineScreenListUrl, param);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {

        etContent.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // Accepts the search action, or actionId 0 with a key event. For key events only
            // ACTION_DOWN counts, so one key press triggers one search, not two.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (actionId == 0 && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                // An empty box starts no search and leaves the event unhandled.
                if (TextUtils.isEmpty(etContent.getText())) {
                    return false;
                }
                searching = true;
                pageNo = 1;
                requestSearch();
                return true;
            }
            return false;
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StorySearchAdapter(R.layout.item_news);
        mRecyclerView.setAdapter(adapter);
        // The title reads as editing when the saved broker ID matches the article's broker or the
        // article is a system one (isSystem 1); otherwise it reads as details.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            StorySearchEntity.ResultBean item =
                    (StorySearchEntity.ResultBean)adapter.getItem(position);
            String brokerId = SPUtils.getInstance().getString("brokerId");
            String title = brokerId.equals(item.getBrokerId()) || item.getIsSystem() == 1 ? "编辑文章" : "文章详情";
            String url =
                    ApiUrls.appUrl + "editArticle.html?brokerId=" + brokerId + "&articleId=" + item.getId();
            startActivity(new Intent(StorySearchActivity.this, H5Activity.class).putExtra("url",
                    url).putExtra("title", title));
        });
        // Each load-more request asks for the page after the last one requested.
        adapter.setOnLoadMoreListener(() -> {
            pageNo++;
            requestSearch();
        }, mRecyclerView);
        // Starts the next page load when two items from the end are reached.
        adapter.setPreLoadNumber(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private int pageNo = 1;

    /**
     * The search button mirrors the keyboard path but runs even when the box is empty.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                searching = true;
                pageNo = 1;
                requestSearch();
                break;
            default:
                break;
        }
    }


    class StorySearchAdapter extends BaseQuickAdapter<StorySearchEntity.ResultBean,
            BaseViewHolder> {

        public StorySearchAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, StorySearchEntity.ResultBean item) {

            helper.setText(R.id.tv_desc, item.getTitle());
            helper.setText(R.id.tv_auther, item.getAuthor());
            Picasso.get().load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_photo));
            String authorImage = item.getAuthorImage();
            // The author avatar is loaded only when a URL exists, cropped to a circle by
            // CircleTransform.
            if (!StringUtils.isEmpty(authorImage)) {
                Picasso.get().load(item.getAuthorImage()).transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_headimage));
            }
            helper.setText(R.id.tv_share_new, item.getShareNum() + "");
            helper.setText(R.id.tv_read_new, item.getBrowseNum() + "");

        }
    }

}
