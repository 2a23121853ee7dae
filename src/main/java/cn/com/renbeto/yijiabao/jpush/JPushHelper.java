package cn.com.renbeto.yijiabao.jpush;

/** Small checks for the JPush receivers. */
public class JPushHelper {

    /** True for null or a string of blanks only, as the receivers test the "extras" JSON. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
