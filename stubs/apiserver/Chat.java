// Stands in for the app's HTTP API server's chat part: the chat token of each broker (the chat stand-in takes
// the token as the user's chat id) and the video consult's call status reports.
package apiserver;

import com.google.gson.JsonObject;

final class Chat {
    private Chat() {
    }

    static void register(final ApiServer s) {
        final Store st = s.store;
        // RongConnectionManager (HomeApi.submitHomeInfo): id; the broker's chat token, made once and kept as its evaUserid
        s.route("api/ro/token", true, r -> {
            String chatId = ApiServer.str(r.account, "evaUserid");
            if (chatId.isEmpty()) {
                chatId = "eva" + r.brokerId();
                JsonObject change = new JsonObject();
                change.addProperty("evaUserid", chatId);
                st.update(Accounts.TABLE, r.brokerId(), change);
            }
            return ApiServer.ok("成功", chatId);
        });
        // ConsultApi.reportCallStatus: advisoryId, callStatus, times
        s.route("api/ro/vcLink", true, r -> {
            if (r.str("advisoryId").isEmpty()) return ApiServer.fail("400", "缺少咨询编号");
            JsonObject row = Social.copy(r, "advisoryId", "callStatus", "times");
            row.addProperty("brokerId", r.brokerId());
            st.add("consultCall", "callId", row);
            return ApiServer.ok("成功", "");
        });
        // ConsultApi.submitAdvisory: advisoryId, advisoryTime; the consult's end
        s.route("api/ro/vcEnd", true, r -> {
            if (r.str("advisoryId").isEmpty()) return ApiServer.fail("400", "缺少咨询编号");
            JsonObject row = Social.copy(r, "advisoryId", "advisoryTime");
            row.addProperty("brokerId", r.brokerId());
            row.addProperty("endTime", ApiServer.now());
            st.add("consultEnd", "endId", row);
            return ApiServer.ok("成功", "");
        });
    }
}
