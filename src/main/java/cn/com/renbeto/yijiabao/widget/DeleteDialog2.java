package cn.com.renbeto.yijiabao.widget;

import android.content.Context;

/**
 * Dialog shown after a recording: its details, then "删除" (no: discard it) or "保存" (yes).
 */
public class DeleteDialog2 extends DeleteDialog {
    public DeleteDialog2(Context context) {
        super(context, "删除", "保存");
    }

    protected DeleteDialog2(Context context, String noText, String yesText) {
        super(context, noText, yesText);
    }
}
