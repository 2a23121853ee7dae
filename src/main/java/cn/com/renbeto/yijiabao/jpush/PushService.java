/*
 * Subclasses JCommonService for JPush without adding any members.
 */
package cn.com.renbeto.yijiabao.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
