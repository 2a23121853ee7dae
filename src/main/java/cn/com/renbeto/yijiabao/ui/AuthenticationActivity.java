package cn.com.renbeto.yijiabao.ui;

import cn.com.renbeto.yijiabao.ui.login.Authentication;

/**
 * Real-name verification reached from the old ResetPass and AuthFailed screens (extra "mobile"):
 * the same screen as login.Authentication.
 */
public class AuthenticationActivity extends Authentication {
}
