// Stand-in for the video engine's BinFrame: a frame on the wire for a request, or the response to it, with
// its headers, flags (0x80 = answered OK), status and body.
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.util.ArrayList;
import java.util.List;

public class BinFrame {
    public static final byte FLAG_OK = (byte) 0x80;

    private final BinRequestMessage request;
    private final byte frameType;
    private final List<BinHeader> headers = new ArrayList<>();
    private byte flags;
    private byte status;
    private Object body;

    public BinFrame(BinRequestMessage request, byte frameType) {
        this.request = request;
        this.frameType = frameType;
        if (request != null && request.getHeader() != null) {
            headers.add(request.getHeader());
        }
    }

    public BinRequestMessage getRequest() {
        return request;
    }

    public byte getFrameType() {
        return frameType;
    }

    public BinHeader getHeader() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    public List<BinHeader> getHeaders() {
        return headers;
    }

    public void addHeaders(List<BinHeader> more) {
        headers.addAll(more);
    }

    public boolean containsHeader(byte type) {
        for (BinHeader h : headers) {
            if (h.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFlag(byte flag) {
        return (flags & flag) == flag;
    }

    public void setFlag(byte flag) {
        flags |= flag;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "BinFrame{type=" + frameType + ", request=" + request + ", headers=" + headers + ", status=" + status + "}";
    }
}
