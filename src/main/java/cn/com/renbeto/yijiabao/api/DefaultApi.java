/*
 * Adds nothing to BaseApi; its instances offer only the inherited members.
 */
package cn.com.renbeto.yijiabao.api;

public class DefaultApi extends BaseApi {
}
