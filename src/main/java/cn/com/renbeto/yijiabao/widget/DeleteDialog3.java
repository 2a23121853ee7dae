package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.view.View;

/**
 * Dialog shown after a recording with three choices: "删除" (no), "继续录音" (yes) and "关联客户"
 * (three: link the recording to a customer).
 */
public class DeleteDialog3 extends DeleteDialog2 {
    private onThreeOnclickListener threeListener;

    public interface onThreeOnclickListener {
        void onThreeClick();
    }

    public DeleteDialog3(Context context) {
        super(context, "删除", "继续录音");
        addButton("关联客户", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeListener != null) threeListener.onThreeClick();
            }
        });
    }

    public void setThreeOnclickListener(onThreeOnclickListener listener) {
        threeListener = listener;
    }
}
