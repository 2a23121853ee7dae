// Stands in for the app's HTTP API server's app-level endpoints: feedback, the version check, and
// reading a copied article link's title and image.
package apiserver;

import com.google.gson.JsonObject;

import java.util.List;

final class Settings {
    /** Releases of the app (versionName, apk_file_url, update_log, target_size), added by whoever publishes one. */
    static final String VERSIONS = "appVersion";
    /** Web pages the server can read (url, title, headImg), added by whoever drives the job. */
    static final String PAGES = "webPage";

    private Settings() {
    }

    static void register(final ApiServer s) {
        // HomePresenter.submitFeedback: feedback, mobile
        s.route("api/common/feedback", true, r -> {
            if (r.str("feedback").isEmpty()) return ApiServer.fail("400", "请输入反馈内容");
            JsonObject row = new JsonObject();
            row.addProperty("brokerId", r.brokerId());
            row.addProperty("feedback", r.str("feedback"));
            row.addProperty("mobile", r.str("mobile"));
            row.addProperty("createTime", ApiServer.now());
            return ApiServer.ok("提交成功", s.store.add("feedback", "id", row).get("id"));
        });
        // ApiRequests.checkVersion (form field "version"): entity.UpdateInfo
        s.route("api/common/checkVersion", false, r -> ApiServer.ok("", offer(s, r.str("version"))));
        // UpdateAppManager's version file (query "version"): the same offer, bare
        s.route("version.json", false, r -> offer(s, r.str("version")));
        // UpdateHelper's download of a release's apk_file_url (query "version"): the release's package, here its record
        s.route("download", false, r -> {
            JsonObject release = s.store.find(VERSIONS, "versionName", r.str("version"));
            return release == null ? ApiServer.fail("404", "没有该版本") : release;
        });
        // ApiRequests.pullHeadlineHtml: url
        s.route("api/headline/pull", false, r -> {
            String url = r.str("url").trim();
            for (JsonObject page : s.store.list(PAGES, null)) {
                if (url.contains(page.get("url").getAsString())) return ApiServer.ok("", page);
            }
            return ApiServer.fail("400", "无法读取该文章");
        });
    }

    /** The newest release, with update "Yes" when its versionName is above the one sent. */
    private static JsonObject offer(ApiServer s, String version) {
        List<JsonObject> all = s.store.list(VERSIONS, null);
        JsonObject newest = all.isEmpty() ? new JsonObject() : all.get(all.size() - 1);
        String name = newest.has("versionName") ? newest.get("versionName").getAsString() : "";
        newest.addProperty("new_version", name);
        newest.addProperty("update", !name.isEmpty() && compare(name, version) > 0 ? "Yes" : "No");
        return newest;
    }

    /** Compares dotted version names number by number ("1.0.10" is above "1.0.5"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String part) {
        return part.matches("\\d+") ? Integer.parseInt(part) : 0;
    }
}
