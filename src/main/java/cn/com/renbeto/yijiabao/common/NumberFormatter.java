package cn.com.renbeto.yijiabao.common;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Shortens large numbers: values above 10000 are shown in units of 万 with two decimals, and
 * smaller values are left as they are.
 */
public class NumberFormatter {
    public static String formatNumber(Double number) {
        // 12345 becomes 1.2345 and then "1.23万". Exactly 10000 takes the else branch and gives
        // "10000.0". A null Double fails when it is unboxed here.
        if (number > 10000) {
            BigDecimal chargeReduce = new BigDecimal(number);
            chargeReduce = chargeReduce.divide(new BigDecimal("10000"));
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            String chargeReduceData = df.format(chargeReduce);
            return chargeReduceData + "万";
        } else {
            return number + "";
        }
    }

    /**
     * A string that is not a number throws NumberFormatException from parseDouble.
     */
    public static String formatNumber(String number) {
        return formatNumber(Double.parseDouble(number));
    }

}
