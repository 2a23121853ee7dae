// Stand-in for the video engine's BinBaseMessage: a signalling message of a type, with numbered fields, a
// header and a raw payload. The field numbered 13 is the message's event id (its headerId).
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.util.ArrayList;
import java.util.List;

public class BinBaseMessage {
    public static final byte FIELD_EVENT = 13;

    protected final byte type;
    protected final List<BinTransactionId> fields = new ArrayList<>();
    protected BinHeader header;
    protected byte[] payload;
    public BinTransactionId headerId;
    public BinTransactionId secondaryHeaderId;

    public BinBaseMessage(byte type) {
        this.type = type;
    }

    public void addField(BinTransactionId field) {
        fields.add(field);
        if (field.getId() == FIELD_EVENT) {
            if (headerId == null) {
                headerId = field;
            } else {
                secondaryHeaderId = field;
            }
        }
    }

    public boolean hasField(byte id) {
        return getField(id) != null;
    }

    public BinTransactionId getField(byte id) {
        for (BinTransactionId f : fields) {
            if (f.getId() == id) {
                return f;
            }
        }
        return null;
    }

    public void setHeader(BinHeader header) {
        this.header = header;
    }

    public BinHeader getHeader() {
        return header;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte getMethod() {
        return type;
    }

    public boolean isType(byte t) {
        return type == t;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + type + ", fields=" + fields + ", header=" + header + "}";
    }
}
