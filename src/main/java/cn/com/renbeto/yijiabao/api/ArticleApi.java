/*
 * Sends article requests to the server as form POSTs through OkHttpUtils, with each method bound
 * to one endpoint from ApiPaths.HeadlineFindUrls. Every request carries the saved login token read
 * through SPUtils, the fixed platCode "Android" and the app's version name. All methods except
 * getArticleCategories also send the caller's map, serialized by Gson, as one "body" field.
 * Replies go unparsed to the caller's StringCallback, and no state is kept between calls.
 */
package cn.com.renbeto.yijiabao.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class ArticleApi {
    /**
     * Sends only the three common fields with no body, so it takes no parameter map.
     */
    public void getArticleCategories(StringCallback callback) {
        OkHttpUtils
                .post()
                .url(ApiPaths.HeadlineFindUrls.articleCategoriesUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .build().execute(callback);
    }

    /**
     * Gson turns the whole map into one JSON object string, e.g. page=1 and size=10 become
     * {"page":"1","size":"10"} in the "body" field; an empty map sends {}.
     */
    public void getArticles(StringCallback callback, Map<String, String> params) {

        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.articlesUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // execute(callback) queues the call and returns, so this log line runs at once, usually
        // before any reply arrives; the map is serialized a second time just for the log.
        LogUtils.i(new Gson().toJson(params));
    }

    public void createArticle(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.createArticleUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        // Logs under the tag "CreateArticleActivity" instead of the default tag the other methods
        // use.
        LogUtils.i("CreateArticleActivity", new Gson().toJson(params));
    }

    /**
     * Same request shape as getArticles, aimed at the detail endpoint; the keys the server needs
     * must already be in the map.
     */
    public void getArticleDetail(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.articleDetailUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * Posts to the publish endpoint; the outcome is known only through the callback, since this
     * method returns nothing.
     */
    public void publishArticle(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.publishArticleUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }

    /**
     * The whole map goes in "body", so every field to be changed must be put in it by the caller.
     */
    public void updateArticle(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.updateArticleUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }
    /**
     * Same form fields as getArticles, sent to the list endpoint.
     */
    public void listArticles(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.listArticlesUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }
    /**
     * Comments are requested with the same token, platform, version and body fields.
     */
    public void getArticleComments(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.articleCommentsUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }
    /**
     * Stats use the same request shape; the reply text reaches the callback unchanged.
     */
    public void getArticleStats(StringCallback callback, Map<String, String> params) {
        OkHttpUtils.post().url(ApiPaths.HeadlineFindUrls.articleStatsUrl)
                .addParams("token", SPUtils.getInstance().getString("token"))
                .addParams("platCode", "Android")
                .addParams("version", AppUtils.getAppVersionName())
                .addParams("body", new Gson().toJson(params))
                .build()
                .execute(callback);
        LogUtils.i(new Gson().toJson(params));
    }
}
