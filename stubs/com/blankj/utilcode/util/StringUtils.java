// Stand-in for utilcode's StringUtils: empty checks and null-to-"" for strings.
package com.blankj.utilcode.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }

    /** True when s is null or holds only whitespace. */
    public static boolean isTrimEmpty(String s) { return s == null || s.trim().length() == 0; }

    /** s, or "" when s is null. */
    public static String null2Length0(String s) { return s == null ? "" : s; }
}
