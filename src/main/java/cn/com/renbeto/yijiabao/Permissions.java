/*
 * Holds the custom permission name used for JPush messages.
 */
package cn.com.renbeto.yijiabao;

public final class Permissions {

    public static final class JPushPermissions {
        public static final String jpushMessage = "cn.com.renbeto.yijiabao.permission.JPUSH_MESSAGE";
    }
}
