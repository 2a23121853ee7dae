package cn.com.renbeto.yijiabao.ui;

import cn.com.renbeto.yijiabao.ui.login.Authentication;

/**
 * Real-name step after registration (RegisterLogin, extra "mobile"): the same verification as
 * login.Authentication, whose views, binder and requests it uses.
 */
public class Authentication2 extends Authentication {
}
