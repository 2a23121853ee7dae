// Stand-in for the video engine's BinTransactionId: one numbered field of a signalling message, holding a
// number, text or bytes, readable as any of them.
package com.taldato.bailingvideo.engine.binstack.bintransaction.binmessage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class BinTransactionId {
    private final byte id;
    private final Object value;

    public BinTransactionId(byte id, long value) {
        this.id = id;
        this.value = value;
    }

    public BinTransactionId(byte id, String value) {
        this.id = id;
        this.value = value;
    }

    public BinTransactionId(byte id, byte[] value) {
        this.id = id;
        this.value = value;
    }

    public byte getId() {
        return id;
    }

    public long getLong() {
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            return Long.parseLong((String) value);
        }
        byte[] b = (byte[]) value;
        long v = 0;
        for (byte x : b) {
            v = (v << 8) | (x & 0xff);
        }
        return v;
    }

    public String getString() {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value);
    }

    public byte[] getBytes() {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        return value instanceof Long ? ByteBuffer.allocate(8).putLong((Long) value).array()
                : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return id + "=" + getString();
    }
}
