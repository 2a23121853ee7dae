package cn.com.renbeto.yijiabao.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.idgen.IdGenerator;

import org.junit.Test;

/** app.idgen.IdGenerator, a library part in the tree that the app does not call. */
public class IdGeneratorTest {

    /** Ids are base-64 millisecond stamps, unique within a millisecond; a character outside the alphabet does not decode. */
    @Test
    public void makesIdsFromTheClockAndDecodesThem() {
        long before = System.currentTimeMillis();
        String first = IdGenerator.nextId();
        String second = IdGenerator.nextId();
        assertNotEquals(first, second);
        long stamp = IdGenerator.decode(first.split("\\.")[0]);
        assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        assertEquals("1a", IdGenerator.encode(100));
        assertEquals(100, IdGenerator.decode("1a"));

        assertThrows(NullPointerException.class, () -> IdGenerator.decode("1a*"));
    }
}
