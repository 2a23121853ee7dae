// Stands in for the app's HTTP API server's team, income, wage and recruiting endpoints. Team members, sales,
// dynamics, salaries and invitations are rows that whoever drives the app stores; totals, ranks and filters are
// computed from them. A member row names its recruiter in "leaderId"; a team is everyone recruited down that line.
package apiserver;

import static apiserver.ApiServer.str;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Team {
    /** Members: brokerId, leaderId, brokerName, brokeGrade, gradeCode, general, headImg, mobile, brokerCode, regTime, wechat, isActive. */
    static final String MEMBERS = "teamMember";
    /** Sales: brokerId, insCode, insName, insImg, insCompany, riskType, riskTypeName, standPrem, wrDate. */
    static final String SALES = "teamSale";
    /** Dynamics: brokerId, action, note, date. */
    static final String DYNAMICS = "teamDynamic";
    /** Dynamic types: name, action. */
    static final String DYNAMIC_TYPES = "teamDynamicType";
    /** Guests won: brokerId, source (headline, plan or poster), date. */
    static final String GUESTS = "teamGuest";
    /** Wage slips: brokerId, month, time, commActual, firstPrem, standPrem, area, grade, detail (the slip's parts), and WageActivity's fields. */
    static final String SALARIES = "salary";
    /** This month's estimated commission: brokerId and MyCommissionActivity's fields. */
    static final String ESTIMATES = "salaryEstimate";
    /** Kinds of invitation: key, value. */
    static final String INVITE_TYPES = "inviteType";
    /** People invited: inviterId, type (a kind's key), name, nickName, mobile, time, img, third, state, practisingArea, company, remark. */
    static final String INVITES = "invite";
    /** Plans made: brokerId, insurerName, hxPremium, createTime, viewCount. */
    static final String PLANS = "teamPlan";

    private Team() {
    }

    static void register(final ApiServer s) {
        // TeamHomePresenter.loadHomeInfo: type 1 my team, 2 the team I belong to, 99 the team of brokerCode
        s.route("api/team/homeInfo", true, r -> {
            String who = r.str("type").equals("2") ? upline(s, r) : leaderOf(s, r);
            if (who == null || person(s, who).size() == 1) return ApiServer.fail("500", "暂无所属团队");
            List<JsonObject> team = team(s, who);
            List<JsonObject> sales = salesOf(s, team);
            JsonObject head = person(s, who);
            JsonObject o = new JsonObject();
            o.addProperty("brokerId", who);
            o.add("brokerName", head.get("brokerName"));
            o.add("headImg", head.get("headImg"));
            o.add("brokeGrade", head.get("brokeGrade"));
            o.addProperty("mkServiceName", str(head, "brokerName") + "团队");
            o.addProperty("rank", rank(s, who));
            o.addProperty("totalBrokerNum", team.size());
            o.addProperty("todayBrokerNum", today(team, "regTime").size());
            o.addProperty("totalPremium", sum(sales, "standPrem").toPlainString());
            o.addProperty("todayPremium", sum(today(sales, "wrDate"), "standPrem"));
            o.addProperty("totalSales", sales.size());
            o.addProperty("todaySales", today(sales, "wrDate").size());
            for (String src : new String[]{"Headline", "Plan", "Poster"}) {
                List<JsonObject> guests = of(s, GUESTS, team, "source", src.toLowerCase());
                o.addProperty("total" + src + "Guests", "" + guests.size());
                o.addProperty("today" + src + "Guests", "" + today(guests, "date").size());
            }
            o.addProperty("countMyGroup", "" + grownTeams(s, who).size());
            JsonArray active = new JsonArray();
            for (JsonObject m : team) {
                JsonObject b = new JsonObject();
                b.add("brokerId", m.get("brokerId"));
                b.add("name", m.get("brokerName"));
                b.add("headImg", m.get("headImg"));
                active.add(b);
            }
            o.add("activeBrokers", active);
            JsonArray dyn = new JsonArray();
            for (JsonObject d : dynamics(s, team, "")) {
                d.addProperty("createTime", str(d, "date"));
                d.addProperty("action", str(d, "note"));
                dyn.add(d);
            }
            o.add("teamDynamics", dyn);
            return ApiServer.ok("查询成功", o);
        });
        // TeamDetailsLeftFragment: members of the team with their computed sales and recruits
        s.route("api/team/memberListFilter", true, r -> ApiServer.ok("查询成功", filters(memberRows(s, r), MEMBER_GROUPS)));
        s.route("api/team/memberlist", true, r -> ApiServer.ok("查询成功", page(sort(filter(memberRows(s, r), MEMBER_GROUPS, r), r, "premTotal", "saleCount", "addCount"), r)));
        // TeamDetailsRightFragment: the team's sales by product
        s.route("api/team/saleListFilter", true, r -> ApiServer.ok("查询成功", filters(saleRows(s, r), SALE_GROUPS)));
        s.route("api/team/salelist", true, r -> ApiServer.ok("查询成功", page(sort(filter(saleRows(s, r), SALE_GROUPS, r), r, "standPrem", "saleCount"), r)));
        // TeamInsPolicyDetailsFragment: one product's sales by broker
        s.route("api/team/salelistDetail", true, r -> {
            Map<String, JsonObject> byBroker = new LinkedHashMap<String, JsonObject>();
            for (JsonObject sale : salesOf(s, team(s, leaderOf(s, r)))) {
                if (!str(sale, "insCode").equals(r.str("insCode"))) continue;
                JsonObject m = person(s, str(sale, "brokerId"));
                JsonObject row = byBroker.get(str(sale, "brokerId"));
                if (row == null) byBroker.put(str(sale, "brokerId"), row = copy(m, "brokerName", "headImg", "general"));
                row.addProperty("saleCount", "" + (num(row, "saleCount").intValue() + 1));
                row.addProperty("totalPrem", num(row, "totalPrem").add(num(sale, "standPrem")).toPlainString());
                row.add("date", sale.get("wrDate"));
            }
            JsonObject o = new JsonObject();
            o.add("list", tree(page(sort(new ArrayList<JsonObject>(byBroker.values()), r, "totalPrem", "saleCount"), r)));
            return ApiServer.ok("查询成功", o);
        });
        // TrainingTeamFragment: the teams that members of mine lead
        s.route("api/team/growupTeamFilter", true, r -> ApiServer.ok("查询成功", filters(grownTeams(s, leaderOf(s, r)), GROWN_GROUPS)));
        s.route("api/team/growupTeamList", true, r -> ApiServer.ok("查询成功", page(sort(filter(grownTeams(s, leaderOf(s, r)), GROWN_GROUPS, r), r, "totalPrem", "brokerCount", "saleCount"), r)));
        // WinCustomerFragment + ReceiveGuestsFragment: the team's dynamics by kind
        s.route("api/team/teamDynamic/types", true, r -> ApiServer.ok("查询成功", s.store.list(DYNAMIC_TYPES, null)));
        s.route("api/team/teamDynamicList", true, r -> ApiServer.ok("查询成功", page(dynamics(s, team(s, leaderOf(s, r)), r.str("action")), r)));
        // TeamHomePresenter.loadBrokerHomeInfo (TeamPersonInfoActivity)
        s.route("api/team/brokerHomeInfo", true, r -> {
            JsonObject m = s.store.find(MEMBERS, "brokerId", r.str("brokerId"));
            if (m == null) return ApiServer.fail("500", "没有该代理人");
            List<JsonObject> own = new ArrayList<JsonObject>();
            own.add(m);
            List<JsonObject> sales = salesOf(s, own);
            JsonObject o = copy(m, "brokerName", "headImg", "general", "mobile", "wechat");
            o.add("brokerGrade", m.get("brokeGrade"));
            o.addProperty("brokerCode", num(m, "brokerCode").longValue());
            o.add("addName", person(s, str(m, "leaderId")).get("brokerName"));
            o.addProperty("mkServiceName", str(person(s, str(m, "leaderId")), "brokerName"));
            o.addProperty("addCount", s.store.list(MEMBERS, x -> str(x, "leaderId").equals(str(m, "brokerId"))).size());
            o.addProperty("saleCount", sales.size());
            o.addProperty("premTotal", sum(sales, "standPrem"));
            for (String src : new String[]{"Headline", "Plan", "Poster"}) o.addProperty("total" + src + "Guests", "" + of(s, GUESTS, own, "source", src.toLowerCase()).size());
            o.add("dynamics", tree(dynamics(s, own, "")));
            return ApiServer.ok("查询成功", o);
        });
        // TeamHomePresenter.loadRiskTypes: type, brokerCode; the risk types that the broker of that code sold ("P", PersonIncomeActivity)
        // or that broker's team with them ("T", IncomeActivity)
        s.route("api/team/riskTypes", true, r -> {
            JsonObject member = s.store.find(MEMBERS, "brokerCode", r.str("brokerCode"));
            JsonObject account = s.store.find(Accounts.TABLE, "brokerCode", r.str("brokerCode"));
            String id = member != null ? str(member, "brokerId") : account == null ? null : str(account, "brokerId");
            List<JsonObject> who = id == null ? new ArrayList<JsonObject>() : "T".equals(r.str("type")) ? withMe(s, id) : Collections.singletonList(person(s, id));
            Map<String, JsonObject> types = new LinkedHashMap<String, JsonObject>();
            for (JsonObject sale : salesOf(s, who)) types.put(str(sale, "riskType"), copy(sale, "riskType", "riskTypeName"));
            if (types.isEmpty()) return ApiServer.fail("500", "暂无出单");
            return ApiServer.ok("查询成功", types.values());
        });
        // IncomeListFragment: one broker's sales of a risk type; TeamIncomeListFragment: the team's
        s.route("api/team/oneIssueDetail", true, r -> {
            JsonObject m = s.store.find(MEMBERS, "brokerCode", r.str("brokerCode"));
            List<JsonObject> own = new ArrayList<JsonObject>();
            if (m != null) own.add(m);
            return pageInfo(issues(s, own, r), r);
        });
        s.route("api/team/teamIssueDetail", true, r -> pageInfo(issues(s, withMe(s, r.brokerId()), r), r));
        // TeamListFragment: the team's members of a grade code ("0" = all); HealthInsuranceFragment: the team's plans ("1" = viewed ones)
        s.route("api/team/members", true, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject m : team(s, r.brokerId())) {
                if (!r.str("grade").equals("0") && !str(m, "gradeCode").equals(r.str("grade"))) continue;
                JsonObject row = copy(m, "brokeGrade", "brokerCode");
                row.add("nickName", m.get("brokerName"));
                row.add("appRegTime", m.get("regTime"));
                out.add(row);
            }
            return ApiServer.ok("查询成功", page(out, r));
        });
        s.route("api/team/plans", true, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : of(s, PLANS, withMe(s, r.brokerId()), null, null)) {
                if (r.str("grade").equals("1") && num(p, "viewCount").signum() == 0) continue;
                p.add("brokerName", person(s, str(p, "brokerId")).get("brokerName"));
                out.add(p);
            }
            return ApiServer.ok("查询成功", page(out, r));
        });
        // PaySlipActivity: my wage slips, newest first, with the latest month's figures
        s.route("api/salary/list", true, r -> {
            List<JsonObject> slips = salaries(s, r, "");
            JsonObject o = new JsonObject();
            JsonObject latest = slips.isEmpty() ? new JsonObject() : slips.get(0);
            o.addProperty("comm", str(latest, "commActual"));
            o.addProperty("firstPrem", str(latest, "firstPrem"));
            o.addProperty("standPrem", str(latest, "standPrem"));
            JsonArray list = new JsonArray();
            for (JsonObject slip : slips) list.add(copy(slip, "id", "month", "time", "commActual"));
            o.add("list", list);
            return ApiServer.ok("查询成功", o);
        });
        // PayDetailActivity: one slip's parts
        s.route("api/salary/detail", true, r -> {
            JsonObject slip = s.store.get(SALARIES, r.str("id"));
            if (slip == null || !str(slip, "brokerId").equals(r.brokerId())) return ApiServer.fail("500", "没有该工资条");
            return ApiServer.ok("查询成功", copy(slip, "month", "area", "grade", "detail"));
        });
        // CommissionRecordActivity: a year's paid commissions and their sum; WageActivity: one month's
        s.route("api/salary/hisList", true, r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> slips = salaries(s, r, r.str("year"));
            for (JsonObject slip : slips) {
                JsonObject row = copy(slip, "month", "time");
                row.add("amount", slip.get("commActual"));
                list.add(row);
            }
            JsonObject o = new JsonObject();
            o.addProperty("estimateAmt", sum(slips, "commActual").toPlainString());
            o.add("list", list);
            return ApiServer.ok("查询成功", o);
        });
        s.route("api/salary/hisDetail", true, r -> {
            List<JsonObject> slips = salaries(s, r, r.str("month"));
            if (slips.isEmpty()) return ApiServer.fail("500", "暂无该月佣金");
            return ApiServer.ok("查询成功", slips.get(0));
        });
        // MyCommissionActivity: this month's estimate
        s.route("api/salary/myComm", true, r -> {
            JsonObject estimate = s.store.find(ESTIMATES, "brokerId", r.brokerId());
            return estimate == null ? ApiServer.fail("500", "暂无本月预估佣金") : ApiServer.ok("查询成功", estimate);
        });
        // MyAddPersonActivity: the kinds of invitation (rows the driver stores: key, value)
        s.route("api/myIncrease/type", true, r -> ApiServer.ok("查询成功", s.store.list(INVITE_TYPES, null)));
        // AddPersonFragment: the people that brokerId invited, of one kind, newest first
        s.route("api/broker/myIncrease", true, r -> {
            List<JsonObject> mine = s.store.list(INVITES, x -> str(x, "inviterId").equals(r.str("brokerId")) && str(x, "type").equals(r.str("type")));
            mine.sort(Comparator.comparing((JsonObject x) -> str(x, "time")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject p : page(mine, r)) list.add(copy(p, "id", "name", "mobile", "time", "img", "third", "state"));
            JsonObject o = new JsonObject();
            o.add("result", list);
            return ApiServer.ok("查询成功", o);
        });
        // AddPersonDetailActivity: one invited person; AddRemarkPopup: my remark on them
        s.route("api/broker/queryMyAddBrokerInfo", true, r -> {
            JsonObject p = s.store.get(INVITES, r.str("brokerId"));
            if (p == null || !str(p, "inviterId").equals(r.brokerId())) return ApiServer.fail("500", "没有该增员");
            return ApiServer.ok("查询成功", p);
        });
        s.route("api/broker/setRemark", true, r -> {
            JsonObject p = s.store.get(INVITES, r.str("inviteBrokerId"));
            if (p == null || !str(p, "inviterId").equals(r.brokerId())) return ApiServer.fail("500", "没有该增员");
            if (r.str("remark").trim().isEmpty()) return ApiServer.fail("400", "请输入备注");
            JsonObject change = new JsonObject();
            change.addProperty("remark", r.str("remark"));
            s.store.update(INVITES, r.str("inviteBrokerId"), change);
            return ApiServer.ok("保存成功", "");
        });
    }

    /** My wage slips whose month starts with prefix, newest first. */
    private static List<JsonObject> salaries(ApiServer s, ApiServer.Req r, String prefix) {
        List<JsonObject> out = s.store.list(SALARIES, x -> str(x, "brokerId").equals(r.brokerId()) && str(x, "month").startsWith(prefix));
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "month")).reversed());
        return out;
    }

    private static final String[][] MEMBER_GROUPS = {{"职级", "brokeGrade"}, {"代数", "general"}};
    private static final String[][] SALE_GROUPS = {{"险种", "riskTypeName"}, {"保险公司", "insCompany"}};
    private static final String[][] GROWN_GROUPS = {{"代数", "general"}};

    /** The broker whose team is asked for: mine, or for type 99 the one named by brokerId / brokerCode (without one, my recruiter). */
    private static String leaderOf(ApiServer s, ApiServer.Req r) {
        if (!r.str("type").equals("99")) return r.brokerId();
        String code = r.str("brokerId").isEmpty() ? r.str("brokerCode") : r.str("brokerId");
        if (code.isEmpty()) return upline(s, r);
        JsonObject acc = s.store.find(Accounts.TABLE, "brokerCode", code);
        return acc == null ? code : acc.get("brokerId").getAsString();
    }

    /** The broker who recruited the caller, or null. */
    private static String upline(ApiServer s, ApiServer.Req r) {
        JsonObject me = s.store.find(MEMBERS, "brokerId", r.brokerId());
        return me == null ? null : str(me, "leaderId");
    }

    /** Everyone recruited by leader, directly or down the line. */
    static List<JsonObject> team(ApiServer s, String leader) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (leader == null) return out;
        for (JsonObject m : s.store.list(MEMBERS, x -> str(x, "leaderId").equals(leader))) {
            out.add(m);
            out.addAll(team(s, str(m, "brokerId")));
        }
        return out;
    }

    /** A broker's team with the broker in it (their own sales count as the team's). */
    private static List<JsonObject> withMe(ApiServer s, String brokerId) {
        List<JsonObject> all = team(s, brokerId);
        all.add(person(s, brokerId));
        return all;
    }

    /** A member's row, else the account's name, grade and picture under the member row's names. */
    private static JsonObject person(ApiServer s, String brokerId) {
        JsonObject m = s.store.find(MEMBERS, "brokerId", brokerId);
        if (m != null) return m;
        JsonObject o = new JsonObject();
        o.addProperty("brokerId", brokerId);
        JsonObject acc = brokerId == null ? null : s.store.get(Accounts.TABLE, brokerId);
        if (acc == null) return o;
        o.add("brokerName", acc.get("name"));
        o.add("brokeGrade", acc.get("brokeGrade"));
        o.add("headImg", acc.get("headImg"));
        o.add("brokerCode", acc.get("brokerCode"));
        return o;
    }

    /** Rows of table whose brokerId is one of the members' (and whose field equals value, when field is given). */
    private static List<JsonObject> of(ApiServer s, String table, List<JsonObject> members, String field, String value) {
        List<String> ids = new ArrayList<String>();
        for (JsonObject m : members) ids.add(str(m, "brokerId"));
        return s.store.list(table, x -> ids.contains(str(x, "brokerId")) && (field == null || str(x, field).equals(value)));
    }

    private static List<JsonObject> salesOf(ApiServer s, List<JsonObject> members) {
        return of(s, SALES, members, null, null);
    }

    /** The members' dynamics of one action ("" or "99" = all), newest first, with the broker's name, grade and picture. */
    private static List<JsonObject> dynamics(ApiServer s, List<JsonObject> members, String action) {
        boolean all = action.isEmpty() || action.equals("99");
        List<JsonObject> out = of(s, DYNAMICS, members, all ? null : "action", action);
        for (JsonObject d : out) {
            JsonObject m = person(s, str(d, "brokerId"));
            d.add("brokerName", m.get("brokerName"));
            d.add("brokerGrade", m.get("brokeGrade"));
            d.add("headImg", m.get("headImg"));
        }
        out.sort(Comparator.comparing((JsonObject d) -> str(d, "date")).reversed());
        return out;
    }

    /** Rank of leader's team among all teams by total premium (1 = most). */
    private static int rank(ApiServer s, String leader) {
        BigDecimal mine = sum(salesOf(s, team(s, leader)), "standPrem");
        List<String> leaders = new ArrayList<String>();
        int rank = 1;
        for (JsonObject m : s.store.list(MEMBERS, null)) {
            String l = str(m, "leaderId");
            if (leaders.contains(l) || l.equals(leader)) continue;
            leaders.add(l);
            if (sum(salesOf(s, team(s, l)), "standPrem").compareTo(mine) > 0) rank++;
        }
        return rank;
    }

    private static List<JsonObject> memberRows(ApiServer s, ApiServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : team(s, leaderOf(s, r))) {
            List<JsonObject> own = new ArrayList<JsonObject>();
            own.add(m);
            List<JsonObject> sales = salesOf(s, own);
            m.addProperty("saleCount", "" + sales.size());
            m.addProperty("premTotal", sum(sales, "standPrem").toPlainString());
            m.addProperty("addCount", "" + s.store.list(MEMBERS, x -> str(x, "leaderId").equals(str(m, "brokerId"))).size());
            out.add(m);
        }
        return out;
    }

    private static List<JsonObject> saleRows(ApiServer s, ApiServer.Req r) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<String, JsonObject>();
        for (JsonObject sale : salesOf(s, team(s, leaderOf(s, r)))) {
            JsonObject row = byProduct.get(str(sale, "insCode"));
            if (row == null) byProduct.put(str(sale, "insCode"), row = copy(sale, "insCode", "insName", "insImg", "insCompany", "riskTypeName"));
            row.addProperty("saleCount", "" + (num(row, "saleCount").intValue() + 1));
            row.addProperty("standPrem", num(row, "standPrem").add(num(sale, "standPrem")).toPlainString());
        }
        return new ArrayList<JsonObject>(byProduct.values());
    }

    /** The members of leader's team who have recruited a team of their own. */
    private static List<JsonObject> grownTeams(ApiServer s, String leader) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : team(s, leader)) {
            List<JsonObject> theirs = team(s, str(m, "brokerId"));
            if (theirs.isEmpty()) continue;
            theirs.add(m);
            List<JsonObject> sales = salesOf(s, theirs);
            JsonObject t = copy(m, "general");
            t.addProperty("teamName", str(m, "brokerName") + "团队");
            t.add("majorName", m.get("brokerName"));
            t.addProperty("brokerCount", "" + theirs.size());
            t.addProperty("saleCount", "" + sales.size());
            t.addProperty("totalPrem", sum(sales, "standPrem").toPlainString());
            out.add(t);
        }
        return out;
    }

    /** The filter groups of the rows: per group "全部" and each value, with its count. */
    private static JsonArray filters(List<JsonObject> rows, String[][] groups) {
        JsonArray out = new JsonArray();
        for (String[] g : groups) {
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            counts.put("全部", rows.size());
            for (JsonObject row : rows) if (!str(row, g[1]).isEmpty()) counts.merge(str(row, g[1]), 1, Integer::sum);
            JsonArray fs = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject f = new JsonObject();
                f.addProperty("filterName", e.getKey());
                f.addProperty("filterCount", "" + e.getValue());
                f.addProperty("filterShow", e.getKey() + "(" + e.getValue() + ")");
                fs.add(f);
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupName", g[0]);
            group.add("filters", fs);
            out.add(group);
        }
        return out;
    }

    /** The rows that match the "filter" sent: "group-choice" per group, joined by "#"; "全部" matches all. */
    private static List<JsonObject> filter(List<JsonObject> rows, String[][] groups, ApiServer.Req r) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        for (String chosen : r.str("filter").split("#")) {
            int dash = chosen.indexOf('-');
            String value = chosen.substring(dash + 1);
            for (String[] g : groups) if (g[0].equals(chosen.substring(0, Math.max(0, dash))) && !value.equals("全部")) out.removeIf(row -> !str(row, g[1]).equals(value));
        }
        return out;
    }

    /** Sorted by the field that "orderby" (1-based) picks among fields, "sc" asc or desc. */
    private static List<JsonObject> sort(List<JsonObject> rows, ApiServer.Req r, String... fields) {
        int i = r.str("orderby").isEmpty() ? 0 : Integer.parseInt(r.str("orderby")) - 1;
        if (i < 0 || i >= fields.length) return rows;
        Comparator<JsonObject> c = Comparator.comparing((JsonObject x) -> num(x, fields[i]));
        rows.sort(r.str("sc").equals("asc") ? c : c.reversed());
        return rows;
    }

    /** One page of rows: "pageNo" or "pagination" (from 1; 0 counts as 1), "pageSize" (default 10). */
    static List<JsonObject> page(List<JsonObject> rows, ApiServer.Req r) {
        String p = r.str("pageNo").isEmpty() ? r.str("pagination") : r.str("pageNo");
        int no = Math.max(1, p.isEmpty() ? 1 : Integer.parseInt(p));
        int size = r.str("pageSize").isEmpty() ? 10 : Integer.parseInt(r.str("pageSize"));
        int from = Math.min(rows.size(), (no - 1) * size);
        return new ArrayList<JsonObject>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The members' sales of the risk type sent, newest first, with the broker's name. */
    private static List<JsonObject> issues(ApiServer s, List<JsonObject> members, ApiServer.Req r) {
        List<JsonObject> out = of(s, SALES, members, "riskType", r.str("riskType"));
        for (JsonObject sale : out) sale.add("brokerName", person(s, str(sale, "brokerId")).get("brokerName"));
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "wrDate")).reversed());
        return out;
    }

    private static JsonObject pageInfo(List<JsonObject> rows, ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.add("data", tree(page(rows, r)));
        data.addProperty("total", rows.size());
        JsonObject o = new JsonObject();
        o.add("pageInfo", data);
        return ApiServer.ok("查询成功", o);
    }

    private static List<JsonObject> today(List<JsonObject> rows, String dateField) {
        String day = ApiServer.now().substring(0, 10);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) if (str(row, dateField).startsWith(day)) out.add(row);
        return out;
    }

    static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) total = total.add(num(row, field));
        return total;
    }

    static BigDecimal num(JsonObject row, String field) {
        String v = str(row, field);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static JsonElement tree(Object o) {
        return new Gson().toJsonTree(o);
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (from.has(f)) o.add(f, from.get(f));
        return o;
    }
}
