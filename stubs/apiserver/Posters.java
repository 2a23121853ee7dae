// Stands in for the app's HTTP API server's posters, headlines (articles), share logs and upload tokens.
// Poster categories, posters and headline categories are rows that whoever drives the app adds to the store.
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Posters {
    static final String CATEGORIES = "posterCategory";
    static final String POSTERS = "poster";
    static final String HEADLINE_TYPES = "headlineType";
    static final String ARTICLES = "article";
    static final String LOGS = "brokerLog";

    private Posters() {
    }

    static void register(final ApiServer s) {
        // PosterApi.getPosterCategories: [{name, code}]
        s.route("api/poster/categoryList", true, r -> ApiServer.ok("", s.store.list(CATEGORIES, null)));
        // PosterListFragment: code (the category), pageNo, pageSize; PosterEntity rows of that category
        s.route("api/poster/list", true, r -> ApiServer.ok("", ApiServer.page(s.store.list(POSTERS, row -> r.str("code").equals(str(row, "classCode"))), r)));
        // MyPosterListFragment: pageNo, pageSize; the broker's own posters
        s.route("api/poster/myPosterList", true, r -> ApiServer.ok("", ApiServer.page(s.store.list(POSTERS, row -> r.brokerId().equals(str(row, "brokerId"))), r)));
        // PosterApi.createPoster (PosterCreateActivity): img, the uploaded photo's address
        s.route("api/poster/create", true, r -> {
            if (r.str("img").isEmpty()) return ApiServer.fail("400", "请上传海报图片");
            JsonObject p = new JsonObject();
            p.addProperty("brokerId", r.brokerId());
            p.addProperty("imgUrl", r.str("img"));
            p.addProperty("classCode", "");
            p.addProperty("type", 1);
            p.addProperty("isOnePerson", 0);
            p.addProperty("authorUserId", r.brokerId());
            p.addProperty("authorUserPhone", str(r.account, "regMobile"));
            p.addProperty("authorWxNick", str(r.account, "name").isEmpty() ? str(r.account, "nickName") : str(r.account, "name"));
            p.addProperty("authorHeadimgUrl", str(r.account, "headImg"));
            p.addProperty("cardUrl", str(r.account, "cardUrl"));
            p.addProperty("listAuthorName", p.get("authorWxNick").getAsString());
            return ApiServer.ok("创建成功", s.store.add(POSTERS, "id", p));
        });
        // ListPresenter.deletePoster: posterId, one of the broker's posters
        s.route("api/poster/delPoster", true, r -> {
            JsonObject p = s.store.get(POSTERS, r.str("posterId"));
            if (p == null || !r.brokerId().equals(str(p, "brokerId"))) return ApiServer.fail("400", "海报不存在");
            s.store.delete(POSTERS, r.str("posterId"));
            return ApiServer.ok("删除成功", "");
        });
        // BrokerApi.logBrokerAction and the share popups: note, action, extId
        s.route("api/broker/log", true, r -> {
            JsonObject log = new JsonObject();
            log.addProperty("brokerId", r.brokerId());
            log.addProperty("note", r.str("note"));
            log.addProperty("action", r.str("action"));
            log.addProperty("extId", r.str("extId"));
            log.addProperty("createTime", ApiServer.now());
            s.store.add(LOGS, "id", log);
            return ApiServer.ok("", "");
        });
        // StudyActivity (categoriesUrl) and CreateArticleActivity (typesUrl): [{typeId, name}]
        s.route("api/headline/categories", true, r -> ApiServer.ok("", s.store.list(HEADLINE_TYPES, null)));
        s.route("api/headline/types", true, r -> ApiServer.ok("", s.store.list(HEADLINE_TYPES, null)));
        // StudyFragment (typeId) and MyArticleActivity (brokerId): articles, paged by pageNo/pageSize
        s.route("api/headline/detail", true, r -> ApiServer.ok("", ApiServer.page(s.store.list(ARTICLES, row ->
                (r.str("typeId").isEmpty() || r.str("typeId").equals(str(row, "typeId")))
                        && (r.str("brokerId").isEmpty() || r.str("brokerId").equals(str(row, "brokerId")))), r)));
        // StorySearchActivity: title (words in the title), pageNo, pageSize
        s.route("api/acc/headlineScreenList", true, r -> ApiServer.ok("", ApiServer.page(s.store.list(ARTICLES, row -> str(row, "title").contains(r.str("title"))), r)));
        // CreateArticleActivity: url (the WeChat article's link), typeId, insId; the new article is the broker's
        s.route("api/headline/create", true, r -> {
            String url = r.str("url").trim();
            if (url.isEmpty()) return ApiServer.fail("400", "请输入文章链接");
            JsonObject a = new JsonObject();
            a.addProperty("brokerId", r.brokerId());
            a.addProperty("isSystem", 0);
            a.addProperty("url", url);
            // The linked page can't be read here: its link stands for its title and cover image.
            a.addProperty("title", url);
            a.addProperty("subtitle", "");
            a.addProperty("imageUrl", url);
            a.addProperty("author", str(r.account, "name").isEmpty() ? str(r.account, "nickName") : str(r.account, "name"));
            a.addProperty("authorImage", str(r.account, "headImg"));
            a.addProperty("typeId", r.str("typeId").isEmpty() ? 0 : Integer.parseInt(r.str("typeId")));
            a.addProperty("insId", r.str("insId"));
            a.addProperty("browseNum", 0);
            a.addProperty("shareNum", 0);
            a.addProperty("createTime", ApiServer.now());
            return ApiServer.ok("创建成功", s.store.add(ARTICLES, "id", a));
        });
        // SharePopWindow / SharePopWindow2 after an article is shared: id; counts the share
        s.route("api/headline/stats", true, r -> {
            JsonObject a = s.store.get(ARTICLES, r.str("id"));
            if (a == null) return ApiServer.fail("400", "文章不存在");
            JsonObject change = new JsonObject();
            change.addProperty("shareNum", a.get("shareNum").getAsInt() + 1);
            return ApiServer.ok("", s.store.update(ARTICLES, r.str("id"), change));
        });
    }

}
