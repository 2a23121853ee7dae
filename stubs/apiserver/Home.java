// Stands in for the app's HTTP API server's home tab: the home page, red packets, growth tasks, reminders and mails (the pending issues' birthdays and follow-ups are in Customers.java).
package apiserver;

import static apiserver.ApiServer.str;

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
    /** The kinds of mail (type, name, icon). */
    static final String MAIL_TYPE = "mail_type";
    /** Who read a plan book: planId, name, read_len, loaction, phone_model, head_img, access_time. */
    static final String PLAN_READING = "plan_reading";
    /** Articles the reminders point at (title, subtitle, imageUrl). */
    static final String ARTICLE = "article";
    /** Who read what a broker shared (extId of the article or test, customerId, name, webchatName, createTime, loaction, readLen, phoneModel, headImg). */
    static final String READING = "reading";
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
        // NewsRemindActivity (type 2) and CardReadActivity (type 6): brokerId, type, pageSize, pagination; newest first
        s.route("api/headline/update", true, r -> {
            List<JsonObject> mails = mails(s, r);
            JsonArray page = page(mails, r);
            if (!r.str("type").equals("6")) return ApiServer.ok("", page);
            JsonObject cards = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("log", mails.size() + "位客户阅读了您的贺卡");
            cards.add("info", info);
            cards.add("list", page);
            return ApiServer.ok("", cards);
        });
        // NewsRemindActivity "全部标记已读": brokerId, type
        s.route("api/headline/articles", true, r -> {
            JsonObject read = new JsonObject();
            read.addProperty("state", 1);
            List<JsonObject> mails = mails(s, r);
            for (JsonObject m : mails) s.store.update(MAIL, str(m, "id"), read);
            return ApiServer.ok("", mails.size());
        });
        // NewsReadActivity: id of the reminder; its article and who read it
        s.route("api/headline/articleList", true, r -> {
            JsonObject mail = s.store.get(MAIL, r.str("id"));
            if (mail == null || !str(mail, "brokerId").equals(r.brokerId())) return ApiServer.fail("404", "该提醒不存在");
            JsonObject news = new JsonObject();
            news.add("info", s.store.get(ARTICLE, str(mail, "extId")));
            news.add("list", array(s.store.list(READING, row -> str(row, "extId").equals(str(mail, "extId")))));
            return ApiServer.ok("", news);
        });
        // MessageListFragment: brokerId, pageSize, pagination; each kind of mail with the broker's unread count and latest mail
        s.route("api/mail/list", true, r -> {
            List<JsonObject> kinds = s.store.list(MAIL_TYPE, null);
            for (JsonObject kind : kinds) {
                List<JsonObject> mails = s.store.list(MAIL, row -> str(row, "brokerId").equals(r.brokerId()) && str(row, "type").equals(str(kind, "type")));
                int unread = 0;
                for (JsonObject m : mails) if (str(m, "state").equals("0")) unread++;
                kind.addProperty("count", unread);
                kind.addProperty("log", mails.isEmpty() ? "" : str(mails.get(mails.size() - 1), "log"));
            }
            return ApiServer.ok("", page(kinds, r));
        });
        // MessageDetailsListFragment: brokerId, type, pageSize, pagination; newest first
        s.route("api/mail/listDetail", true, r -> ApiServer.ok("", page(mails(s, r), r)));
        // RiskTestResultActivity: id of the mail; marks it read and answers its test and who took it.
        // PlanDetailsActivity (type 1): planId and id (the plan mail, read by opening); the broker's plan and its readings
        s.route("api/mail/readDetail", true, r -> {
            JsonObject mail = s.store.get(MAIL, r.str("id"));
            if (r.str("type").equals("1")) {
                JsonObject plan = s.store.get(Products.PLANS, r.str("planId"));
                if (plan == null || !str(plan, "brokerId").equals(r.brokerId())) return ApiServer.fail("404", "该计划书不存在");
                if (mail != null && str(mail, "brokerId").equals(r.brokerId())) s.store.update(MAIL, r.str("id"), read());
                JsonObject detail = new JsonObject();
                detail.add("planInfo", plan);
                detail.add("readRecords", array(s.store.list(PLAN_READING, row -> str(row, "planId").equals(r.str("planId")))));
                return ApiServer.ok("", detail);
            }
            if (mail == null || !str(mail, "brokerId").equals(r.brokerId())) return ApiServer.fail("404", "该消息不存在");
            s.store.update(MAIL, r.str("id"), read());
            JsonObject info = new JsonObject();
            info.addProperty("id", str(mail, "extId"));
            info.addProperty("log", str(mail, "log"));
            JsonObject kind = s.store.find(MAIL_TYPE, "type", str(mail, "type"));
            info.addProperty("icon", kind == null ? "" : str(kind, "icon"));
            JsonObject detail = new JsonObject();
            detail.add("info", info);
            detail.add("list", array(s.store.list(READING, row -> str(row, "extId").equals(str(mail, "extId")))));
            return ApiServer.ok("", detail);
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
        w.addProperty("headImg", s.head(str(me, "headImg")));
        w.addProperty("vip", str(me, "vip"));
        w.addProperty("integral", integral);
        w.addProperty("authentiFlag", str(me, "name").isEmpty() ? 1 : 0);
        w.addProperty("inviteCount", invited);
        w.addProperty("inviteFlag", invited >= 2 ? 0 : 1);
        w.addProperty("headlineFlag", headline);
        w.addProperty("shareProdFlag", shareProd);
        return w;
    }

    private static JsonObject read() {
        JsonObject read = new JsonObject();
        read.addProperty("state", 1);
        return read;
    }

    /** The broker's mails of the type sent, newest first. */
    private static List<JsonObject> mails(ApiServer s, ApiServer.Req r) {
        List<JsonObject> mails = s.store.list(MAIL, row -> str(row, "brokerId").equals(r.brokerId()) && str(row, "type").equals(r.str("type")));
        Collections.reverse(mails);
        return mails;
    }

    /** The page asked for by pageSize and pagination (from 1; all rows without a pageSize). */
    private static JsonArray page(List<JsonObject> rows, ApiServer.Req r) {
        return array(ApiServer.page(rows, r));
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
