package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.com.renbeto.yijiabao.entity.UpdateInfo;

import java.io.File;

/**
 * The update offer dialog: the new version, its size and change log; "立即更新" downloads the package
 * and hands it to the installer, "以后再说" (absent when the update is forced) declines.
 */
public class UpdateHelper {
    private final Activity activity;

    public UpdateHelper(Activity activity) {
        this.activity = activity;
    }

    /** Offers the update that the version check answered. */
    public void showUpdateUI(UpdateInfo info) {
        UpdateInfo.ResultBean result = info.getResult();
        show(activity, result.getNew_version(), result.getUpdate_log(), result.getTarget_size(), result.getApk_file_url(), false, null);
    }

    static void show(final Activity activity, String version, String log, String size, final String apkUrl, boolean force, final Runnable onDecline) {
        String message = (TextUtils.isEmpty(size) ? "" : "新版本大小：" + size + "\n\n") + (log == null ? "" : log);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("发现新版本 " + (version == null ? "" : version))
                .setMessage(message).setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        download(activity, apkUrl);
                    }
                });
        if (!force) {
            dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onDecline != null) onDecline.run();
                }
            });
        }
        dialog.show();
    }

    /**
     * Downloads the package into the app's cache folder, then hands it to the installer: from
     * Android 7 on as a content link that the installer may read, as StartActivity does.
     */
    static void download(final Activity activity, String apkUrl) {
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        new UpdateAppHttpUtil().download(apkUrl, activity.getCacheDir().getPath(), "update.apk", new UpdateAppHttpUtil.FileCallback() {
            @Override
            public void onResponse(File file) {
                Uri apk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file) : Uri.fromFile(file);
                activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
