package cn.com.renbeto.yijiabao.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.renbeto.yijiabao.ui.login.Authentication;

import com.blankj.utilcode.util.SPUtils;

/**
 * Shown when the server answers 402 (the agent must pass real-name authentication again): says so,
 * and on confirm opens the authentication screen with the saved mobile number.
 */
public class HomePlanDialog {
    private final AlertDialog dialog;

    public HomePlanDialog(final Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您的实名认证信息需要重新认证，请先完成认证")
                .setNegativeButton("取消", null)
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        context.startActivity(new Intent(context, Authentication.class)
                                .putExtra("mobile", SPUtils.getInstance().getString("mobile")));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
