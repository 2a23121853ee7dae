/*
 * Routes navigation through a login gate. A target screen that itself extends this class opens
 * only when ApiUrls.loggedIn is set; otherwise LoginActivity is started for result and the target
 * class and extras are kept in fields. When that request code returns with loggedIn now set,
 * onActivityResult opens the remembered target. The shorter navigateTo overloads all end in the
 * three-argument form, passing -1 when no request code is given.
 */
package cn.com.renbeto.yijiabao.mvp;

import android.content.Intent;
import android.os.Bundle;

import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;

public abstract class NeedLoginActivity extends XActivity {
    public static final int LOGIN_REQUEST_CODE = 3232;

    private int targetRequestCode = -1;
    private Bundle targetBundle;
    private Class targetClass;

    /**
     * 页面跳转需要先判断是否登录 否就跳转登录页面
     */
    public void navigateTo(final Class<?> clazz, final Bundle extras, int requestCode) {
        Intent intent = new Intent();
        this.targetClass = clazz;
        // The target is stored before the login check so onActivityResult can still open it after
        // a detour through LoginActivity.
        this.targetBundle = extras;

        // The check is on the target type, not this screen: navigating to any NeedLoginActivity
        // subclass while logged out opens login, while any other class opens directly.
        if (NeedLoginActivity.class.isAssignableFrom(clazz) && !ApiUrls.loggedIn) {
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, LOGIN_REQUEST_CODE);
            return;
        }
        intent.setClass(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only the shared loggedIn flag decides, so a login left
        // without success opens nothing.
        if (LOGIN_REQUEST_CODE == requestCode && ApiUrls.loggedIn) {
            //登录成功后进行跳转
            Intent intent = new Intent();
            intent.setClass(this, targetClass);
            if (targetBundle != null) {
                intent.putExtras(targetBundle);
            }
            startActivity(intent);
        }
    }

    public void navigateToForResult(Class<?> clazz, int requestCode) {
        navigateTo(clazz, null, requestCode);
    }

    public void navigateTo(Class<?> clazz, Bundle extras) {
        navigateTo(clazz, extras, -1);
    }

    public void navigateTo(Class<?> clazz) {
        navigateTo(clazz, null, -1);
    }
}
