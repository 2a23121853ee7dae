/*
 * Lists hotlines with agent name and phone number. Tapping the number opens a confirm dialog, and
 * its "呼叫" button checks the CALL_PHONE permission. If the permission is granted it dials the
 * number; if not, it asks for the permission.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.HotLinesEntity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HotLinesAdapter extends BaseQuickAdapter<HotLinesEntity.ResultBean.HotlinesBean, BaseViewHolder> {

    public HotLinesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotLinesEntity.ResultBean.HotlinesBean item) {
        helper.setText(R.id.tv_name, item.getAgent());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("拨打电话");
                builder.setMessage(item.getPhone());
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        // Without the permission, it requests it from the top activity with
                        // request code 1 and leaves the dialog open. No call is placed on this
                        // tap, so the user must press "呼叫" again after granting, and the grant
                        // result goes to that activity's onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                        } else {
                            // PhoneUtils.call places the call directly, which needs CALL_PHONE,
                            // then the dialog closes.
                            PhoneUtils.call(item.getPhone());
                            dialog.dismiss();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }
}
