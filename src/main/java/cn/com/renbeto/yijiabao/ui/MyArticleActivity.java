/*
 * Shows the signed-in broker's own articles. load asks for the first page of up to 100 articles
 * and keeps those whose brokerId equals the stored "brokerId", then shows them. Tapping a row
 * opens that article's edit page in H5Activity, and any return from it reruns load.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.NewsAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.entity.NewsEntity;

/**
 * My headlines (My "我的头条", Study, CreateArticle, CustomerManaNew): the articles of the
 * headline list whose broker is the signed-in one; a row opens its editor page, and the list
 * reloads on return.
 */
public class MyArticleActivity extends RecyclerScreen {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("我的头条");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                NewsEntity.ResultBean article = (NewsEntity.ResultBean) a.getItem(position);
                // For brokerId "7" and article id 42, this yields appUrl followed by
                // "editArticle.html?brokerId=7&articleId=42". The values are concatenated as they
                // are, with no URL encoding.
                String url = ApiUrls.appUrl + "editArticle.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&articleId=" + article.getId();
                startActivityForResult(new Intent(MyArticleActivity.this, H5Activity.class)
                        .putExtra("url", url).putExtra("title", "编辑文章"), 1);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NewsAdapter(R.layout.item_news);
    }

    @Override
    protected void load() {
        final String brokerId = SPUtils.getInstance().getString("brokerId");
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", brokerId);
        params.put("pageNo", "1");
        // Makes a single request for page 1 at 100 per page, so the filter below only sees the
        // articles that one page returns.
        params.put("pageSize", "100");
        new ArticleApi().getArticleDetail(reply(NewsEntity.class, new Reply<NewsEntity>() {
            @Override
            public void on(NewsEntity entity) {
                // A non-200 reply shows the message and leaves the current rows untouched.
                if (entity.getCode() != 200) {
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                List<NewsEntity.ResultBean> mine = new ArrayList<>();
                // A missing result yields an empty list, which is still passed to showRows.
                if (entity.getResult() != null) {
                    for (NewsEntity.ResultBean article : entity.getResult()) {
                        // Compared this way round so an article with a null brokerId is simply
                        // skipped. For example, stored "7" with articles from brokers 7, 9 and 7
                        // keeps two rows.
                        if (brokerId.equals(article.getBrokerId())) {
                            mine.add(article);
                        }
                    }
                }
                showRows(mine);
            }
        }), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from the editor, whatever its result, so edits made there
        // appear in the list.
        load();
    }
}
