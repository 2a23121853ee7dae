// Stand-in for the video engine's Utf8Codec: bytes to text.
package com.taldato.bailingvideo.stack.core.util;

import java.nio.charset.StandardCharsets;

public class Utf8Codec {
    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
