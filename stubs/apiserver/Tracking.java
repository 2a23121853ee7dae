// Stands in for the live SDK's report server: each report TrackingReporter sends is kept as a row.
package apiserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Tracking {
    static final String TABLE = "trackingReport";

    private Tracking() {
    }

    static void register(final ApiServer s) {
        // TrackingReporter.reportEvents: GET on its report path with pid (channel) and desc (event); the path's
        // UTF-8 bytes arrive one character each
        String path = new String("··".getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        s.route(path, false, r -> {
            if (r.str("pid").isEmpty()) return ApiServer.fail("400", "no channel");
            JsonObject row = new JsonObject();
            row.addProperty("pid", r.str("pid"));
            row.addProperty("desc", r.str("desc"));
            return ApiServer.ok("", s.store.add(TABLE, "id", row));
        });
    }
}
