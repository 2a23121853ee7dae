// Stand-in for utilcode's RegexUtils: pattern checks for mobile numbers, e-mail, ID card numbers and Chinese text.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final String W = "[A-Za-z0-9_]+";
    private static final String ID18 = "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]";

    /** Whether the whole input matches regex. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    /** Mobile number: 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence s) { return isMatch("1\\d{10}", s); }

    /** Mobile number with a mainland prefix (13x to 19x). */
    public static boolean isMobileExact(CharSequence s) { return isMatch("1[3-9]\\d{9}", s); }

    /** E-mail address. */
    public static boolean isEmail(CharSequence s) { return isMatch(W + "([-+.]" + W + ")*@" + W + "([-.]" + W + ")*\\." + W, s); }

    /** 18-character ID card number (region, birth date, sequence, check character). */
    public static boolean isIDCard18(CharSequence s) { return isMatch(ID18, s); }

    /** 18-character ID card number whose check character is right. */
    public static boolean isIDCard18Exact(CharSequence s) {
        if (!isIDCard18(s)) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    /** Only Chinese characters. */
    public static boolean isZh(CharSequence s) { return isMatch("[\\u4e00-\\u9fa5]+", s); }
}
