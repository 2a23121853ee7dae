package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * Dialog asking for a new name: a text field, "取消" (no) and "确定" (yes); getInput reads the field.
 */
public class InputDialog extends DeleteDialog {
    private final EditText input;

    public InputDialog(Context context) {
        super(context, "取消", "确定");
        setMessage("请输入新的名称");
        input = new EditText(context);
        input.setSingleLine(true);
        content.addView(input, 1);
    }

    public String getInput() {
        return input.getText().toString().trim();
    }
}
