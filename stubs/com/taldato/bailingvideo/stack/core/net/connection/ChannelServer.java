// Stand-in for the video engine's channel (signalling) server, on this machine: it keeps the members of each
// channel and answers each transaction a BinConnection sends, from the fields it carries (13 event, 18
// channel, 20 user, 32 name, 19 type, 22 talk type). Channel requests (type 3): join (event 4) adds the
// user and answers with the members, leave (2) removes them, ping (3) and the talk, screen and stream
// updates (5, 9, 16, 17) need the connection's user in the channel. It keeps no whiteboard, so whiteboard
// address requests (type 16) answer BAD_REQUEST.
package com.taldato.bailingvideo.stack.core.net.connection;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinFrame;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinHeader;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinRequestMessage;
import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinStatus;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class ChannelServer {
    private static final Map<String, Map<String, JsonObject>> channels = new HashMap<>();
    /** The user each connection joined as. */
    private static final Map<BinConnection, String> users = new WeakHashMap<>();

    private ChannelServer() {
    }

    static synchronized BinFrame answer(BinConnection from, BinRequestMessage req) {
        BinFrame res = new BinFrame(req, req.getMethod());
        long event = req.headerId == null ? -1 : req.headerId.getLong();
        String channel = text(req, 18);
        Map<String, JsonObject> members = channel == null ? null : channels.get(channel);
        String user = users.get(from);
        if (!req.isType((byte) 3)) {
            res.setStatus(BinStatus.BAD_REQUEST.code);
        } else if (event == 4) {
            user = text(req, 20);
            if (channel == null || user == null) {
                res.setStatus(BinStatus.BAD_REQUEST.code);
                return res;
            }
            users.put(from, user);
            JsonObject member = new JsonObject();
            member.addProperty("userId", user);
            member.addProperty("userName", req.hasField((byte) 32) ? text(req, 32) : "");
            member.addProperty("type", req.hasField((byte) 19) ? req.getField((byte) 19).getLong() : 1);
            member.addProperty("talktype", req.hasField((byte) 22) ? req.getField((byte) 22).getLong() : 1);
            if (members == null) {
                channels.put(channel, members = new LinkedHashMap<>());
            }
            members.put(user, member);
            JsonArray list = new JsonArray();
            for (JsonObject m : members.values()) {
                list.add(m);
            }
            res.addHeaders(Collections.singletonList(new BinHeader(list.toString())));
            res.setFlag(BinFrame.FLAG_OK);
        } else if (members == null || user == null || !members.containsKey(user)) {
            res.setStatus(BinStatus.NOT_FOUND.code);
        } else {
            if (event == 2) {
                members.remove(user);
            } else if ((event == 5 || event == 16) && req.hasField((byte) 22)) {
                members.get(user).addProperty("talktype", req.getField((byte) 22).getLong());
            }
            res.setFlag(BinFrame.FLAG_OK);
        }
        return res;
    }

    private static String text(BinRequestMessage req, int id) {
        return req.hasField((byte) id) ? req.getField((byte) id).getString() : null;
    }
}
