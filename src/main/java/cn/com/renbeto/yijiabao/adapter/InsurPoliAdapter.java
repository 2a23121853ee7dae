/*
 * Binds one insurance policy per list row: it fills the text fields, picks a status badge from the
 * numeric state, and then lets linkFlag decide which buttons show and where they lead. A linkFlag
 * of zero shows only the contact button. Any other value shows the left/right button pair: the
 * left button opens an H5 page through openWebView, and the right button, like the contact button,
 * goes through callPhone. callPhone asks for confirmation in a dialog and dials only once the call
 * permission is already held.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsurPoliEntity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InsurPoliAdapter extends BaseQuickAdapter<InsurPoliEntity.ResultBean, BaseViewHolder> {

    public InsurPoliAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InsurPoliEntity.ResultBean item) {
        helper.setText(R.id.tv_name, item.getProdName());
        helper.setText(R.id.tv_money, "¥" + item.getInsureAmt());
        helper.setText(R.id.tv_insur_person, "投保人：" + item.getPhCertiName());
        helper.setText(R.id.tv_insur_number, "手机号：" + item.getApplicantTel());
        helper.setText(R.id.tv_insur_date, "投保时间：" + item.getApplyDate());

        ImageView stateView = helper.getView(R.id.iv_state);

        // States 0 to 4 and 6 each map to a badge, and 2 and 6 share the same image. Any other
        // state value leaves the ImageView unchanged.
        switch (item.getState()) {
            case 0:
                stateView.setImageResource(R.mipmap.icon_dqr_insur);
                break;
            case 1:
                stateView.setImageResource(R.mipmap.icon_yishengxiao);
                break;
            case 2:
                stateView.setImageResource(R.mipmap.icon_dsx_insur);
                break;
            case 3:
                stateView.setImageResource(R.mipmap.icon_ysx_insur);
                break;
            case 4:
                stateView.setImageResource(R.mipmap.icon_insur_ytb);
                break;
            case 6:
                stateView.setImageResource(R.mipmap.icon_dsx_insur);
                break;
        }

//        当 linkFlag = 0 时，去联系按钮展示，左右按钮隐藏
//
//        当 linkFlag 非0 时，去联系按钮隐藏，左右按钮展示
//
//        当 linkFlag = 1 时，左侧按钮展示“录回执”，点击跳转至link所在的H5
//
//        当 linkFlag = 3 时，左侧按钮展示“继续投保”，点击跳转至url所在的H5
//
//        当 linkFlag = 6 时，左侧按钮展示“撤件”，点击跳转至removeUrl所在的H5

        if (item.getLinkFlag() == 0) {
            // When linkFlag is 0, the whole left/right button row is hidden and only the contact
            // button remains.
            helper.setVisible(R.id.ll_change, false);
            helper.setVisible(R.id.tv_contact, true);
        } else {
            helper.setVisible(R.id.ll_change, true);
            helper.setVisible(R.id.tv_contact, false);
            // The left button is hidden only when linkFlag is 2. For 1, 3 and 6 it gets a label
            // and a click target below.
            helper.setVisible(R.id.tv_left, item.getLinkFlag() != 2);

            if (item.getLinkFlag() == 1) {
                // This runs after the state switch, so for linkFlag 1 (and 2 below) this badge
                // replaces whatever the state picked.
                stateView.setImageResource(R.mipmap.icon_insur_dhz);
                helper.setText(R.id.tv_left, "录回执").setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the receipt page at link with sharing on, passing "回执" in the
                        // imageUrl slot.
                        openWebView(item.getLink(), "回执回销", "邀请您录入回执", "回执", true);

                    }
                });

            } else if (item.getLinkFlag() == 2) {
                // linkFlag 2 only swaps the badge; no left-button label or listener is set for it.
                stateView.setImageResource(R.mipmap.icon_insur_wtj);

            } else if (item.getLinkFlag() == 3) {
                helper.setText(R.id.tv_left, "继续投保").setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the page at url to continue the application, with an empty
                        // imageUrl.
                        openWebView(item.getUrl(), "继续投保", "提醒您继续投保", "", true);

                    }
                });
            } else if (item.getLinkFlag() == 6) {
                helper.setText(R.id.tv_left, "撤件").setOnClickListener(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the page at removeUrl for withdrawal before underwriting.
                        openWebView(item.getRemoveUrl(), "承保前撤件", "承保前撤件", "", true);

                    }
                });
            }

            // For every nonzero linkFlag, the right button calls the applicant's number.
            helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callPhone(item.getApplicantTel());
                }
            });
        }

        // This listener is set on every row whatever the linkFlag, even when tv_contact is hidden.
        helper.getView(R.id.tv_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(item.getApplicantTel());
            }
        });

    }

    /**
     * Packs its arguments into extras for NewWebViewActivity, always with empty shareUrl and
     * contentId. It starts the activity through ActivityUtils rather than through mContext.
     */
    public void openWebView(String url, String title, String subtitle, String imageUrl, boolean isShare) {
        Intent intent = new Intent(mContext, NewWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isShare", isShare);
        intent.putExtra("shareUrl", "");
        intent.putExtra("contentId", "");
        ActivityUtils.startActivity(intent);
    }

    private void callPhone(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage(phone);
        //点击后会调取手机系统打电话
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //做权限判断
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, it requests it from the top activity with request
                    // code 1 and leaves the dialog open. The user has to tap Call again after
                    // granting it.
                    ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // The permission is already held, so it dials through PhoneUtils and then
                    // closes the dialog.
                    PhoneUtils.call(phone);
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
}
