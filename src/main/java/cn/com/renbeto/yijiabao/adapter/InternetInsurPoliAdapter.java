/*
 * Binds one online insurance order per row. The title is the company and risk names, and the
 * premium, policyholder name, mobile and creation time are shown as text, with
 * StringUtils.null2Length0 turning nulls into empty strings. A letter state code picks a status
 * badge. The contact button opens a call dialog that dials the policyholder's mobile once the call
 * permission is held.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InternetInsurPolientitiy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InternetInsurPoliAdapter extends BaseQuickAdapter<InternetInsurPolientitiy.ResultBeanX.ResultBean, BaseViewHolder> {
    public InternetInsurPoliAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InternetInsurPolientitiy.ResultBeanX.ResultBean item) {
        helper.setText(R.id.tv_name, item.getCompanyName() + "-" + item.getRiskName());
        helper.setText(R.id.tv_money, "¥" + StringUtils.null2Length0(item.getPremium()));
        helper.setText(R.id.tv_insur_person, "投保人：" + StringUtils.null2Length0(item.getTbrName()));
        helper.setText(R.id.tv_insur_number, "手机号：" + StringUtils.null2Length0(item.getTbrMobile()));
        helper.setText(R.id.tv_insur_date, "投保时间：" + StringUtils.null2Length0(item.getCreateTime()));

        ImageView stateView = helper.getView(R.id.iv_state);
        // The String switch compares with equals, so case matters. Only G, I, S and N set a badge;
        // any other code leaves the ImageView as it was.
        switch (item.getState()) {
            case "G":
                stateView.setImageResource(R.mipmap.icon_inter_bzz);
                break;
            case "I":
                stateView.setImageResource(R.mipmap.icon_inter_yss);
                break;
            case "S":
                //投保成功
                stateView.setImageResource(R.mipmap.icon_inter_tbcg);
                break;
            case "N":
                //支付失败
                stateView.setImageResource(R.mipmap.icon_inter_zfsb);
                break;
        }

        helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Same confirm-then-dial flow as a dialog; prefixing "" turns the mobile value into
               // text for both the message and the dialed number.
               AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("拨打电话");
                                    builder.setMessage("" + item.getTbrMobile());
                                    //点击后会调取手机系统打电话
                                    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //做权限判断
                                            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                                    != PackageManager.PERMISSION_GRANTED) {
                                                // Without the permission, it requests it from the
                                                // top activity with request code 1 and keeps the
                                                // dialog open, so the user taps Call again after
                                                // granting.
                                                ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                                            } else {
                                                // Dials only when the permission is already granted,
                                                // then closes the dialog.
                                                PhoneUtils.call(""+ item.getTbrMobile());
                                                dialog.dismiss();
                                            }
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

            }
        });
    }
}
