// Stands in for the app's HTTP API server's customers: the broker's customer records (one table that the
// list, detail, add, edit, star, tag and family routes share, and the old customer module's routes under its own
// field names), their categories, tags and records, the visitors of shared content, and the broker's welfare vouchers.
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class Customers {
    static final String TABLE = "customer";
    /** Customer categories (tab titles, rows {value}), as whoever drives the app adds them. */
    static final String TYPES = "cusType";
    /** Visitors of the broker's shared content (rows {brokerId, name, sex, type (what they viewed), countx, time, headImg, isRelation}; cid once linked). */
    static final String VISITORS = "visitor";
    /** A customer's policies (rows {brokerId, cid, ...}); "stayContinue" "1" marks one due for renewal. */
    static final String ORDERS = "cusOrder";
    /** A customer's family members (rows {cid, ...}). */
    static final String FAMILY = "cusFamily";
    /** A customer's ID documents, bank accounts and addresses (rows {cid, ...}). */
    static final String CERTI = "cusCerti", BANK = "cusBank", ADDR = "cusAddr";
    /** The banks an account may be at (rows {name, code}), as whoever drives the app adds them. */
    static final String BANKS = "bank";
    /** Customer tags (type "1") and visit events (type "0"): preset rows {type, groupName, isSingle ("0": one of the group, as the app reads it), name} that whoever drives the app adds, and the broker's own {brokerId, type, name}; api/visit/laberList reads the tags, Visits' api/visit/list the events. */
    static final String LABERS = "laber";
    /** The management home's ad, the latest row (rows {andriodLink, andriodImgUrl, iosLink, iosImgUrl}). */
    static final String ADS = "cusAd";
    /** The ID document types by code, as AddCardInfoActivity names them. */
    static final java.util.Map<String, String> CERTI_TYPES = new java.util.HashMap<String, String>();

    static {
        String[] names = {"身份证", "港澳通行证", "护照", "军官证", "驾驶证", "其他"};
        String codes = "AEFGJO";
        for (int i = 0; i < names.length; i++) CERTI_TYPES.put(codes.substring(i, i + 1), names[i]);
    }

    private Customers() {
    }

    static void register(final ApiServer s) {
        // CustomerCenterActivity: the category titles, in the order of the centre's tabs
        s.route("api/cus/type", true, r -> ApiServer.ok("", s.store.list(TYPES, null)));
        // CustomerCenterFragment, RelationCustomerActivity, AssociationCustomer2Activity: type; the broker's customers by initial
        s.route("api/cus/list", true, r -> {
            String type = r.str("type").isEmpty() ? "0" : r.str("type");
            return ApiServer.ok("", grouped(s, r, c -> inType(s, c, type)));
        });
        // CreateCustomerActivity: name, mobile, birthday, sex; the new id comes back as "cid"
        s.route("api/cus/add", true, r -> {
            if (r.str("name").isEmpty()) return ApiServer.fail("400", "请输入姓名");
            if (r.str("mobile").isEmpty()) return ApiServer.fail("400", "请输入手机号");
            JsonObject c = newCustomer(r.brokerId(), r.str("name"), r.str("mobile"), "手动添加");
            c.addProperty("birthday", r.str("birthday"));
            c.addProperty("sex", r.str("sex").isEmpty() ? "0" : r.str("sex"));
            JsonObject saved = s.store.add(TABLE, "id", c);
            JsonObject reply = ApiServer.ok("添加成功", saved.get("id"));
            reply.add("cid", saved.get("id"));
            return reply;
        });
        // CreateCustomer2Activity, EditCustomer2Activity, CustomerInfoNewActivity: cid
        s.route("api/cus/query", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            return ApiServer.ok("", c);
        });
        // CreateCustomer2Activity, EditCustomer2Activity: id and the edited fields
        s.route("api/cus/edit", true, r -> {
            JsonObject c = customer(s, r, r.str("id"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            if (r.str("name").isEmpty()) return ApiServer.fail("400", "请输入姓名");
            JsonObject changes = new JsonObject();
            for (String f : new String[]{"name", "mobile", "birthday", "sex", "email", "certiCode", "remark", "img"}) {
                if (r.params.has(f)) changes.addProperty(f, r.str(f));
            }
            for (String f : new String[]{"income", "height", "weight"}) {
                if (r.params.has(f)) changes.addProperty(f, r.str(f).matches("\\d+") ? Integer.parseInt(r.str(f)) : 0);
            }
            return ApiServer.ok("保存成功", s.store.update(TABLE, r.str("id"), changes));
        });
        // CustomerDetail2Activity: cid; the customer with the counts of its records and its tags
        s.route("api/cus/detail", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            c.addProperty("family", s.store.list(FAMILY, row -> str(row, "cid").equals(str(c, "id"))).size());
            c.addProperty("insurPolicyCount", orders(s, c));
            c.addProperty("riskEval", count(s, "riskEval", c));
            c.addProperty("plan", count(s, "plan", c));
            JsonArray tags = new JsonArray();
            for (String id : str(c, "laberId").split(",")) {
                JsonObject t = id.isEmpty() ? null : s.store.get(LABERS, id);
                if (t != null) tags.add(t);
            }
            c.add("laber", tags);
            return ApiServer.ok("", c);
        });
        // CustomerDetail2Activity: cid, start ("1" stars the customer, "0" takes the star off)
        s.route("api/cus/setStartCus", true, r -> {
            if (customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
            JsonObject changes = new JsonObject();
            changes.addProperty("star", "1".equals(r.str("start")) ? 1 : 0);
            s.store.update(TABLE, r.str("cid"), changes);
            return ApiServer.ok("设置成功", "");
        });
        // CustomerManaNewActivity: brokerId; counters computed from the broker's customers, visitors and records
        s.route("api/cus/index", true, r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> visitors = s.store.list(VISITORS, v -> r.brokerId().equals(str(v, "brokerId")));
            String weekAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
            JsonArray lately = new JsonArray();
            for (int i = visitors.size() - 1; i >= 0; i--) {
                JsonObject v = visitors.get(i);
                if (str(v, "time").compareTo(weekAgo) < 0) continue;
                JsonObject l = new JsonObject();
                l.addProperty("id", visitorCid(v));
                l.addProperty("img", str(v, "headImg"));
                l.addProperty("isCus", "1".equals(str(v, "isRelation")) ? 1 : 0);
                lately.add(l);
            }
            o.addProperty("latelyVisitor", lately.size());
            o.addProperty("totalVisitor", visitors.size());
            o.add("latelyVisitorList", lately);
            int[] counts = new int[7];
            for (JsonObject c : mine(s, r)) for (int t = 1; t < 7; t++) if (inType(s, c, String.valueOf(t))) counts[t]++;
            o.addProperty("finish", counts[1]);
            o.addProperty("trusteeship", counts[2]);
            o.addProperty("stayContinue", counts[3]);
            o.addProperty("birthday", counts[6]);
            o.addProperty("risk", s.store.list("riskEval", v -> r.brokerId().equals(str(v, "brokerId")) && str(v, "cid").isEmpty()).size());
            for (String t : new String[]{"plan", "poster", "headlines"}) o.addProperty(t, s.store.list(t, v -> r.brokerId().equals(str(v, "brokerId"))).size());
            List<JsonObject> ads = s.store.list(ADS, null);
            for (String f : new String[]{"andriodLink", "andriodImgUrl", "iosLink", "iosImgUrl"}) o.addProperty(f, ads.isEmpty() ? "" : str(ads.get(ads.size() - 1), f));
            return ApiServer.ok("", o);
        });
        // ContactActivity, ContactCustNewActivity: body = the chosen contacts [{name, mobile}]; each new number becomes a customer
        s.route("api/cus/import", true, r -> {
            JsonElement body = r.params.get("body");
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) return ApiServer.fail("400", "请选择要导入的联系人");
            int added = 0;
            for (JsonElement e : body.getAsJsonArray()) {
                String mobile = str(e.getAsJsonObject(), "mobile");
                if (mobile.isEmpty() || !s.store.list(TABLE, c -> r.brokerId().equals(str(c, "brokerId")) && mobile.equals(str(c, "mobile"))).isEmpty()) continue;
                String name = str(e.getAsJsonObject(), "name");
                s.store.add(TABLE, "id", newCustomer(r.brokerId(), name.isEmpty() ? mobile : name, mobile, "通讯录导入"));
                added++;
            }
            return ApiServer.ok("成功导入" + added + "位客户", added);
        });
        // InteractiveRecordFragment: cid, pageNo, pageSize; what the customer viewed of the broker's shares
        s.route("api/cus/interactList", true, r -> pageOf(s, r, "interact", "time"));
        // AddCardListAInfoctivity (type 0), AddCardInfoActivity: the customer's ID documents {id, type, name, idCard}
        s.route("api/cus/queryCerti", true, r -> customer(s, r, r.str("cid")) == null ? ApiServer.fail("400", "客户不存在")
                : ApiServer.ok("", s.store.list(CERTI, c -> r.str("cid").equals(str(c, "cid")))));
        s.route("api/cus/modifyCerti", true, r -> {
            String name = CERTI_TYPES.get(r.str("type"));
            if (name == null) return ApiServer.fail("400", "请选择证件类型");
            if (r.str("idCard").isEmpty()) return ApiServer.fail("400", "请输入证件号码");
            JsonObject row = new JsonObject();
            row.addProperty("type", r.str("type"));
            row.addProperty("name", name);
            row.addProperty("idCard", r.str("idCard"));
            return save(s, r, CERTI, row);
        });
        s.route("api/cus/delCerti", true, r -> delete(s, r, CERTI));
        // AddCardListAInfoctivity (type 1), AddBankInfoActivity: the customer's bank accounts and the banks to choose from
        ApiServer.Handler banks = r -> {
            if (customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
            JsonObject o = new JsonObject();
            o.add("cusBankList", new com.google.gson.Gson().toJsonTree(s.store.list(BANK, c -> r.str("cid").equals(str(c, "cid")))));
            o.add("bankList", new com.google.gson.Gson().toJsonTree(s.store.list(BANKS, null)));
            return ApiServer.ok("", o);
        };
        s.route("api/cus/queryBank", true, banks);
        s.route("api/cus/bankTypeList", true, banks);
        s.route("api/cus/modifyBank", true, r -> {
            JsonObject bank = s.store.find(BANKS, "code", r.str("bankCode"));
            if (bank == null) return ApiServer.fail("400", "请选择开户银行");
            if (r.str("bankAccount").isEmpty()) return ApiServer.fail("400", "请输入银行卡号");
            JsonObject row = new JsonObject();
            row.addProperty("bankCode", r.str("bankCode"));
            row.add("bankName", bank.get("name"));
            row.addProperty("bankAccount", r.str("bankAccount"));
            return save(s, r, BANK, row);
        });
        s.route("api/cus/delBank", true, r -> delete(s, r, BANK));
        // AddCardListAInfoctivity (type 2), AddContactAddressActivity: the customer's addresses {id, location, address, postal}
        s.route("api/cus/queryAddr", true, r -> customer(s, r, r.str("cid")) == null ? ApiServer.fail("400", "客户不存在")
                : ApiServer.ok("", s.store.list(ADDR, c -> r.str("cid").equals(str(c, "cid")))));
        s.route("api/cus/modifyAddr", true, r -> {
            if (r.str("location").isEmpty() || r.str("address").isEmpty()) return ApiServer.fail("400", "请填写所在地区和详细地址");
            JsonObject row = new JsonObject();
            for (String f : new String[]{"location", "address", "postal"}) row.addProperty(f, r.str(f));
            return save(s, r, ADDR, row);
        });
        s.route("api/cus/delAddr", true, r -> delete(s, r, ADDR));
        // FamilyMemberNewActivity: cid; the customer (rate "A", 本人) and the members added to it
        s.route("api/cus/family/list", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            JsonArray members = new JsonArray();
            JsonObject self = new JsonObject();
            for (String f : new String[]{"id", "name", "mobile", "sex", "birthday", "certiCode"}) self.addProperty(f, str(c, f));
            self.addProperty("rate", "A");
            members.add(self);
            for (JsonObject m : s.store.list(FAMILY, m -> r.str("cid").equals(str(m, "cid")))) members.add(m);
            return ApiServer.ok("", members);
        });
        // AddFamilyMember (a new member), FamilyMemberNewActivity (id: the member shown): cid, name, mobile, sex, birthday, certiCode, rate (A 本人 ... F 儿子)
        s.route("api/cus/family/add", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            if (!r.str("rate").matches("[A-F]")) return ApiServer.fail("400", "请选择家庭成员关系");
            if (r.str("name").isEmpty()) return ApiServer.fail("400", "请输入姓名");
            JsonObject row = new JsonObject();
            for (String f : new String[]{"name", "mobile", "sex", "birthday", "certiCode"}) row.addProperty(f, r.str(f));
            if ("A".equals(r.str("rate"))) {
                s.store.update(TABLE, r.str("cid"), row);
                return fid(r.str("cid"));
            }
            row.addProperty("rate", r.str("rate"));
            row.addProperty("cid", r.str("cid"));
            JsonObject old = r.str("id").isEmpty() ? null : s.store.get(FAMILY, r.str("id"));
            if (old != null && r.str("cid").equals(str(old, "cid"))) {
                s.store.update(FAMILY, r.str("id"), row);
                return fid(r.str("id"));
            }
            return fid(str(s.store.add(FAMILY, "id", row), "id"));
        });
        // OrderListActivity: cid; the customer's policies
        s.route("api/cus/order/list", true, r -> customer(s, r, r.str("cid")) == null ? ApiServer.fail("400", "客户不存在")
                : ApiServer.ok("", s.store.list(ORDERS, o -> r.str("cid").equals(str(o, "cid")))));
        // PlanNewActivity, RishNewActivity, TaLuoActivity: cid, pageNo, pageSize; the customer's plans, risk tests and tarot readings
        s.route("api/cus/plan/list", true, r -> pageOf(s, r, "plan", "time"));
        s.route("api/cus/riskEval/list", true, r -> pageOf(s, r, "riskEval", "time"));
        s.route("api/cus/tarotCard/list", true, r -> pageOf(s, r, "tarotCard", "time"));
        // RishNewBrokerActivity: brokerId, pageNo, pageSize; the risk tests the broker took (rows without a cid)
        s.route("api/broker/riskEval/list", true, r -> {
            List<JsonObject> rows = s.store.list("riskEval", v -> r.brokerId().equals(str(v, "brokerId")) && str(v, "cid").isEmpty());
            rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            JsonObject o = new JsonObject();
            o.add("result", new com.google.gson.Gson().toJsonTree(page(r, rows)));
            o.addProperty("total", rows.size());
            return ApiServer.ok("", o);
        });
        // VisiterCenterActivity: pageNo, pageSize, orderby ("1" latest visit, "2" interactions), order (asc/desc); the broker's visitors
        s.route("api/visitor/index", true, r -> {
            List<JsonObject> rows = s.store.list(VISITORS, v -> r.brokerId().equals(str(v, "brokerId")));
            String key = "2".equals(r.str("orderby")) ? "countx" : "time";
            java.util.Comparator<JsonObject> by = "countx".equals(key)
                    ? java.util.Comparator.comparingInt(v -> str(v, key).matches("\\d+") ? Integer.parseInt(str(v, key)) : 0)
                    : java.util.Comparator.comparing(v -> str(v, key));
            rows.sort("asc".equals(r.str("order")) ? by : by.reversed());
            for (JsonObject v : rows) v.addProperty("cid", visitorCid(v));
            JsonObject o = new JsonObject();
            o.add("result", new com.google.gson.Gson().toJsonTree(page(r, rows)));
            o.addProperty("total", rows.size());
            return ApiServer.ok("", o);
        });
        // VisiterDetailActivity: cid (the visitor's); the visitor with the counts of its plans, risk tests and tarot readings
        s.route("api/visitor/detail", true, r -> {
            JsonObject v = visitor(s, r, r.str("cid"));
            if (v == null) return ApiServer.fail("400", "访客不存在");
            JsonObject o = new JsonObject();
            o.addProperty("cid", visitorCid(v));
            o.addProperty("id", visitorCid(v));
            o.add("name", v.get("name"));
            o.add("headImg", v.get("headImg"));
            o.addProperty("source", str(v, "type"));
            o.addProperty("interactDate", str(v, "time"));
            o.addProperty("plan", count(s, "plan", o));
            o.addProperty("riskEval", count(s, "riskEval", o));
            o.addProperty("tarotCard", count(s, "tarotCard", o));
            return ApiServer.ok("", o);
        });
        // CustomerFromFragment: cid, pageNo, pageSize; how the visitor came (rows {cid, name, source, time, headImg})
        s.route("api/visitor/source", true, r -> {
            if (visitor(s, r, r.str("cid")) == null && customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "访客不存在");
            List<JsonObject> rows = s.store.list("visitorSource", v -> r.str("cid").equals(str(v, "cid")));
            rows.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
            return ApiServer.ok("", page(r, rows));
        });
        // VisiterCenterActivity, VisiterDetailActivity: cid (the customer), visitorId; the visitor becomes that customer, its records follow
        s.route("api/cus/relevance", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            JsonObject v = visitor(s, r, r.str("visitorId"));
            if (c == null) return ApiServer.fail("400", "请选择要关联的客户");
            if (v == null || str(v, "isRelation").equals("1")) return ApiServer.fail("400", "访客不存在或已关联");
            for (String table : new String[]{"interact", "plan", "riskEval", "tarotCard", "visitorSource"}) {
                JsonObject moved = new JsonObject();
                moved.addProperty("cid", r.str("cid"));
                for (JsonObject row : s.store.list(table, row -> r.str("visitorId").equals(str(row, "cid")))) s.store.update(table, str(row, "id"), moved);
            }
            JsonObject linked = new JsonObject();
            linked.addProperty("isRelation", 1);
            linked.addProperty("cid", r.str("cid"));
            s.store.update(VISITORS, str(v, "visitorId"), linked);
            JsonObject reply = ApiServer.ok("关联成功", r.str("cid"));
            reply.addProperty("cid", r.str("cid"));
            return reply;
        });
        // WelfareVoucherActivity: status ("" all, "0" unused, "1" used, "2" expired), page, size; the broker's vouchers
        // (rows {brokerId, title, icon, url, keyCode, status, validStartTime, validEndTime, updateTime}; an unused one past its end is expired)
        s.route("api/coupon/list", true, r -> {
            String today = ApiServer.now().substring(0, 10);
            List<JsonObject> rows = new java.util.ArrayList<JsonObject>();
            for (JsonObject v : s.store.list("coupon", v -> r.brokerId().equals(str(v, "brokerId")))) {
                if (!"1".equals(str(v, "status"))) v.addProperty("status", str(v, "validEndTime").compareTo(today) < 0 ? "2" : "0");
                if (r.str("status").isEmpty() || r.str("status").equals(str(v, "status"))) rows.add(v);
            }
            int no = r.str("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.str("page"))) : 1;
            int size = r.str("size").matches("\\d+") ? Integer.parseInt(r.str("size")) : 10;
            JsonObject o = new JsonObject();
            o.add("list", new com.google.gson.Gson().toJsonTree(rows.subList(Math.min(rows.size(), (no - 1) * size), Math.min(rows.size(), no * size))));
            o.addProperty("total", rows.size());
            return ApiServer.ok("", o);
        });
        // The old customer module (Urls.MailUrls), on the same customer records under its own field names.
        // CustomerManaActivity: counters, the customers whose birthday is within 30 days, and the coming holidays (rows {holiday, holidayDate})
        s.route("api/customer/manage", true, r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> all = mine(s, r);
            JsonArray birthdays = birthdays(s, r);
            int bought = 0, interactive = 0;
            for (JsonObject c : all) {
                if (orders(s, c) > 0) bought++;
                if (count(s, "interact", c) > 0) interactive++;
            }
            o.addProperty("allCusNum", all.size());
            o.addProperty("birthdayOfTheCusNum", birthdays.size());
            o.addProperty("boughtCusNum", bought);
            o.addProperty("interactiveCusNum", interactive);
            o.add("headImg", r.account.get("headImg"));
            o.add("name", r.account.get("name"));
            o.add("birthdayRemind", birthdays);
            JsonArray holidays = new JsonArray();
            String today = ApiServer.now().substring(0, 10);
            for (JsonObject h : s.store.list("holiday", h -> str(h, "holidayDate").compareTo(today) >= 0)) {
                h.addProperty("daysLeft", (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(today), java.time.LocalDate.parse(str(h, "holidayDate"))));
                holidays.add(h);
            }
            o.add("holidays", holidays);
            return ApiServer.ok("", o);
        });
        // BirthdayRemindActivity: the customers whose birthday is within 30 days, each marked once blessed this year
        s.route("api/customer/birthdayRemindList", true, r -> ApiServer.ok("", birthdays(s, r)));
        // BirthdayBlessingActivity: cid, content; the blessing is kept (rows {cid, content, time})
        s.route("api/customer/sendBlessing", true, r -> {
            if (customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
            if (r.str("content").trim().isEmpty()) return ApiServer.fail("400", "请输入祝福语");
            return ApiServer.ok("祝福已发送", bless(s, r.str("cid"), "content", r.str("content")));
        });
        // SharePopWindow2, after a birthday greeting is shared: id (the customer), state; kept as that customer's blessing this year
        s.route("api/customer/blessState", true, r -> {
            if (customer(s, r, r.str("id")) == null) return ApiServer.fail("400", "客户不存在");
            return ApiServer.ok("", bless(s, r.str("id"), "state", r.str("state")));
        });
        // CustomerFollowActivity, CustomerFollowFragment: the customers to follow up (never contacted, or not for 30 days), longest without contact first
        s.route("api/customer/toDoList", true, r -> {
            java.time.LocalDate today = java.time.LocalDate.parse(ApiServer.now().substring(0, 10));
            String monthAgo = today.minusDays(30).toString();
            List<JsonObject> all = s.store.list(TABLE, c -> r.brokerId().equals(str(c, "brokerId")) && str(c, "interactDate").compareTo(monthAgo) <= 0);
            all.sort((a, b) -> lastContact(a).compareTo(lastContact(b)));
            JsonArray out = new JsonArray();
            for (JsonObject c : all) {
                JsonObject f = new JsonObject();
                f.add("cid", c.get("id"));
                for (String k : new String[]{"name", "img", "birthday"}) f.addProperty(k, str(c, k));
                f.addProperty("lastContactDate", lastContact(c));
                String last = lastContact(c);
                f.addProperty("notContactedDays", last.length() < 10 ? "" : String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(last.substring(0, 10)), today)));
                out.add(f);
            }
            return ApiServer.ok("", out);
        });
        // CommunicationRecordActivity: cid, id (none: a new record), state, detrimentState, communicaTime, content, communicaDuration;
        // the record joins the customer's communication records that CustomerDetailActivity lists
        s.route("api/customer/communicationRecord", true, r -> {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"state", "detrimentState", "communicaTime", "content", "communicaDuration"}) row.addProperty(f, r.str(f));
            row.addProperty("time", r.str("communicaTime"));
            row.addProperty("place", "");
            return save(s, r, "commRecord", row);
        });
        // CustomerInfoActivity, CustomerInfoResetActivity: customerID (none: a new customer) and one field; the result names the customer
        s.route("api/customer/save", true, r -> {
            JsonObject changes = new JsonObject();
            for (String[] f : OLD_FIELDS) {
                if (!r.params.has(f[0])) continue;
                String v = r.str(f[0]);
                if (f[0].equals("name") && v.trim().isEmpty()) return ApiServer.fail("400", "请输入姓名");
                if (f[1].equals("income") || f[1].equals("height") || f[1].equals("weight")) changes.addProperty(f[1], v.matches("\\d+") ? Integer.parseInt(v) : 0);
                else changes.addProperty(f[1], v);
            }
            String id = r.str("customerID");
            if (id.isEmpty() || "null".equals(id)) {
                JsonObject c = newCustomer(r.brokerId(), "", "", "客户管理");
                for (java.util.Map.Entry<String, JsonElement> e : changes.entrySet()) c.add(e.getKey(), e.getValue());
                id = str(s.store.add(TABLE, "id", c), "id");
            } else if (customer(s, r, id) == null) {
                return ApiServer.fail("400", "客户不存在");
            } else {
                s.store.update(TABLE, id, changes);
            }
            JsonObject result = new JsonObject();
            result.addProperty("customerID", id);
            return ApiServer.ok("保存成功", result);
        });
        // CustomerStatusActivity's lists (ContactAllFragment "0", ContacSaletFragment "1" bought, ContactInteractive "2" interacting): type
        s.route("api/customer/myCustomer", true, r -> ApiServer.ok("", grouped(s, r,
                c -> "1".equals(r.str("type")) ? orders(s, c) > 0 : !"2".equals(r.str("type")) || count(s, "interact", c) > 0)));
        // FamilyMemberActivity, FamMemEditActivity: cid; the customer and its family members under the old names
        s.route("api/customer/familyMember", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            return c == null ? ApiServer.fail("400", "客户不存在") : ApiServer.ok("", family(s, c));
        });
        // FamMemEditActivity: cid, customer ({age, gender}), save ([{id, name, gender, relation}], the members shown), id (removed members' ids, each followed by ",")
        s.route("api/customer/familyEntry", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            JsonObject self = com.google.gson.JsonParser.parseString(r.str("customer").isEmpty() ? "{}" : r.str("customer")).getAsJsonObject();
            JsonObject changes = new JsonObject();
            if (str(self, "gender").matches("[01]")) changes.addProperty("sex", str(self, "gender"));
            s.store.update(TABLE, r.str("cid"), changes);
            for (String id : r.str("id").split(",")) {
                JsonObject m = id.isEmpty() ? null : s.store.get(FAMILY, id);
                if (m != null && r.str("cid").equals(str(m, "cid"))) s.store.delete(FAMILY, id);
            }
            for (JsonElement e : com.google.gson.JsonParser.parseString(r.str("save").isEmpty() ? "[]" : r.str("save")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject(), row = new JsonObject();
                if (!str(m, "name").isEmpty()) row.addProperty("name", str(m, "name"));
                if (str(m, "gender").matches("[01]")) row.addProperty("sex", str(m, "gender"));
                int rate = java.util.Arrays.asList(RELATIONS).indexOf(str(m, "relation"));
                if (rate > 0) row.addProperty("rate", String.valueOf((char) ('A' + rate)));
                JsonObject old = s.store.get(FAMILY, str(m, "id"));
                if (old != null && r.str("cid").equals(str(old, "cid"))) s.store.update(FAMILY, str(m, "id"), row);
            }
            return ApiServer.ok("保存成功", family(s, s.store.get(TABLE, r.str("cid"))));
        });
        // CustomerInfoActivity: cid; the customer under the old names
        s.route("api/customer/info", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            return c == null ? ApiServer.fail("400", "客户不存在") : ApiServer.ok("", oldShape(c));
        });
        // CustomerDetailActivity: cid; the customer under the old names, its visits (拜访打卡: {id, place, time}) and dynamics (rows {cid, ...})
        s.route("api/customer/detailsNew", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            if (c == null) return ApiServer.fail("400", "客户不存在");
            JsonObject o = new JsonObject();
            o.add("customer", oldShape(c));
            JsonArray visits = new JsonArray();
            for (JsonObject v : s.store.list(Visits.VISITS, row -> r.str("cid").equals(str(row, "cid")))) {
                JsonObject shown = new JsonObject();
                shown.add("id", v.get("id"));
                shown.addProperty("place", str(v, "place"));
                shown.addProperty("time", str(v, "communicaTime"));
                visits.add(shown);
            }
            o.add("commRecordList", visits);
            o.add("cusDynamic", new com.google.gson.Gson().toJsonTree(s.store.list("cusDynamic", row -> r.str("cid").equals(str(row, "cid")))));
            return ApiServer.ok("", o);
        });
        // CustomerTagListActivity, CustomerTagList2Activity: cid; the tag groups, each tag with isSelect "1" when cid carries it
        s.route("api/visit/laberList", true, r -> {
            JsonObject c = customer(s, r, r.str("cid"));
            List<String> chosen = c == null ? new java.util.ArrayList<String>() : java.util.Arrays.asList(str(c, "laberId").split(","));
            java.util.Map<String, JsonObject> groups = new java.util.LinkedHashMap<String, JsonObject>();
            for (JsonObject t : s.store.list(LABERS, t -> "1".equals(str(t, "type")) && (str(t, "brokerId").isEmpty() || r.brokerId().equals(str(t, "brokerId"))))) {
                String group = str(t, "groupName").isEmpty() ? "自定义标签" : str(t, "groupName");
                JsonObject g = groups.get(group);
                if (g == null) {
                    groups.put(group, g = new JsonObject());
                    g.addProperty("groupName", group);
                    g.addProperty("groupOrder", groups.size());
                    g.addProperty("isSingle", "0".equals(str(t, "isSingle")) ? 0 : 1);
                    g.add("laberList", new JsonArray());
                }
                JsonObject tag = new JsonObject();
                tag.add("id", t.get("id"));
                tag.add("name", t.get("name"));
                tag.addProperty("groupName", group);
                tag.addProperty("isSelect", chosen.contains(str(t, "id")) ? "1" : "0");
                g.getAsJsonArray("laberList").add(tag);
            }
            return ApiServer.ok("", groups.values());
        });
        // CustomerTagListActivity (type "1", a customer tag), AddVisitRecord2Activity, EditVisitRecord2Activity (type "0", a visit event): name; the new id also at the top level
        s.route("api/visit/add", true, r -> {
            String name = r.str("name").trim();
            if (name.isEmpty()) return ApiServer.fail("400", "0".equals(r.str("type")) ? "请输入事件名称" : "请输入标签名称");
            if (!s.store.list(LABERS, t -> name.equals(str(t, "name")) && r.str("type").equals(str(t, "type"))
                    && (str(t, "brokerId").isEmpty() || r.brokerId().equals(str(t, "brokerId")))).isEmpty()) return ApiServer.fail("400", "该标签已存在");
            JsonObject t = new JsonObject();
            t.addProperty("brokerId", r.brokerId());
            t.addProperty("type", r.str("type"));
            t.addProperty("name", name);
            JsonObject saved = s.store.add(LABERS, "id", t);
            JsonObject reply = ApiServer.ok("添加成功", saved);
            reply.add("id", saved.get("id"));
            return reply;
        });
        // AddVisitRecord2Activity, EditVisitRecord2Activity: id of a tag the broker added
        s.route("api/visit/delLaber", true, r -> {
            JsonObject t = s.store.get(LABERS, r.str("id"));
            if (t == null || !r.brokerId().equals(str(t, "brokerId"))) return ApiServer.fail("400", "只能删除自定义标签");
            s.store.delete(LABERS, r.str("id"));
            return ApiServer.ok("删除成功", "");
        });
        // CustomerTagListActivity: cid, laberId (the chosen tag ids, comma-separated; none clears them)
        s.route("api/set/cus/laber", true, r -> {
            if (customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
            JsonObject changes = new JsonObject();
            changes.addProperty("laberId", r.str("laberId"));
            s.store.update(TABLE, r.str("cid"), changes);
            return ApiServer.ok("保存成功", "");
        });
    }

    /** The saved family member's id, under "fid" beside the envelope as AddFamilyMember reads it. */
    static JsonObject fid(String id) {
        JsonObject reply = ApiServer.ok("保存成功", id);
        reply.addProperty("fid", id);
        return reply;
    }

    /** Adds row to the customer cid's records in table, or, with an id, writes it over that record. */
    static JsonObject save(ApiServer s, ApiServer.Req r, String table, JsonObject row) {
        if (customer(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
        row.addProperty("cid", r.str("cid"));
        if (r.str("id").isEmpty()) return ApiServer.ok("保存成功", s.store.add(table, "id", row));
        JsonObject old = s.store.get(table, r.str("id"));
        if (old == null || !r.str("cid").equals(str(old, "cid"))) return ApiServer.fail("400", "记录不存在");
        return ApiServer.ok("保存成功", s.store.update(table, r.str("id"), row));
    }

    /** The old module's communication record "id" of one of the broker's customers (null when none). */
    static JsonObject commRecord(ApiServer s, ApiServer.Req r) {
        JsonObject row = s.store.get("commRecord", r.str("id"));
        return row == null || customer(s, r, str(row, "cid")) == null ? null : row;
    }

    static JsonObject delete(ApiServer s, ApiServer.Req r, String table) {
        JsonObject old = s.store.get(table, r.str("id"));
        if (customer(s, r, r.str("cid")) == null || old == null || !r.str("cid").equals(str(old, "cid"))) return ApiServer.fail("400", "记录不存在");
        s.store.delete(table, r.str("id"));
        return ApiServer.ok("删除成功", "");
    }

    /** The customer's (or visitor's) cid rows of table, newest (by the time field) first, as the page pageNo of pageSize rows: {result: [...]}. */
    static JsonObject pageOf(ApiServer s, ApiServer.Req r, String table, String time) {
        if (customer(s, r, r.str("cid")) == null && visitor(s, r, r.str("cid")) == null) return ApiServer.fail("400", "客户不存在");
        List<JsonObject> rows = s.store.list(table, c -> r.str("cid").equals(str(c, "cid")));
        rows.sort((a, b) -> str(b, time).compareTo(str(a, time)));
        JsonObject o = new JsonObject();
        o.add("result", new com.google.gson.Gson().toJsonTree(page(r, rows)));
        o.addProperty("total", rows.size());
        return ApiServer.ok("", o);
    }

    /** The rows of page pageNo (from 1) of pageSize (10 when not sent). */
    static List<JsonObject> page(ApiServer.Req r, List<JsonObject> rows) {
        int no = r.str("pageNo").matches("\\d+") ? Math.max(1, Integer.parseInt(r.str("pageNo"))) : 1;
        int size = r.str("pageSize").matches("\\d+") ? Integer.parseInt(r.str("pageSize")) : 10;
        int from = Math.min(rows.size(), (no - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A new customer of brokerId with every field the screens read. */
    static JsonObject newCustomer(String brokerId, String name, String mobile, String source) {
        JsonObject c = new JsonObject();
        c.addProperty("brokerId", brokerId);
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("source", source);
        c.addProperty("createTime", ApiServer.now());
        c.addProperty("interactDate", "");
        c.addProperty("star", 0);
        c.addProperty("sex", "0");
        c.addProperty("trusteeship", "0");
        for (String f : new String[]{"birthday", "img", "nickName", "email", "certiCode", "remark"}) c.addProperty(f, "");
        for (String f : new String[]{"income", "height", "weight"}) c.addProperty(f, 0);
        c.addProperty("laberId", "");
        return c;
    }

    /** Keeps a blessing of customer cid (rows {cid, field, time}; a row this year marks the customer blessed). */
    private static JsonObject bless(ApiServer s, String cid, String field, String value) {
        JsonObject b = new JsonObject();
        b.addProperty("cid", cid);
        b.addProperty(field, value);
        b.addProperty("time", ApiServer.now());
        return s.store.add("blessing", "id", b);
    }

    /** The broker's customer with that id, with the counts of its cards, addresses and banks; null when it is another's or none. */
    static JsonObject customer(ApiServer s, ApiServer.Req r, String id) {
        JsonObject c = s.store.get(TABLE, id);
        if (c == null || !r.brokerId().equals(str(c, "brokerId"))) return null;
        c.addProperty("certiCount", s.store.list(CERTI, row -> id.equals(str(row, "cid"))).size());
        c.addProperty("addressCount", s.store.list(ADDR, row -> id.equals(str(row, "cid"))).size());
        c.addProperty("bankCount", s.store.list(BANK, row -> id.equals(str(row, "cid"))).size());
        return c;
    }

    /** The broker's visitor that is not yet a customer, by its cid, or null. */
    static JsonObject visitor(ApiServer s, ApiServer.Req r, String cid) {
        List<JsonObject> found = s.store.list(VISITORS, v -> r.brokerId().equals(str(v, "brokerId")) && cid.equals(visitorCid(v)) && !"1".equals(str(v, "isRelation")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The broker's customers whose birthday is within 30 days, soonest first, the birthday as "M月d日", as the old module reads them. */
    static JsonArray birthdays(ApiServer s, ApiServer.Req r) {
        JsonArray out = new JsonArray();
        String year = ApiServer.now().substring(0, 4);
        List<JsonObject> all = mine(s, r);
        all.sort(java.util.Comparator.comparingInt(c -> daysToBirthday(str(c, "birthday"))));
        for (JsonObject c : all) {
            int days = daysToBirthday(str(c, "birthday"));
            if (days > 30) continue;
            JsonObject b = new JsonObject();
            b.add("cid", c.get("id"));
            b.addProperty("days", String.valueOf(days));
            for (String f : new String[]{"img", "name"}) b.addProperty(f, str(c, f));
            b.addProperty("birthday", Integer.parseInt(str(c, "birthday").substring(5, 7)) + "月" + Integer.parseInt(str(c, "birthday").substring(8, 10)) + "日");
            b.addProperty("isSendBirthdayBlessing", s.store.list("blessing", x -> str(x, "cid").equals(str(c, "id")) && str(x, "time").startsWith(year)).isEmpty() ? 0 : 1);
            b.addProperty("lastContactDate", str(c, "interactDate"));
            b.addProperty("notContactedDays", "");
            out.add(b);
        }
        return out;
    }

    /** When the broker last heard from the customer: its latest interaction, else when it was added. */
    static String lastContact(JsonObject c) {
        return str(c, "interactDate").isEmpty() ? str(c, "createTime") : str(c, "interactDate");
    }

    /** The customer c and its family members, as the old module reads them. */
    static JsonObject family(ApiServer s, JsonObject c) {
        JsonArray family = new JsonArray();
        for (JsonObject m : s.store.list(FAMILY, m -> str(c, "id").equals(str(m, "cid")))) {
            JsonObject f = new JsonObject();
            f.add("id", m.get("id"));
            f.add("customerId", m.get("cid"));
            f.addProperty("name", str(m, "name"));
            f.addProperty("weChatName", "");
            f.addProperty("gender", "1".equals(str(m, "sex")) ? 1 : 0);
            f.addProperty("relation", str(m, "rate").matches("[A-F]") ? RELATIONS[str(m, "rate").charAt(0) - 'A'] : "");
            family.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("customer", oldShape(c));
        o.add("family", family);
        return o;
    }

    /** The family relations by rate, A to F. */
    static final String[] RELATIONS = {"本人", "配偶", "父亲", "母亲", "女儿", "儿子"};

    /** The old module's field names beside the customer record's. */
    static final String[][] OLD_FIELDS = {{"name", "name"}, {"webchatName", "nickName"}, {"mobile", "mobile"}, {"gender", "sex"}, {"birthday", "birthday"},
            {"incode", "income"}, {"height", "height"}, {"weight", "weight"}, {"address", "address"}, {"bankAccount", "bankAccount"},
            {"remark", "remark"}, {"pinCodes", "certiCode"}, {"email", "email"}, {"headImg", "img"}};

    /** A customer as the old module reads it (without a head image, headImg is left out, as the screens load it unchecked). */
    static JsonObject oldShape(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String[] f : OLD_FIELDS) o.addProperty(f[0], str(c, f[1]));
        o.addProperty("eamil", str(c, "email"));
        o.addProperty("gender", "1".equals(str(c, "sex")) ? 1 : 0);
        o.add("height", c.get("height"));
        o.add("weight", c.get("weight"));
        o.add("customerId", c.get("id"));
        o.add("pkPersonCustomerId", c.get("id"));
        o.addProperty("state", str(c, "source"));
        o.addProperty("createTime", str(c, "createTime"));
        if (str(c, "img").isEmpty()) o.remove("headImg");
        return o;
    }

    /** A visitor's id as the screens pass it: its own until it is linked, then its customer's. */
    static String visitorCid(JsonObject v) {
        return str(v, "cid").isEmpty() ? str(v, "visitorId") : str(v, "cid");
    }

    static List<JsonObject> mine(ApiServer s, ApiServer.Req r) {
        return s.store.list(TABLE, c -> r.brokerId().equals(str(c, "brokerId")));
    }

    /** The broker's customers that filter accepts, by the initial of their name ("A" to "Z", else "#"), the starred ones also under "star". */
    static JsonObject grouped(ApiServer s, ApiServer.Req r, Store.Filter filter) {
        JsonObject groups = new JsonObject();
        for (char c = 'A'; c <= 'Z'; c++) groups.add(String.valueOf(c), new JsonArray());
        groups.add("#", new JsonArray());
        groups.add("star", new JsonArray());
        for (JsonObject c : mine(s, r)) {
            if (!filter.accept(c)) continue;
            JsonObject row = listRow(s, c);
            String name = str(c, "name");
            String first = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            groups.getAsJsonArray(first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#").add(row);
            if (row.get("star").getAsInt() == 1) groups.getAsJsonArray("star").add(row);
        }
        return groups;
    }

    /** A customer as the lists read it. */
    static JsonObject listRow(ApiServer s, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "name", "mobile", "img", "nickName"}) row.addProperty(f, str(c, f));
        int count = orders(s, c);
        row.addProperty("count", count);
        row.addProperty("isCount", count > 0 ? 1 : 0);
        row.addProperty("nearBir", inType(s, c, "6") ? 1 : 0);
        row.addProperty("star", "1".equals(str(c, "star")) ? 1 : 0);
        row.addProperty("headImg", str(c, "img"));
        row.addProperty("state", str(c, "source"));
        row.addProperty("time", str(c, "createTime"));
        return row;
    }

    /** Category 0 all, 1 with a policy (已成交), 2 trusteeship (托管), 3 with a policy due for renewal (待续期), 6 a birthday within 30 days. */
    static boolean inType(ApiServer s, JsonObject c, String type) {
        switch (type) {
            case "1":
                return orders(s, c) > 0;
            case "2":
                return "1".equals(str(c, "trusteeship"));
            case "3":
                return !s.store.list(ORDERS, o -> str(o, "cid").equals(str(c, "id")) && "1".equals(str(o, "stayContinue"))).isEmpty();
            case "6":
                return daysToBirthday(str(c, "birthday")) <= 30;
            default:
                return "0".equals(type);
        }
    }

    /** Days from today to the next yearly return of a yyyy-MM-dd birthday (a large number when there is none). */
    static int daysToBirthday(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) return Integer.MAX_VALUE;
        Calendar today = Calendar.getInstance();
        Calendar next = Calendar.getInstance();
        next.set(today.get(Calendar.YEAR), Integer.parseInt(birthday.substring(5, 7)) - 1, Integer.parseInt(birthday.substring(8, 10)), 23, 59, 59);
        if (next.before(today)) next.add(Calendar.YEAR, 1);
        return (int) ((next.getTimeInMillis() - today.getTimeInMillis()) / (24L * 3600 * 1000));
    }

    static int orders(ApiServer s, JsonObject c) {
        return count(s, ORDERS, c);
    }

    /** The rows of table that belong to customer c. */
    static int count(ApiServer s, String table, JsonObject c) {
        return s.store.list(table, row -> str(row, "cid").equals(str(c, "id"))).size();
    }

}
