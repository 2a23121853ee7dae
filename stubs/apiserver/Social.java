// Stands in for the app's HTTP API server's social part: questions and answers, dynamics with their comments and
// likes, WeChat material, the adviser's homepage, the message centre. Question classes, business types and
// material are rows the caller adds; everything else is written by the app, and counts are computed from rows.
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Social {
    private Social() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        // ProductFragment: the question classes, each with its sub-classes (rows the caller adds)
        s.route("api/pa/problem/class", true, r -> ApiServer.ok("成功", st.list("paClass", null)));
        // QuestionAnsFragment: bigClass, subClass, page, size
        s.route("api/pa/problem/list", true, r -> {
            List<JsonObject> rows = st.list("paProblem", row -> str(row, "bigClass").equals(r.str("bigClass")) && str(row, "subClass").equals(r.str("subClass")));
            Collections.reverse(rows);
            for (JsonObject q : rows) q.addProperty("aCount", st.list("paAnswer", a -> str(a, "pmId").equals(str(q, "id"))).size());
            return ApiServer.ok("成功", page(rows, r.str("page"), r.str("size")));
        });
        // Report of a question (type P) or an answer (type A): brokerId, content, type, id
        s.route("api/pa/report", true, r -> {
            JsonObject row = copy(r, "content", "type", "id");
            row.addProperty("brokerId", r.brokerId());
            st.add("paReport", "reportId", row);
            return ApiServer.ok("举报已提交", "");
        });
        // QuestionDetailActivity: pid, page, size; the answers with this broker's like state and the like counts
        s.route("api/pa/problem/detail", true, r -> {
            JsonObject q = st.get("paProblem", r.str("pid"));
            if (q == null) return ApiServer.fail("400", "问题不存在");
            List<JsonObject> answers = st.list("paAnswer", a -> str(a, "pmId").equals(r.str("pid")));
            Collections.reverse(answers);
            for (JsonObject a : answers) {
                List<JsonObject> likes = st.list("paAnswerLike", l -> str(l, "aid").equals(str(a, "id")));
                a.addProperty("lCount", likes.size());
                a.addProperty("isLike", has(likes, "brokerId", r.brokerId()) ? 1 : 0);
            }
            JsonObject res = new JsonObject();
            res.addProperty("problemShare", str(q, "problemShare"));
            res.addProperty("answerShare", str(q, "answerShare"));
            res.addProperty("total", answers.size());
            res.add("answers", page(answers, r.str("page"), r.str("size")));
            return ApiServer.ok("成功", res);
        });
        // WritePopup: content, pid
        s.route("api/pa/answer/add", true, r -> {
            if (r.str("content").trim().isEmpty()) return ApiServer.fail("400", "请输入回答内容");
            if (st.get("paProblem", r.str("pid")) == null) return ApiServer.fail("400", "问题不存在");
            JsonObject a = new JsonObject();
            a.addProperty("pmId", Integer.parseInt(r.str("pid")));
            a.addProperty("anContent", r.str("content"));
            a.addProperty("anTime", ApiServer.now());
            a.addProperty("anerId", r.brokerId());
            a.addProperty("anerName", str(r.account, "nickName"));
            a.addProperty("anerImg", str(r.account, "headImg"));
            a.addProperty("isBest", 0);
            a.addProperty("sCount", 0);
            st.add("paAnswer", "id", a);
            return ApiServer.ok("回答成功", "");
        });
        // LikeClickListener: aid; answers the new like count beside the code
        s.route("api/pa/answer/like", true, r -> {
            if (st.get("paAnswer", r.str("aid")) == null) return ApiServer.fail("400", "回答不存在");
            if (st.list("paAnswerLike", l -> str(l, "aid").equals(r.str("aid")) && str(l, "brokerId").equals(r.brokerId())).isEmpty()) {
                JsonObject like = new JsonObject();
                like.addProperty("aid", r.str("aid"));
                like.addProperty("brokerId", r.brokerId());
                st.add("paAnswerLike", "likeId", like);
            }
            JsonObject o = ApiServer.ok("点赞成功", "");
            o.addProperty("lCount", st.list("paAnswerLike", l -> str(l, "aid").equals(r.str("aid"))).size());
            return o;
        });

        // FriendsActivity: the WeChat material categories (rows the caller adds: code, name)
        s.route("api/headline/weinfoCategory", true, r -> ApiServer.ok("成功", st.list("weinfoCategory", null)));
        // FriendsFragment: type, pagination, pageSize; the list sits at result.result
        s.route("api/headline/wechatInformationList", true, r -> {
            List<JsonObject> rows = st.list("wechatInformation", row -> str(row, "type").equals(r.str("type")));
            JsonObject res = new JsonObject();
            res.add("result", page(rows, r.str("pagination"), r.str("pageSize")));
            return ApiServer.ok("成功", res);
        });
        // FriendsAdapter's share: id; counts one more share of the material
        s.route("api/headline/recordShareTime", true, r -> {
            JsonObject m = st.get("wechatInformation", r.str("id"));
            if (m == null) return ApiServer.fail("400", "素材不存在");
            JsonObject change = new JsonObject();
            change.addProperty("shareTimes", m.has("shareTimes") ? m.get("shareTimes").getAsInt() + 1 : 1);
            st.update("wechatInformation", r.str("id"), change);
            return ApiServer.ok("成功", "");
        });

        // SlideFromBottomActivity: the business types (rows the caller adds: type, name), under "data"
        s.route("api/dynamic/businessCodes", true, r -> data(st.list("businessCode", null)));
        // SendDynamicActivity: content, businessType, images (addresses joined by commas)
        s.route("api/dynamic/add", true, r -> {
            if (r.str("content").trim().isEmpty()) return ApiServer.fail("400", "请输入动态内容");
            JsonObject d = copy(r, "content", "businessType");
            JsonArray images = new JsonArray();
            for (String i : r.str("images").split(",")) if (!i.isEmpty()) images.add(i);
            d.add("images", images);
            d.addProperty("brokerId", r.brokerId());
            d.addProperty("createDate", ApiServer.now());
            st.add("dynamic", "dynamicId", d);
            return ApiServer.ok("发布成功", "");
        });
        // HotDynamic2Fragment: every dynamic, the most liked first, then the newest
        s.route("api/dynamic/hotList", true, r -> {
            List<JsonObject> rows = dynamics(st, r, null);
            Collections.sort(rows, (a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
            return data(page(rows, r.str("pageNo"), r.str("pageSize")));
        });
        // MyDynamicFragment: this broker's dynamics, under data.list
        s.route("api/dynamic/list", true, r -> {
            JsonObject res = new JsonObject();
            res.add("list", page(dynamics(st, r, d -> str(d, "brokerId").equals(r.brokerId())), r.str("pageNo"), r.str("pageSize")));
            return data(res);
        });
        // FansDynamicFragment: the dynamics of the brokers who liked or commented on this broker's dynamics
        s.route("api/dynamic/fansList", true, r -> {
            final List<String> fans = new ArrayList<String>();
            for (JsonObject d : st.list("dynamic", d -> str(d, "brokerId").equals(r.brokerId()))) {
                for (String t : new String[]{"dynamicPraise", "dynamicComment"}) {
                    for (JsonObject x : st.list(t, x -> str(x, "dynamicId").equals(str(d, "dynamicId")))) fans.add(str(x, "brokerId"));
                }
            }
            fans.remove(r.brokerId());
            return data(page(dynamics(st, r, d -> fans.contains(str(d, "brokerId"))), r.str("pageNo"), r.str("pageSize")));
        });
        // DynamicDetailActivity: dynamicId
        s.route("api/dynamic/detail", true, r -> {
            JsonObject d = st.get("dynamic", r.str("dynamicId"));
            if (d == null) return ApiServer.fail("400", "动态不存在");
            JsonObject item = item(st, d, r.brokerId());
            JsonObject res = new JsonObject();
            res.addProperty("id", item.get("id").getAsInt());
            res.addProperty("isPraise", "1".equals(str(item, "likeStatus")) ? "1" : "");
            res.addProperty("headUrl", s.head(str(item, "avatar")));
            res.addProperty("userName", str(item, "name"));
            res.addProperty("company", str(item, "company"));
            res.addProperty("jobTitle", str(item, "jobTitle"));
            res.addProperty("createDate", str(d, "createDate"));
            res.addProperty("praiseNum", str(item, "likeCount"));
            res.addProperty("shareNum", str(item, "transmitCount"));
            res.addProperty("content", str(d, "content"));
            List<String> photos = new ArrayList<String>();
            for (JsonElement i : d.getAsJsonArray("images")) photos.add(i.getAsString());
            if (!photos.isEmpty()) res.addProperty("photos", String.join(";", photos));
            return data(res);
        });
        // DynamicDetailActivity: dynamicId, pageNo, pageSize; the comments, newest first
        s.route("api/dynamic/comments", true, r -> {
            List<JsonObject> rows = st.list("dynamicComment", c -> str(c, "dynamicId").equals(r.str("dynamicId")));
            Collections.reverse(rows);
            JsonObject res = new JsonObject();
            res.addProperty("total", rows.size());
            res.addProperty("pageNo", num(r.str("pageNo"), 1));
            res.addProperty("pageSize", num(r.str("pageSize"), 10));
            res.add("list", page(rows, r.str("pageNo"), r.str("pageSize")));
            return data(res);
        });
        // DynamicDetailActivity: type (1 comment, 2 reply), content, dynamicId, replyId, replyUserid
        s.route("api/dynamic/comment", true, r -> {
            if (r.str("content").trim().isEmpty()) return ApiServer.fail("400", "请输入评论的内容");
            if (st.get("dynamic", r.str("dynamicId")) == null) return ApiServer.fail("400", "动态不存在");
            JsonObject c = copy(r, "dynamicId", "content", "type");
            c.addProperty("brokerId", r.brokerId());
            c.addProperty("userId", r.brokerId());
            c.addProperty("nickname", str(r.account, "nickName"));
            c.addProperty("photo", s.head(str(r.account, "headImg")));
            c.addProperty("date", ApiServer.now());
            JsonObject replied = r.str("replyId").isEmpty() ? null : st.get("dynamicComment", r.str("replyId"));
            if (replied != null) c.addProperty("replyUserName", str(replied, "nickname"));
            st.add("dynamicComment", "id", c);
            return ApiServer.ok("评论成功", "");
        });
        s.route("api/dynamic/praise", true, r -> {
            if (st.get("dynamic", r.str("dynamicId")) == null) return ApiServer.fail("400", "动态不存在");
            if (praiseOf(st, r.str("dynamicId"), r.brokerId()) == null) {
                JsonObject p = copy(r, "dynamicId");
                p.addProperty("brokerId", r.brokerId());
                p.addProperty("date", ApiServer.now());
                st.add("dynamicPraise", "praiseId", p);
            }
            return ApiServer.ok("点赞成功", "");
        });
        s.route("api/dynamic/cancelPraise", true, r -> {
            JsonObject p = praiseOf(st, r.str("dynamicId"), r.brokerId());
            if (p != null) st.delete("dynamicPraise", str(p, "praiseId"));
            return ApiServer.ok("已取消", "");
        });
        // Only the author deletes a dynamic
        s.route("api/dynamic/del", true, r -> {
            JsonObject d = st.get("dynamic", r.str("dynamicId"));
            if (d == null) return ApiServer.fail("400", "动态不存在");
            if (!str(d, "brokerId").equals(r.brokerId())) return ApiServer.fail("400", "只能删除自己的动态");
            st.delete("dynamic", r.str("dynamicId"));
            return ApiServer.ok("已删除", "");
        });
        // The share of a dynamic: its author, text and first picture
        s.route("api/share/config", true, r -> {
            JsonObject d = st.get("dynamic", r.str("dynamicId"));
            if (d == null) return ApiServer.fail("400", "动态不存在");
            JsonObject item = item(st, d, r.brokerId());
            JsonObject res = new JsonObject();
            res.addProperty("shareUrl", s.baseUrl() + "share/dynamic?id=" + str(d, "dynamicId"));
            res.addProperty("shareTitle", str(item, "name") + "的动态");
            res.addProperty("shareText", str(d, "content"));
            JsonArray images = d.getAsJsonArray("images");
            res.addProperty("sharePicUrl", images.size() > 0 ? images.get(0).getAsString() : str(item, "avatar"));
            return ApiServer.ok("成功", res);
        });

        // The adviser's homepage (SetPlannerActivity, PlannerEditActivity): the profile row kept per broker
        s.route("api/ro/anchorHomeData", true, r -> data(planner(st, r.account)));
        // status: "2" online, "1" offline
        s.route("api/anchor/online", true, r -> saveProfile(st, r, "status", "onlineStatus"));
        s.route("api/anchor/homeShareConfig", true, r -> {
            JsonObject p = planner(st, r.account);
            JsonObject res = new JsonObject();
            res.addProperty("shareUrl", s.baseUrl() + "share/anchor?id=" + r.brokerId());
            res.addProperty("shareTitle", str(p, "name") + "的个人主页");
            res.addProperty("shareText", str(p, "introduction"));
            res.addProperty("sharePicUrl", str(p, "headPic"));
            return ApiServer.ok("成功", res);
        });
        s.route("api/anchor/headPic", true, r -> saveProfile(st, r, "headPic", "headPic"));
        s.route("api/anchor/updateAddress", true, r -> {
            saveProfile(st, r, "province", "province");
            return saveProfile(st, r, "city", "city");
        });
        // PlannerEditChildActivity: one field each
        s.route("api/anchor/updateSchool", true, r -> required(st, r, "school", "school"));
        s.route("api/anchor/updateMajor", true, r -> required(st, r, "major", "major"));
        s.route("api/anchor/updateWorkyear", true, r -> required(st, r, "workyear", "workYears"));
        s.route("api/anchor/updateDescript", true, r -> required(st, r, "descript", "introduction"));
        // PlannerEditCerActivity / PlannerEditHonorActivity: the certificates and honours (rows the caller adds: name),
        // checked when this broker chose them; a save sends the chosen ids and the custom names, each followed by a comma
        s.route("api/anchor/certList", true, r -> data(choices(st, "anchorCert", str(profile(st, r.brokerId()), "certName"))));
        s.route("api/anchor/updateCertName", true, r -> {
            saveProfile(st, r, "customName", "customCert");
            return scored(saveProfile(st, r, "certName", "certName"));
        });
        s.route("api/anchor/honorList", true, r -> data(choices(st, "anchorHonor", str(profile(st, r.brokerId()), "honorName"))));
        s.route("api/anchor/updateHonorName", true, r -> {
            saveProfile(st, r, "customName", "customHonor");
            return scored(saveProfile(st, r, "honorName", "honorName"));
        });
        // LabelActivity: the business tag groups (rows the caller adds: name, cBusinessCodeVos [{id, busName}]); buessTag: the chosen ids
        s.route("api/anchor/businessTagList", true, r -> ApiServer.ok("成功", st.list("businessTag", null)));
        s.route("api/anchor/updateBusinessTag", true, r -> saveProfile(st, r, "buessTag", "buessTag"));
        // SetPhotosActivity: imageUrls, the addresses each followed by a comma
        s.route("api/anchor/saveImage", true, r -> {
            if (r.str("imageUrls").isEmpty()) return ApiServer.fail("400", "请选择推广图片后再保存");
            return saveProfile(st, r, "imageUrls", "imageUrls");
        });

        // EvaFriendActivity: the chat contacts, from this broker's saved conversations, under "list"
        s.route("api/imchat/list", true, r -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : st.list("imchat", c -> str(c, "brokerId").equals(r.brokerId()))) {
                JsonObject other = st.find(Accounts.TABLE, "evaUserid", str(c, "userid"));
                JsonObject p = new JsonObject();
                p.addProperty("receiverId", str(c, "userid"));
                p.addProperty("name", other == null ? str(c, "userid") : str(other, "nickName"));
                p.addProperty("headPic", s.head(other == null ? "" : str(other, "headImg")));
                rows.add(p);
            }
            JsonObject res = new JsonObject();
            res.add("list", page(rows, r.str("pageNo"), r.str("pageSize")));
            return ApiServer.ok("成功", res);
        });
        // EvaMessageSender, ConversationActivity: userid, lastMessage; one conversation row per broker and contact
        s.route("api/imchat/save", true, r -> {
            if (r.str("userid").isEmpty()) return ApiServer.fail("400", "缺少会话对象");
            JsonObject c = copy(r, "userid", "lastMessage");
            c.addProperty("brokerId", r.brokerId());
            c.addProperty("time", ApiServer.now());
            List<JsonObject> old = st.list("imchat", x -> str(x, "brokerId").equals(r.brokerId()) && str(x, "userid").equals(r.str("userid")));
            if (old.isEmpty()) st.add("imchat", "chatId", c);
            else st.update("imchat", str(old.get(0), "chatId"), c);
            return ApiServer.ok("成功", "");
        });

        // NewMessageListActivity: msgType 1-4, pageNo, pageSize; the broker's messages (rows the caller adds:
        // brokerId, msgType, title, content, time), newest first
        s.route("api/notification/msgList", true, r -> {
            List<JsonObject> rows = st.list("message", m -> str(m, "brokerId").equals(r.brokerId()) && str(m, "msgType").equals(r.str("msgType")));
            Collections.reverse(rows);
            return data(paged(rows, r, "pageNo"));
        });
        // msgType: marks all of the type read
        s.route("api/notification/remarkReaded", true, r -> {
            JsonObject read = new JsonObject();
            read.addProperty("read", true);
            for (JsonObject m : st.list("message", m -> str(m, "brokerId").equals(r.brokerId()) && str(m, "msgType").equals(r.str("msgType")))) {
                st.update("message", str(m, "messageId"), read);
            }
            return ApiServer.ok("已读", "");
        });
        // CommentActivity: the comments on this broker's dynamics, newest first (status / title / detail.items)
        s.route("api/notification/comList", true, r -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject c : st.list("dynamicComment", null)) {
                JsonObject d = st.get("dynamic", str(c, "dynamicId"));
                if (d == null || !str(d, "brokerId").equals(r.brokerId())) continue;
                JsonObject i = new JsonObject();
                i.addProperty("key", "1");
                i.addProperty("label", str(c, "content"));
                i.addProperty("detail", str(c, "photo"));
                i.addProperty("summary", str(c, "nickname"));
                i.addProperty("note", str(c, "date"));
                i.add("meta", dynamicMeta(st, d, "headUrl"));
                items.add(0, i);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("reviewed", num(r.str("pageNo"), 1));
            detail.addProperty("skipped", num(r.str("pageSize"), 10));
            detail.add("items", page(items, r.str("pageNo"), r.str("pageSize")));
            JsonObject o = new JsonObject();
            o.addProperty("status", 200);
            o.addProperty("title", "成功");
            o.add("detail", detail);
            return o;
        });
        // PraiseActivity: the likes of this broker's dynamics, newest first
        s.route("api/notification/zanList", true, r -> {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject p : st.list("dynamicPraise", null)) {
                JsonObject d = st.get("dynamic", str(p, "dynamicId"));
                if (d == null || !str(d, "brokerId").equals(r.brokerId())) continue;
                JsonObject liker = st.get(Accounts.TABLE, str(p, "brokerId"));
                JsonObject i = new JsonObject();
                i.addProperty("itemType", 1);
                i.addProperty("avatar", str(liker, "headImg"));
                i.addProperty("likerName", str(liker, "nickName"));
                i.addProperty("time", str(p, "date"));
                i.add("dynamic", dynamicMeta(st, d, "avatar"));
                items.add(0, i);
            }
            JsonObject res = paged(items, r, "pageNo");
            res.addProperty("currentPage", num(r.str("pageNo"), 1));
            return data(res);
        });

        // AnswerFragment / UnAnswerFragment: questionStatus "1" answered, "2" waiting (rows the caller adds in the
        // items' shape: code, label, remark, category, note, description, subtitle, with questionStatus), under "items"
        s.route("api/question/answerSquare", true, r -> {
            List<JsonObject> rows = st.list("askQuestion", q -> str(q, "questionStatus").equals(r.str("questionStatus")));
            JsonObject o = new JsonObject();
            o.addProperty("count", 200);
            o.addProperty("name", "成功");
            o.add("items", page(rows, r.str("pageNo"), r.str("pageSize")));
            return o;
        });
        // QADetailActivity: questionId; the question's detail (questionDetail, watchCount, price, displayMode, answerList)
        s.route("api/question/detail", true, r -> {
            JsonObject q = st.get("askQuestion", r.str("questionId").trim());
            return q == null ? ApiServer.fail("400", "问题不存在") : data(q);
        });
    }

    /** The broker's profile row, made on first use. */
    private static JsonObject profile(Store st, String brokerId) {
        JsonObject p = st.find("anchor", "brokerId", brokerId);
        if (p != null) return p;
        JsonObject row = new JsonObject();
        row.addProperty("brokerId", brokerId);
        row.addProperty("onlineStatus", "1");
        return st.add("anchor", "anchorId", row);
    }

    /** Writes the param into the broker's profile under field. */
    private static JsonObject saveProfile(Store st, ApiServer.Req r, String param, String field) {
        JsonObject change = new JsonObject();
        change.addProperty(field, r.str(param));
        st.update("anchor", str(profile(st, r.brokerId()), "anchorId"), change);
        return ApiServer.ok("保存成功", new JsonObject());
    }

    /** As saveProfile, refusing an empty value. */
    private static JsonObject required(Store st, ApiServer.Req r, String param, String field) {
        return r.str(param).trim().isEmpty() ? ApiServer.fail("400", "请输入内容") : saveProfile(st, r, param, field);
    }

    /** The cert and honour saves are read by "score" and "name". */
    private static JsonObject scored(JsonObject reply) {
        reply.addProperty("score", 200);
        reply.addProperty("name", reply.get("msg").getAsString());
        return reply;
    }

    /** The table's rows as {id, name, checked}, checked when the id is among the comma-joined ids. */
    private static JsonArray choices(Store st, String table, String ids) {
        List<String> chosen = java.util.Arrays.asList(ids.split(","));
        JsonArray out = new JsonArray();
        for (JsonObject row : st.list(table, null)) {
            JsonObject c = new JsonObject();
            c.addProperty("id", Integer.parseInt(str(row, "id")));
            c.addProperty("name", str(row, "name"));
            c.addProperty("checked", chosen.contains(str(row, "id")));
            out.add(c);
        }
        return out;
    }

    /** The names of the table's rows whose ids are among the comma-joined ids, as [{name}]. */
    private static JsonArray named(Store st, String table, String ids) {
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject row = id.isEmpty() ? null : st.get(table, id);
            if (row != null) out.add(nameOnly(str(row, "name")));
        }
        return out;
    }

    private static JsonObject nameOnly(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private static JsonArray texts(String joined) {
        JsonArray out = new JsonArray();
        for (String t : joined.split(",")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    /** The homepage as PlannerBean.PlannerInfo: the account's name and company with the saved profile. */
    private static JsonObject planner(Store st, JsonObject account) {
        JsonObject p = profile(st, str(account, "brokerId"));
        JsonObject i = new JsonObject();
        i.addProperty("name", str(account, "name").isEmpty() ? str(account, "nickName") : str(account, "name"));
        i.addProperty("headPic", str(p, "headPic").isEmpty() ? str(account, "headImg") : str(p, "headPic"));
        i.addProperty("company", str(account, "companyName"));
        i.addProperty("position", str(account, "jobTitle"));
        for (String f : new String[]{"province", "city", "school", "major", "workYears", "introduction", "onlineStatus"}) i.addProperty(f, str(p, f));
        i.addProperty("graduateInstitutions", str(p, "school"));
        i.addProperty("subject", str(p, "major"));
        i.addProperty("description", str(p, "introduction"));
        i.addProperty("workAddress", str(p, "province"));
        i.addProperty("workAddressDetail", str(p, "city"));
        JsonArray banners = new JsonArray();
        for (JsonElement u : texts(str(p, "imageUrls"))) {
            JsonObject b = new JsonObject();
            b.add("url", u);
            b.addProperty("tip", "");
            banners.add(b);
        }
        i.add("bannerImages", banners);
        JsonArray labels = new JsonArray();
        List<String> tags = java.util.Arrays.asList(str(p, "buessTag").split(","));
        for (JsonObject g : st.list("businessTag", null)) {
            JsonArray codes = g.getAsJsonArray("cBusinessCodeVos");
            if (codes != null) for (JsonElement c : codes) if (tags.contains(str(c.getAsJsonObject(), "id"))) labels.add(nameOnly(str(c.getAsJsonObject(), "busName")));
        }
        i.add("labels", labels);
        i.add("plannerTags", labels);
        i.add("sysHonors", named(st, "anchorHonor", str(p, "honorName")));
        i.add("cusHonors", texts(str(p, "customHonor")));
        i.add("sysCerts", named(st, "anchorCert", str(p, "certName")));
        i.add("cusCerts", texts(str(p, "customCert")));
        i.add("certificateItems", named(st, "anchorCert", str(p, "certName")));
        JsonArray honours = new JsonArray(), certs = new JsonArray();
        for (JsonElement e : i.getAsJsonArray("sysHonors")) honours.add(str(e.getAsJsonObject(), "name"));
        honours.addAll(i.getAsJsonArray("cusHonors"));
        for (JsonElement e : i.getAsJsonArray("sysCerts")) certs.add(str(e.getAsJsonObject(), "name"));
        certs.addAll(i.getAsJsonArray("cusCerts"));
        i.add("honoraryTags", honours);
        i.add("certificates", certs);
        return i;
    }

    /** A dynamic as the message centre shows it under its rows, with its author's head picture under headField. */
    private static JsonObject dynamicMeta(Store st, JsonObject d, String headField) {
        JsonObject item = item(st, d, "");
        JsonObject m = new JsonObject();
        m.addProperty(headField, str(item, "avatar"));
        for (String f : new String[]{"name", "company", "position", "time", "content"}) m.addProperty(f, str(item, f));
        List<String> photos = new ArrayList<String>();
        for (JsonElement e : d.getAsJsonArray("images")) photos.add(e.getAsString());
        if (!photos.isEmpty()) m.addProperty("images", String.join(";", photos));
        return m;
    }

    /** {pageNo, pageSize, list} for the page asked under pageField. */
    private static JsonObject paged(List<JsonObject> rows, ApiServer.Req r, String pageField) {
        JsonObject res = new JsonObject();
        res.addProperty("pageNo", num(r.str(pageField), 1));
        res.addProperty("pageSize", num(r.str("pageSize"), 10));
        res.add("list", page(rows, r.str(pageField), r.str("pageSize")));
        return res;
    }

    /** The reply with result under both "result" and "data", as the dynamics screens read "data". */
    static JsonObject data(Object result) {
        JsonObject o = ApiServer.ok("成功", result);
        o.add("data", o.get("result"));
        return o;
    }

    /** The dynamics the filter accepts (all when null), newest first, as the lists' items for the asking broker. */
    private static List<JsonObject> dynamics(Store st, ApiServer.Req r, Store.Filter filter) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject d : st.list("dynamic", filter)) out.add(0, item(st, d, r.brokerId()));
        return out;
    }

    /** One dynamic as the list beans read it (their several field names), with counts and this viewer's like. */
    private static JsonObject item(Store st, JsonObject d, String viewer) {
        String id = str(d, "dynamicId");
        JsonObject author = st.get(Accounts.TABLE, str(d, "brokerId"));
        JsonObject i = new JsonObject();
        i.addProperty("id", Integer.parseInt(id));
        i.addProperty("dynamicId", Integer.parseInt(id));
        // 1: a post (the adapters bind it with its author, counts and follow button); 2 is a link card, 3 is left blank
        i.addProperty("itemType", 1);
        String name = author == null ? "" : str(author, "name").isEmpty() ? str(author, "nickName") : str(author, "name");
        i.addProperty("name", name);
        i.addProperty("avatar", author == null ? "" : str(author, "headImg"));
        i.addProperty("company", author == null ? "" : str(author, "companyName"));
        i.addProperty("position", author == null ? "" : str(author, "jobTitle"));
        i.addProperty("jobTitle", author == null ? "" : str(author, "jobTitle"));
        i.addProperty("time", str(d, "createDate"));
        i.addProperty("title", str(d, "content"));
        i.addProperty("content", str(d, "content"));
        i.add("images", d.get("images"));
        i.add("imageUrls", d.get("images"));
        String liked = praiseOf(st, id, viewer) != null ? "1" : "2";
        int likes = st.list("dynamicPraise", p -> str(p, "dynamicId").equals(id)).size();
        i.addProperty("likeStatus", liked);
        i.addProperty("praiseStatus", liked);
        i.addProperty("likeCount", likes);
        i.addProperty("praiseCount", likes);
        i.addProperty("commentCount", st.list("dynamicComment", c -> str(c, "dynamicId").equals(id)).size());
        i.addProperty("transmitCount", d.has("transmitCount") ? d.get("transmitCount").getAsInt() : 0);
        i.addProperty("attendStatus", "2");
        return i;
    }

    private static JsonObject praiseOf(Store st, String dynamicId, String brokerId) {
        List<JsonObject> p = st.list("dynamicPraise", x -> str(x, "dynamicId").equals(dynamicId) && str(x, "brokerId").equals(brokerId));
        return p.isEmpty() ? null : p.get(0);
    }

    static boolean has(List<JsonObject> rows, String field, String value) {
        for (JsonObject row : rows) if (str(row, field).equals(value)) return true;
        return false;
    }

    /** A new row with the named params copied as text. */
    static JsonObject copy(ApiServer.Req r, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.addProperty(n, r.str(n));
        return o;
    }

    static int num(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Page pageNo (from 1) of size rows (default 10). */
    static JsonArray page(List<JsonObject> rows, String pageNo, String size) {
        int n = Math.max(1, num(size, 10)), from = (Math.max(1, num(pageNo, 1)) - 1) * n;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + n; i++) out.add(rows.get(i));
        return out;
    }
}
