// Stand-in for the video engine's BinHeader: a typed text header of a signalling frame.
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

public class BinHeader {
    public static final byte TYPE_BODY = 1;

    private final byte type;
    private final String content;

    public BinHeader(String content) {
        this(TYPE_BODY, content);
    }

    public BinHeader(byte type, String content) {
        this.type = type;
        this.content = content;
    }

    public byte getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return type + ":" + content;
    }
}
