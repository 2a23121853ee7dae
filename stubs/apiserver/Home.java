// Stands in for the app's HTTP API server's home tab: the home page, red packets, growth tasks, reminders, mails and pending issues.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Home {
    /** The home page's parts: rows with "part" = banners, icons, popups, plans, orders, tuijian (with "type"), buoy or links. */
    static final String PAGE = "page";
    /** Recent visitors of a broker's pages (brokerId, img, wechatName, isCus). */
    static final String VISITOR = "visitor";
    /** A broker's messages (brokerId, type, title, log, crateTime, state 0 = unread, extId). */
    static final String MAIL = "mail";
    /** Red packets of a page level (pageLevel, cash, url; openedBy once a broker has opened it). */
    static final String REDBAG = "redbag";
    /** Growth tasks a broker has done (brokerId, task "headline" or "shareProd", points). */
    static final String TASK = "welfare_task";

    private Home() {
    }

    static void register(final ApiServer s) {
        // HomeApi.saveHome (HomeFragment4): the page for everyone, the visitors and unread mails of the broker whose token is sent
        s.route("api/page/show", false, r -> {
            List<JsonObject> parts = s.store.list(PAGE, null);
            if (parts.isEmpty()) return ApiServer.fail("404", "首页暂无内容");
            String broker = s.brokerOf(String.valueOf(r.fields.get("token")));
            JsonObject page = new JsonObject();
            for (String part : new String[]{"banners", "icons", "popups", "plans", "orders"}) page.add(part, part(parts, part));
            JsonArray tuijian = new JsonArray();
            for (JsonElement e : part(parts, "tuijian")) {
                JsonObject group = null;
                for (JsonElement g : tuijian) if (g.getAsJsonObject().get("type").equals(e.getAsJsonObject().get("type"))) group = g.getAsJsonObject();
                if (group == null) {
                    tuijian.add(group = new JsonObject());
                    group.add("type", e.getAsJsonObject().get("type"));
                    group.add("list", new JsonArray());
                }
                group.getAsJsonArray("list").add(e);
            }
            if (tuijian.size() > 0) page.add("tuijian", tuijian);
            JsonArray buoy = part(parts, "buoy");
            if (buoy.size() > 0) page.add("buoy", buoy.get(0));
            JsonArray links = part(parts, "links");
            page.add("links", links.size() > 0 ? links.get(0) : new JsonObject());
            List<JsonObject> visitors = s.store.list(VISITOR, row -> str(row, "brokerId").equals(broker));
            Collections.reverse(visitors);
            page.add("customers", array(visitors.subList(0, Math.min(5, visitors.size()))));
            int unread = s.store.list(MAIL, row -> str(row, "brokerId").equals(broker) && str(row, "state").equals("0")).size();
            page.addProperty("mailNum", unread);
            page.addProperty("isMail", unread > 0 ? 1 : 0);
            return ApiServer.ok("", page);
        });
        // CommonUtils.showWabaoDialog: brokerId, pageLevel; the dialog shows while the level has packets
        s.route("api/oper/redbag/show", true, r -> {
            JsonObject show = new JsonObject();
            show.addProperty("isShow", s.store.list(REDBAG, row -> str(row, "pageLevel").equals(r.str("pageLevel"))).isEmpty() ? "0" : "1");
            return ApiServer.ok("", show);
        });
        // WABAODialog: brokerId, pageLevel; type 1 with the cash of a packet left, else type 3 (all taken)
        s.route("api/oper/redbag/open", true, r -> {
            JsonObject open = new JsonObject();
            synchronized (s.store) {
                List<JsonObject> left = s.store.list(REDBAG, row -> str(row, "pageLevel").equals(r.str("pageLevel")) && str(row, "openedBy").isEmpty());
                if (left.isEmpty()) {
                    open.addProperty("type", "3");
                    return ApiServer.ok("", open);
                }
                JsonObject opened = new JsonObject();
                opened.addProperty("openedBy", r.brokerId());
                opened.addProperty("openTime", ApiServer.now());
                JsonObject bag = s.store.update(REDBAG, str(left.get(0), "id"), opened);
                open.addProperty("type", "1");
                open.add("cash", bag.get("cash"));
                open.add("url", bag.get("url"));
            }
            return ApiServer.ok("", open);
        });
        // WelfareActivity: code "E-Invite"
        s.route("api/invite/index", true, r -> ApiServer.ok("", welfare(s, r)));
    }

    /** The welfare screen (WelfareActivity): the broker's points and which growth tasks are done (flag 0) or open (1). */
    private static JsonObject welfare(ApiServer s, ApiServer.Req r) {
        JsonObject me = r.account;
        String id = r.brokerId();
        int integral = 0;
        int headline = 1;
        int shareProd = 1;
        for (JsonObject t : s.store.list(TASK, row -> str(row, "brokerId").equals(id))) {
            if (!str(t, "points").isEmpty()) integral += t.get("points").getAsInt();
            if (str(t, "task").equals("headline")) headline = 0;
            if (str(t, "task").equals("shareProd")) shareProd = 0;
        }
        int invited = s.store.list(Accounts.TABLE, row -> str(row, "inviterId").equals(id)).size();
        JsonObject w = new JsonObject();
        w.addProperty("name", str(me, "name").isEmpty() ? str(me, "nickName") : str(me, "name"));
        w.addProperty("headImg", str(me, "headImg"));
        w.addProperty("vip", str(me, "vip"));
        w.addProperty("integral", integral);
        w.addProperty("authentiFlag", str(me, "name").isEmpty() ? 1 : 0);
        w.addProperty("inviteCount", invited);
        w.addProperty("inviteFlag", invited >= 2 ? 0 : 1);
        w.addProperty("headlineFlag", headline);
        w.addProperty("shareProdFlag", shareProd);
        return w;
    }

    static String str(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray part(List<JsonObject> parts, String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : parts) if (str(row, "part").equals(name)) out.add(row);
        return array(out);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(row);
        return a;
    }
}
