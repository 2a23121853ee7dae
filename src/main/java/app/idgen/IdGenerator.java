/*
 * Builds short string IDs from the current epoch milliseconds written in base 64 over a shared
 * alphabet. Later calls within the same encoded millisecond add a dot and a base-64 counter (".0",
 * ".1", …). decode reverses encode.
 */
package app.idgen;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class IdGenerator {

    private IdGenerator() {
    }

    private static char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_"
            .toCharArray();

    /**
     * 采用64进制
     */
    private static int alphabetLength = alphabet.length;
    private static int sequence = 0;
    private static String lastStamp;
    private static Map<Character, Integer> charIndex = new HashMap<>(alphabetLength);

    static {
        for (int i = 0; i < alphabetLength; i++) {
            charIndex.put(alphabet[i], i);
        }
    }

    public static String encode(long rem) {
        StringBuilder result = new StringBuilder();
        do {
            // Digits come out least significant first and are inserted at the front; the do-while
            // makes 0 encode as "0". Example: 65 gives digit 1, then 1, so "11".
            result.insert(0, alphabet[(int) (rem % alphabetLength)]);
            rem = rem / alphabetLength;
        } while (rem > 0);
        return result.toString();
    }

    public static long decode(String code) {
        char[] arr = code.toCharArray();
        long result = 0;
        for (char c : arr) {
            // A character outside the alphabet makes get return null, and unboxing that throws
            // NullPointerException.
            result = result * alphabetLength + charIndex.get(c);
        }
        return result;
    }

    public static String nextId() {
        String stamp = encode(new Date().getTime());
        if (!stamp.equals(lastStamp)) {
            sequence = 0;
            lastStamp = stamp;
            return stamp;
        } else {
            return lastStamp + "." + encode(sequence++);
        }
    }

}
