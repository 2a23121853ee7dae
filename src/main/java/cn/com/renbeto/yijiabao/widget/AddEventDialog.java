/*
 * Asks the user for a short text entry in a plain Dialog with a message and yes/no buttons. The
 * caller sets the message, button labels and click listeners before showing the dialog; those
 * setters only store values. onCreate inflates the layout, looks up the views, copies the stored
 * strings into them and attaches the click handlers. Neither button closes the dialog by itself,
 * so the listeners decide whether to read getInput and dismiss.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;

import com.blankj.utilcode.util.ActivityUtils;

public class AddEventDialog extends Dialog {
    private TextView yes, no;
    private String yesStr, noStr;
    private TextView messageTv;
    private String messageStr;
    /**
     * When a listener is null, a tap on that button does nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private int yesColor;
    private int noColor;
    private int mesTextSize;
    private EditText input;

    public AddEventDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Runs after initView so the views exist; a null string keeps whatever text the layout
     * defines.
     */
    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        messageTv = (TextView) findViewById(R.id.message);
        input = (EditText) findViewById(R.id.et_input);

        RelativeLayout rel_main=findViewById(R.id.rl_main);
        // Resources come from the top activity rather than from this dialog's context; both colors
        // are white, and 20 is passed as the last argument.
        rel_main.setBackgroundDrawable(CommonUtils.createGradientDrawable
                (ActivityUtils.getTopActivity().getResources().getColor(R.color.white),
                        ActivityUtils.getTopActivity().getResources().getColor(R.color.white),
                        20));
        // The emoji filter runs first, and entry is then capped at 6 characters.
        input.setFilters(new InputFilter[]{CommonUtils.emojiFilter(),new InputFilter.LengthFilter(6)});
    }

    /**
     * Only valid after onCreate has run, since input is assigned in initView.
     */
    public String getInput(){
        return input.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_event);

        // Touches outside the dialog are ignored, so a stray tap cannot close it while the user is
        // typing.
        setCanceledOnTouchOutside(false);
        //初始化界面数据
        initView();
        // Order matters: initData and initEvent read the view fields that initView assigns.
        initData();
        //初始化界面控件的事件
        initEvent();
    }

    /**
     * Takes effect only if called before the dialog is first shown, because onCreate is the only
     * place that copies the text into the view.
     */
    public void setMessage(String message) {
        messageStr = message;
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置取消按钮的显示内容
     */
    public void setNoText(String str) {
        // A null label is ignored, leaving the previous value in place.
        if (str != null) {
            noStr = str;
        }
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容
     */
    public void setYesText(String str) {
        if (str != null) {
            yesStr = str;
        }
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
