// Stands in for the app's HTTP API server's congrats reports (贺报), their templates and likes, the
// pre-receipt entries (预收录单) and the broker's card (show / edit). Templates, branches, service areas,
// insurers and products are rows that whoever drives the app adds to the store.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Congrats {
    static final String REPORTS = "congrats";
    static final String TEMPLATES = "congratsTemplate";
    static final String ENTRIES = "preInclud";
    static final String ORGS = "preOrg";
    static final String INSURERS = "preEnt";
    static final String PRODUCTS = "preIns";

    private Congrats() {
    }

    static void register(final ApiServer s) {
        // HBListActivity: pageNo, pageSize; every broker's reports, newest first
        s.route("api/congrats/list", true, r -> reports(s, r, null));
        // MyHBActivity: pageNo, pageSize; the broker's own reports
        s.route("api/congrats/myList", true, r -> reports(s, r, r.brokerId()));
        // HBDetailctivity: id; one like a broker
        s.route("api/congrats/thumbsUp", true, r -> {
            JsonObject report = s.store.get(REPORTS, r.str("id"));
            if (report == null) return ApiServer.fail("400", "贺报不存在");
            JsonArray likes = report.getAsJsonArray("likes");
            for (JsonElement l : likes) if (l.getAsString().equals(r.brokerId())) return ApiServer.fail("400", "您已经点过赞了");
            likes.add(r.brokerId());
            JsonObject change = new JsonObject();
            change.add("likes", likes);
            s.store.update(REPORTS, r.str("id"), change);
            return ApiServer.ok("点赞成功", likes.size());
        });
        // HBModelActivity: the templates, [{id, img}]
        s.route("api/congrats/selTemplate", true, r -> ApiServer.ok("", s.store.list(TEMPLATES, null)));
        // HBModelActivity: id, the template the broker picked
        s.route("api/acc/selectBackground", true, r -> {
            if (s.store.get(TEMPLATES, r.str("id")) == null) return ApiServer.fail("400", "模版不存在");
            JsonObject change = new JsonObject();
            change.addProperty("congratsTemplate", r.str("id"));
            s.store.update(Accounts.TABLE, r.brokerId(), change);
            return ApiServer.ok("", "");
        });
        // HBEditActivity: img, the uploaded report
        s.route("api/congrats/create", true, r -> {
            if (r.str("img").isEmpty()) return ApiServer.fail("400", "请上传贺报图片");
            JsonObject report = new JsonObject();
            report.addProperty("brokerId", r.brokerId());
            report.addProperty("url", r.str("img"));
            report.addProperty("name", name(r.account));
            report.addProperty("time", ApiServer.now().substring(0, 10));
            report.add("likes", new JsonArray());
            return ApiServer.ok("创建成功", s.store.add(REPORTS, "id", report));
        });
        // LuDanActivity: the branches as {key: orgId, value: orgName}
        s.route("api/pre/includ/orgList", true, r -> {
            JsonArray branches = new JsonArray();
            for (JsonObject org : s.store.list(ORGS, null)) {
                JsonObject b = new JsonObject();
                b.add("key", org.get("orgId"));
                b.add("value", org.get("orgName"));
                branches.add(b);
            }
            return ApiServer.ok("", branches);
        });
        // YSLDActivity: the branches with their service areas, and the insurers
        s.route("api/pre/includ/orgEntList", true, r -> {
            JsonObject lists = new JsonObject();
            lists.add("orgList", ApiServer.ok("", s.store.list(ORGS, null)).get("result"));
            lists.add("entList", ApiServer.ok("", s.store.list(INSURERS, null)).get("result"));
            return ApiServer.ok("", lists);
        });
        // YSLDActivity: entId; that insurer's products
        s.route("api/pre/includ/insList", true, r -> ApiServer.ok("", s.store.list(PRODUCTS, row -> r.str("entId").equals(ApiServer.str(row, "entId")))));
        // YSLDActivity: markserviceId; the brokers of that service area, by the first letter of their name ("#" for others)
        s.route("api/broker/queryByMarkServiceId", true, r -> {
            JsonObject byLetter = new JsonObject();
            for (char c = 'A'; c <= 'Z'; c++) byLetter.add(String.valueOf(c), new JsonArray());
            byLetter.add("#", new JsonArray());
            for (JsonObject b : s.store.list(Accounts.TABLE, row -> !r.str("markserviceId").isEmpty() && r.str("markserviceId").equals(ApiServer.str(row, "markserviceId")))) {
                String n = name(b);
                String letter = n.isEmpty() ? "#" : n.substring(0, 1).toUpperCase();
                JsonObject item = new JsonObject();
                item.addProperty("id", b.get("brokerId").getAsString());
                item.addProperty("name", n);
                byLetter.getAsJsonArray(byLetter.has(letter) ? letter : "#").add(item);
            }
            return ApiServer.ok("", byLetter);
        });
        // LuDanActivity and YSLDActivity: the entry's fields; the entry is the submitting broker's
        s.route("api/pre/includ/add", true, r -> {
            if (r.str("prdName").isEmpty()) return ApiServer.fail("400", "请输入产品");
            if (r.str("premium").isEmpty()) return ApiServer.fail("400", "请输入保费");
            JsonObject entry = r.params.deepCopy();
            entry.remove("token");
            entry.remove("platCode");
            entry.remove("version");
            JsonObject agent = r.str("brokerId").isEmpty() ? null : s.store.get(Accounts.TABLE, r.str("brokerId"));
            if (agent != null) entry.addProperty("brokerName", name(agent));
            JsonObject org = s.store.find(ORGS, "orgId", r.str("company"));
            if (r.str("orgShortName").isEmpty() && org != null) entry.add("orgShortName", org.get("orgShortName"));
            entry.addProperty("ownerId", r.brokerId());
            entry.addProperty("createTime", ApiServer.now());
            return ApiServer.ok("录入成功", s.store.add(ENTRIES, "id", entry));
        });
        // MyYSActivity: pageNo, pageSize; the broker's entries, as a page
        s.route("api/pre/includ/list", true, r -> {
            List<JsonObject> all = s.store.list(ENTRIES, row -> r.brokerId().equals(ApiServer.str(row, "ownerId")));
            List<JsonObject> rows = ApiServer.page(all, r);
            JsonObject page = new JsonObject();
            page.addProperty("pageNo", r.str("pageNo"));
            page.addProperty("pageSize", r.str("pageSize"));
            page.add("result", ApiServer.ok("", rows).get("result"));
            page.addProperty("resultSize", rows.size());
            page.addProperty("totalRecord", all.size());
            int size = r.str("pageSize").isEmpty() ? Math.max(all.size(), 1) : Integer.parseInt(r.str("pageSize"));
            page.addProperty("totalPage", (all.size() + size - 1) / size);
            return ApiServer.ok("", page);
        });
        // MyYSActivity: id; unbinds one of the broker's entries
        s.route("api/pre/includ/del", true, r -> {
            JsonObject entry = s.store.get(ENTRIES, r.str("id"));
            if (entry == null || !r.brokerId().equals(ApiServer.str(entry, "ownerId"))) return ApiServer.fail("400", "录单不存在");
            s.store.delete(ENTRIES, r.str("id"));
            return ApiServer.ok("已解绑", "");
        });
    }

    /** A page of reports (all, or one broker's), newest first, each with its like count, the caller's like and the likers' avatars. */
    private static JsonObject reports(ApiServer s, ApiServer.Req r, String brokerId) {
        List<JsonObject> all = s.store.list(REPORTS, row -> brokerId == null || brokerId.equals(ApiServer.str(row, "brokerId")));
        java.util.Collections.reverse(all);
        JsonArray out = new JsonArray();
        for (JsonObject report : ApiServer.page(all, r)) {
            JsonArray likes = report.remove("likes").getAsJsonArray();
            JsonArray avatars = new JsonArray();
            int mine = 0;
            for (JsonElement l : likes) {
                if (l.getAsString().equals(r.brokerId())) mine = 1;
                JsonObject liker = new JsonObject();
                liker.addProperty("headImg", ApiServer.str(s.store.get(Accounts.TABLE, l.getAsString()), "headImg"));
                avatars.add(liker.toString());
            }
            report.addProperty("count", likes.size());
            report.addProperty("isLikes", mine);
            report.add("list", avatars);
            out.add(report);
        }
        JsonObject page = new JsonObject();
        page.add("result", out);
        return ApiServer.ok("", page);
    }

    static String name(JsonObject account) {
        return ApiServer.str(account, "name").isEmpty() ? ApiServer.str(account, "nickName") : ApiServer.str(account, "name");
    }
}
