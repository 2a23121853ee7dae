package cn.com.renbeto.yijiabao.ui.login;

/**
 * "忘记密码" on the password login: the password recovery of ForgetPwd (phone number, then
 * ResetPwd with the SMS code and the new password, then back to the password login).
 */
public class ResetPwdLoginActivity extends ForgetPwd {
}
