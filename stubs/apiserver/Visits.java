// Stands in for the app's HTTP API server's visits and recordings: visit labels, visit records tied to the
// broker's customers, interview recordings (saved, renamed, linked to a customer, deleted) and the upload token.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Visits {
    /** Visit events are the labels of type "0" in Customers' label table (type "1" are customer tags). */
    static final String LABELS = Customers.LABERS;
    static final String VISITS = "visit";
    static final String AUDIOS = "audio";
    /** Area D's table of customers (rows with id, brokerId, name, mobile, img). */
    static final String CUSTOMERS = "customer";
    /** A visit's fields as AddVisitRecord2 sends them; an edit sends what changed. */
    private static final String[] FIELDS = {"cid", "name", "mobile", "communicaTime", "communicaDuration", "event", "place", "address", "img", "reamrk", "audioId"};

    private Visits() {
    }

    static void register(final ApiServer s) {
        // Visit events (labels of type "0"; added by api/visit/add in Customers.java): rows without brokerId are everyone's
        // (added by whoever drives the job), others the broker's own, which fall under "自定义标签".
        s.route("api/visit/list", true, r -> {
            List<String> groups = new ArrayList<String>();
            JsonArray result = new JsonArray();
            for (JsonObject l : s.store.list(LABELS, row -> "0".equals(ApiServer.str(row, "type")) && (!row.has("brokerId") || mine(r, row)))) {
                String g = ApiServer.str(l, "groupName").isEmpty() ? "自定义标签" : l.get("groupName").getAsString();
                if (!groups.contains(g)) {
                    groups.add(g);
                    JsonObject group = new JsonObject();
                    group.addProperty("groupName", g);
                    group.add("laberList", new JsonArray());
                    result.add(group);
                }
                result.get(groups.indexOf(g)).getAsJsonObject().getAsJsonArray("laberList").add(l);
            }
            return ApiServer.ok("", result);
        });
        // A visit saved by AddVisitRecord2/EditVisitRecord2: a new one when "id" is empty, else that visit edited.
        s.route("api/cus/visitRecord", true, r -> {
            JsonObject v = new JsonObject();
            for (String f : FIELDS) if (r.params.has(f)) v.addProperty(f, r.str(f));
            return saveVisit(s, r, v) == null ? ApiServer.fail("400", "请选择客户") : ApiServer.ok("保存成功", "");
        });
        // The old form (AddVisitRecordActivity): the same visit under its older field names; answers the customer id.
        s.route("api/remind/addVisitRecord", true, r -> {
            JsonObject v = new JsonObject();
            for (String f : new String[]{"cid", "mobile", "communicaDuration", "communicaTime", "place", "img", "audioId"}) v.addProperty(f, r.str(f));
            v.addProperty("name", r.str("cname"));
            v.addProperty("reamrk", r.str("content"));
            JsonObject saved = saveVisit(s, r, v);
            return saved == null ? ApiServer.fail("400", "请选择客户") : top(ApiServer.ok("保存成功", ""), "cid", saved.get("cid").getAsString());
        });
        // A customer's visits, newest first, paged (VisitRecordFragment).
        s.route("api/cus/visitList", true, r -> {
            List<JsonObject> rows = s.store.list(VISITS, v -> mine(r, v) && v.get("cid").getAsString().equals(r.str("cid")));
            Collections.reverse(rows);
            JsonArray page = new JsonArray();
            for (JsonObject v : ApiServer.page(rows, r)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", v.get("id").getAsInt());
                o.addProperty("visitEvent", eventNames(s, v));
                o.addProperty("remark", v.get("reamrk").getAsString());
                o.addProperty("visitTime", v.get("communicaTime").getAsString());
                o.addProperty("img", v.get("img").getAsString());
                page.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("result", page);
            return ApiServer.ok("", result);
        });
        // One visit for EditVisitRecord2, or one of the old module's communication records for CommunicationRecordActivity.
        s.route("api/acc/viewCommRecord", true, r -> {
            JsonObject v = visit(s, r);
            if (v == null && Customers.commRecord(s, r) != null) return ApiServer.ok("", Customers.commRecord(s, r));
            if (v == null) return ApiServer.fail("400", "拜访记录不存在");
            JsonObject o = shown(s, v);
            o.addProperty("event", eventNames(s, v));
            o.addProperty("address", v.get("address").getAsString());
            return ApiServer.ok("", o);
        });
        // One visit for VisitDetailActivity (ReminderApi.deleteRemind).
        s.route("api/remind/delete", true, r -> {
            JsonObject v = visit(s, r);
            if (v == null) return ApiServer.fail("400", "拜访记录不存在");
            JsonObject o = shown(s, v);
            o.addProperty("time", v.get("communicaTime").getAsString());
            o.addProperty("communicaDuration", v.get("communicaDuration").getAsString());
            o.addProperty("state", eventNames(s, v));
            return ApiServer.ok("", o);
        });
        // The picked customer's name and phone (ReminderApi.saveRemind, "cid").
        s.route("api/remind/save", true, r -> {
            JsonObject c = s.store.get(CUSTOMERS, r.str("cid"));
            return c == null || !mine(r, c) ? ApiServer.fail("400", "客户不存在") : ApiServer.ok("", c);
        });
        // A recording's details (ApiRequests.addAudio); answers its id at the top level.
        s.route("api/audio/add", true, r -> {
            JsonObject a = new JsonObject();
            for (String f : new String[]{"localPath", "audioUrl", "audioName", "audioTime", "startTime", "formatTime", "fileSize", "appKey", "customerId", "customerName"}) a.addProperty(f, r.str(f));
            a.addProperty("uploader", r.brokerId());
            a.addProperty("uploadTime", ApiServer.now());
            a.addProperty("isDel", 0);
            return top(ApiServer.ok("保存成功", ""), "id", s.store.add(AUDIOS, "id", a).get("id").getAsString());
        });
        // Renames a recording, sets its uploaded address or links it to a customer ("Id" and what is given).
        s.route("api/remind/birthday", true, r -> {
            JsonObject a = audio(s, r);
            if (a == null) return ApiServer.fail("400", "录音不存在");
            JsonObject changes = new JsonObject();
            for (String f : new String[]{"audioName", "audioUrl", "customerId", "customerName"}) if (!r.str(f).isEmpty()) changes.addProperty(f, r.str(f));
            if (changes.size() == 0) return ApiServer.fail("400", "请输入录音名称");
            s.store.update(AUDIOS, r.str("Id"), changes);
            return ApiServer.ok("修改成功", "");
        });
        // Deletes a recording (AudioRecordActivity, ReminderApi.getRemindPage).
        s.route("api/remind/page", true, r -> {
            if (audio(s, r) == null) return ApiServer.fail("400", "录音不存在");
            s.store.delete(AUDIOS, r.str("Id"));
            return ApiServer.ok("删除成功", "");
        });
        // Recordings to sort out: the broker's, not linked to a customer (SortOutFragment).
        s.route("api/audio/listArrange", true, r -> ApiServer.ok("", audios(s, r, a -> a.get("customerId").getAsString().isEmpty())));
        // Recordings linked to customers (AssociationFragment).
        s.route("api/audio/list", true, r -> ApiServer.ok("", audios(s, r, a -> !a.get("customerId").getAsString().isEmpty())));
        // One customer's recordings to pick for a visit (SelectAudioListActivity, "customerId").
        s.route("api/remind/update", true, r -> ApiServer.ok("", audios(s, r, a -> a.get("customerId").getAsString().equals(r.str("customerId")))));
        // One customer with its recordings (InterviewRecordingActivity, "cid").
        s.route("api/remind/add", true, r -> {
            JsonObject c = s.store.get(CUSTOMERS, r.str("cid"));
            if (c == null || !mine(r, c)) return ApiServer.fail("400", "客户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("cid", r.str("cid"));
            o.addProperty("cname", c.get("name").getAsString());
            if (c.has("img") && !c.get("img").getAsString().isEmpty()) o.add("cimg", c.get("img"));
            o.add("state", c.get("state"));
            JsonArray list = new JsonArray();
            for (JsonElement e : audios(s, r, a -> a.get("customerId").getAsString().equals(r.str("cid")))) list.add(audioInfo(e.getAsJsonObject()));
            o.add("audioList", list);
            return ApiServer.ok("", o);
        });
    }

    private static boolean mine(ApiServer.Req r, JsonObject row) {
        JsonElement b = row.has("brokerId") ? row.get("brokerId") : row.get("uploader");
        return b != null && !b.isJsonNull() && b.getAsString().equals(r.brokerId());
    }

    private static JsonObject top(JsonObject reply, String name, String value) {
        reply.addProperty(name, value);
        return reply;
    }

    /** Saves v as a new visit of the broker's customer, or over the broker's visit "id"; null when no customer of theirs is named. */
    private static JsonObject saveVisit(ApiServer s, ApiServer.Req r, JsonObject v) {
        JsonObject c = s.store.get(CUSTOMERS, r.str("cid"));
        if (c == null || !mine(r, c)) return null;
        v.addProperty("brokerId", r.brokerId());
        if (visit(s, r) != null) {
            // the edit form sends only photos and clips added on it: empty ones leave the stored ones
            for (String f : new String[]{"img", "audioId"}) if (ApiServer.str(v, f).isEmpty()) v.remove(f);
            return s.store.update(VISITS, r.str("id"), v);
        }
        for (String f : FIELDS) if (!v.has(f)) v.addProperty(f, "");
        v.addProperty("createTime", ApiServer.now());
        return s.store.add(VISITS, "id", v);
    }

    private static JsonObject visit(ApiServer s, ApiServer.Req r) {
        JsonObject v = s.store.get(VISITS, r.str("id"));
        return v == null || !mine(r, v) ? null : v;
    }

    private static JsonObject audio(ApiServer s, ApiServer.Req r) {
        JsonObject a = s.store.get(AUDIOS, r.str("Id"));
        return a == null || !mine(r, a) ? null : a;
    }

    /** The names of the visit's labels ("event" holds their ids, comma-joined). */
    private static String eventNames(ApiServer s, JsonObject v) {
        StringBuilder names = new StringBuilder();
        for (String id : v.get("event").getAsString().split(",")) {
            JsonObject l = id.isEmpty() ? null : s.store.get(LABELS, id);
            if (l != null) names.append(names.length() > 0 ? "," : "").append(l.get("name").getAsString());
        }
        return names.toString();
    }

    /** The fields both visit screens show, with the visit's recordings. */
    private static JsonObject shown(ApiServer s, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("cname", v.get("name").getAsString());
        o.addProperty("mobile", v.get("mobile").getAsString());
        o.addProperty("communicaTime", v.get("communicaTime").getAsString());
        o.addProperty("place", v.get("place").getAsString());
        o.addProperty("content", v.get("reamrk").getAsString());
        o.addProperty("img", v.get("img").getAsString());
        JsonArray list = new JsonArray();
        for (String id : v.get("audioId").getAsString().split(",")) {
            JsonObject a = id.isEmpty() ? null : s.store.get(AUDIOS, id);
            if (a != null) list.add(audioInfo(a));
        }
        o.add("audioInfo", list);
        return o;
    }

    private static JsonObject audioInfo(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("audioId", a.get("id").getAsInt());
        o.add("audioName", a.get("audioName"));
        o.add("audioUrl", a.get("audioUrl"));
        o.add("startTime", a.get("startTime"));
        o.add("time", a.get("formatTime"));
        return o;
    }

    /** The broker's recordings that the filter accepts, newest first, each with its customer's name. */
    private static JsonArray audios(ApiServer s, ApiServer.Req r, Store.Filter filter) {
        List<JsonObject> rows = s.store.list(AUDIOS, a -> mine(r, a) && filter.accept(a));
        Collections.reverse(rows);
        JsonArray out = new JsonArray();
        for (JsonObject a : ApiServer.page(rows, r)) {
            JsonObject c = a.get("customerId").getAsString().isEmpty() ? null : s.store.get(CUSTOMERS, a.get("customerId").getAsString());
            if (c != null) a.add("customerName", c.get("name"));
            out.add(a);
        }
        return out;
    }

}
