// Stand-in for the video engine's StatusMapper: turns a response status into the error code reported to
// the app (0 for OK, 5008 when there was no response, else 5100 plus the status).
package com.taldato.bailingvideo;

import com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage.BinStatus;

public class StatusMapper {
    public static int toErrorCode(byte status) {
        BinStatus s = BinStatus.fromCode(status);
        return s == BinStatus.OK ? 0 : s == BinStatus.UNKNOWN ? 5008 : 5100 + s.code;
    }
}
