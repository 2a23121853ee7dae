/*
 * Runs the account flows: login, sending and checking verification codes, password reset,
 * registration and identity check. Each method builds a parameter map, sends it through a new
 * LoginApi and routes the callback's code to the attached view. Each map carries a "URL" entry
 * with a relative path such as "api/login" beside its form fields. Every method reassigns
 * accountRequest, so the field holds only the latest LoginApi. The view comes from getView() and
 * is cast to LoginView, DetailView or ProgressView depending on the method, so the attached view
 * must implement whichever interface that method casts to.
 */
package cn.com.renbeto.yijiabao.presenter;

import cn.com.renbeto.yijiabao.api.LoginApi;
import cn.com.renbeto.yijiabao.api.ResultCallback;
import cn.com.renbeto.yijiabao.entity.LoginResultEntity;
import cn.com.renbeto.yijiabao.mvp.BasePresenter;
import cn.com.renbeto.yijiabao.transform.IdentityStringTransform;
import cn.com.renbeto.yijiabao.transform.WrappingStringTransform;
import cn.com.renbeto.yijiabao.view.DetailView;
import cn.com.renbeto.yijiabao.view.LoginView;
import cn.com.renbeto.yijiabao.view.ProgressView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountPresenter extends BasePresenter {
    private LoginApi accountRequest;

    public void login(String name, String password) {
        // The loading dialog is shown before the request and dismissed first thing in the
        // callback, whatever the code, so success and failure both clear it.
        getView().showLoadingDialog();
        accountRequest = new LoginApi();
        Map<String, String> params = new HashMap<>();
        // The password goes through a WrappingStringTransform wrapped around an
        // IdentityStringTransform, and only the transformed value goes into the map. resetPassword
        // and register use the same chain, so all three send passwords in the same form.
        WrappingStringTransform passwordTransform = new WrappingStringTransform(new IdentityStringTransform());
        String transformedPassword = passwordTransform.transform(password);
        params.put("URL", "api/login");
        params.put("mobile", name);
        params.put("password", transformedPassword);
        accountRequest.loginForResult(params, new ResultCallback<LoginResultEntity>() {
            @Override
            public void onResult(int code, String message, LoginResultEntity result) {
                getView().dismissLoadingDialog();
                // Only 200 counts as success: the result entity goes to showLoginResult, and any
                // other code sends the server message to showLoginError.
                if (code == 200) {
                    ((LoginView) getView()).showLoginResult(result);
                } else {
                    ((LoginView) getView()).showLoginError(message);
                }
            }
        });
    }

    /**
     * codeType is sent under both "codeType" and "funcType". sendVerificationCode, by contrast,
     * takes the two values separately.
     */
    public void checkVerificationCode(String name, String verification, String codeType) {
        getView().showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/checkVerificationCode");
        params.put("mobile", name);
        params.put("verificationCode", verification);
        params.put("codeType", codeType);
        params.put("funcType", codeType);
        accountRequest = new LoginApi();
        // The String result from loadStatus is not read; the code alone decides between reloading
        // the DetailView and showing the error dialog.
        accountRequest.loadStatus(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((DetailView) getView()).reload();
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }


    /**
     * Posts to the same path as sendRegisterCode, except that funcType comes from the caller
     * instead of being copied from codeType.
     */
    public void sendVerificationCode(String name, String codeType, String funcType) {
        getView().showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/sendVerificationCode");
        params.put("mobile", name);
        params.put("codeType", codeType);
        params.put("funcType", funcType);
        accountRequest = new LoginApi();
        accountRequest.loadStatus(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((DetailView) getView()).reload();
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });

    }

    /**
     * No loading dialog is shown or dismissed in this flow; success only hides the ProgressView's
     * progress.
     */
    public void resetPassword(String name, String password) {
        accountRequest = new LoginApi();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", name);
        WrappingStringTransform passwordTransform = new WrappingStringTransform(new IdentityStringTransform());
        String transformedPassword = passwordTransform.transform(password);
        // The new password is sent under "newPassword", not "password", and no verification code
        // travels with it.
        params.put("newPassword", transformedPassword);
        params.put("URL", "api/resetPassword");
        // This flow uses loadDetail, where the code-sending flows use loadStatus.
        accountRequest.loadDetail(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                if (code == 200) {
                    ((ProgressView) getView()).hideProgress();
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });
    }


    /**
     * Builds the same request as sendVerificationCode, with funcType set equal to codeType.
     */
    public void sendRegisterCode(String name, String codeType) {
        getView().showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/sendVerificationCode");
        params.put("mobile", name);
        params.put("codeType", codeType);
        params.put("funcType", codeType);
        accountRequest = new LoginApi();
        accountRequest.loadStatus(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((DetailView) getView()).reload();
                } else {
                    getView().showErrorDialog(message);
                }
            }
        });

    }

    public void register(String name, String password, String verification, String codeType) {
        getView().showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        WrappingStringTransform passwordTransform = new WrappingStringTransform(new IdentityStringTransform());
        String transformedPassword = passwordTransform.transform(password);
        params.put("URL", "api/register");
        params.put("mobile", name);
        params.put("password", transformedPassword);
        params.put("verificationCode", verification);
        params.put("codeType", codeType);
        params.put("funcType", codeType);
        accountRequest = new LoginApi();
        // checkResult yields a JSONObject whose content is not read. A failure reaches the user
        // through ProgressView.showMessage, not the error dialog.
        accountRequest.checkResult(params, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(int code, String message, JSONObject result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((ProgressView) getView()).hideProgress();
                } else {
                    ((ProgressView) getView()).showMessage(message);
                }
            }
        });
    }

    public void authenticate (String name, String cusName, String cardNo) {
        getView().showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("URL", "api/authentication");
        params.put("mobile", name);
        params.put("mobile", name);
        params.put("name", cusName);
        params.put("idCard", cardNo);
        accountRequest = new LoginApi();
        // Sends mobile, name and idCard. On a non-200 code the dialog is dismissed and nothing
        // else is shown.
        accountRequest.checkResult(params, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(int code, String message, JSONObject result) {
                getView().dismissLoadingDialog();
                if (code == 200) {
                    ((ProgressView) getView()).hideProgress();
                }
            }
        });
    }
}
