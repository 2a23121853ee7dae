/*
 * Sends a login request with the mobile number and the transformed password to "api/login" through
 * CompanyApi.postString. These are the same path and fields that AccountPresenter.login sends
 * through LoginApi.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.CompanyApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.transform.IdentityStringTransform;
import cn.com.renbeto.yijiabao.transform.WrappingStringTransform;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter {
    private CompanyApi loginRequest;

    public void login(String name, String password) {
        getView().showLoadingDialog();
        loginRequest = new CompanyApi();
        Map<String, String> params = new HashMap<>();
        // The password passes through the same chain the account flows use, a
        // WrappingStringTransform over an IdentityStringTransform, before it goes into the map.
        WrappingStringTransform passwordTransform = new WrappingStringTransform(new IdentityStringTransform());
        String transformedPassword = passwordTransform.transform(password);
        params.put("URL", "api/login");
        params.put("mobile", name);
        params.put("password", transformedPassword);
        loginRequest.postString(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
            }
        });
    }
}
