/*
 * Entry screen with no layout of its own that restores the saved login state and then routes
 * onward. A stored expiry time, in seconds, decides whether the saved token is loaded into ApiUrls
 * or cleared. On a first launch it jumps straight to SplashActivity; otherwise it waits one second
 * and opens MainActivity, finishing itself either way. It also holds a helper that hands an APK
 * file to the system package installer.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.com.renbeto.yijiabao.common.ApiUrls;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;

public class StartActivity extends AppCompatActivity {

    /**
     * Returns true only when the file exists, is a regular file and is non-empty, and the install
     * intent was sent.
     */
    private boolean installApk(Context context, String filePath) {
        boolean mIsInstalling = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);

        File file = new File(filePath);

        if ((file.length() > 0 && file.exists() && file.isFile())) {

            //版本在7.0以上是不能直接通过uri访问的
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() +
                        ".provider", file);
                //Granting Temporary Permissions to a URI
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd" +
                        ".android" + "" + "" + ".package-archive");
                // The older path sets NEW_TASK instead of the read-URI grant, since a raw file URI
                // needs no grant.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            mIsInstalling = true;
        }
        return mIsInstalling;
    }

    public void initData() {
        // Expiry is compared in seconds: currentTimeMillis / 1000. A missing key reads as 0, which
        // is always in the past, so the user counts as logged out.
        if (SPUtils.getInstance().getLong("expire", 0L) > System.currentTimeMillis() / 1000) {
            ApiUrls.token = SPUtils.getInstance().getString("token");
            ApiUrls.loggedIn = true;
        } else {
            ApiUrls.token = "";
            ApiUrls.loggedIn = false;
        }
        // Defaults to true, so a fresh install with no stored flag goes to the intro.
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirstOpen", true);
        if (isFirst) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            // The return skips the timer, so MainActivity is not also launched after the intro.
            return;
        }


        Class<?> clazz = MainActivity.class;


        // Interval equals total time, so onTick does nothing and onFinish fires once after about
        // one second.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(StartActivity.this, clazz);
                startActivity(intent);
                finish();
            }
        }.start();

        installApk(this, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }
}
