// Stand-in for the video engine's BinStatus: the status codes of a response frame.
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

public enum BinStatus {
    OK(0), BAD_REQUEST(1), NOT_FOUND(2), TIMEOUT(3), SERVER_ERROR(4), UNKNOWN(-1);

    public final byte code;

    BinStatus(int code) {
        this.code = (byte) code;
    }

    public static BinStatus fromCode(byte code) {
        for (BinStatus s : values()) {
            if (s.code == code) {
                return s;
            }
        }
        return UNKNOWN;
    }
}
