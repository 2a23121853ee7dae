// Stand-in for the video engine's GsonParser: objects to JSON through Gson.
package com.taldato.bailingvideo.engine.binstack.json.parser;

import com.google.gson.Gson;

public class GsonParser {
    private static final Gson GSON = new Gson();

    public static String moduleTojson(Object o) {
        return GSON.toJson(o);
    }
}
