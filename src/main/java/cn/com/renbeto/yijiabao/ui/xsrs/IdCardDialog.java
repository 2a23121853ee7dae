/*
 * Shows a centered popup that echoes a name and ID number back to the user for confirmation. The
 * constructor captures both values, and onCreate writes them into the layout. Cancel only closes
 * the popup. Confirm broadcasts a "submitIdcard" notification with a null payload through the
 * NotificationCenter singleton and then closes the popup, so whatever listens for that name
 * performs the submission.
 */
package cn.com.renbeto.yijiabao.ui.xsrs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;

import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.lxj.xpopup.core.CenterPopupView;

public class IdCardDialog extends CenterPopupView {
    TextView nameView;
    TextView idCardView;
    TextView cancelButton, confirmButton;
    Context context;
    String name,idCard;
    public IdCardDialog(@NonNull Context context,String name,String idCard) {
        super(context);
        this.context=context;
        this.name=name;
        this.idCard=idCard;
    }
    @Override protected int getImplLayoutId() {
        return R.layout.dialog_idcard;
    }

    @Override protected void onCreate() {
        super.onCreate();
        nameView = findViewById(R.id.tv_name);
        idCardView = findViewById(R.id.tv_idcard);
        cancelButton = findViewById(R.id.tv_cancle);
        confirmButton = findViewById(R.id.tv_ok);
        // Both buttons get a CommonUtils drawable built with the same color for both color
        // arguments and 60 as the last argument; cancel uses colorTime and confirm uses
        // colorAccentNew.
        cancelButton.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.colorTime),context.getResources().getColor(R.color.colorTime),60));
        confirmButton.setBackgroundDrawable(CommonUtils.createGradientDrawable(context.getResources().getColor(R.color.colorAccentNew),context.getResources().getColor(R.color.colorAccentNew),60));
        nameView.setText("姓  名："+name);
        idCardView.setText("身份证："+idCard);
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The payload is null, so observers receive neither the name nor the ID from this
                // call and must read them elsewhere.
                NotificationCenter.getInstance().postNotification("submitIdcard", (Object) null);
                dismiss();
            }
        });
    }
}
