/*
 * Builds the loading dialog's whole view in code inside the private constructor, so createDialog
 * is the only way to get one. The caller then shows it and can swap the default "加载中..." text with
 * setMessage, before or after showing. Neither a back press nor a touch outside closes it, so the
 * caller must dismiss it.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" dialog the base screens show while a request runs: a spinner over a short
 * message on a dark rounded panel; the back key does not close it.
 */
public class LoadingProgressDialog extends Dialog {
    private final TextView messageView;

    private LoadingProgressDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels with the screen density: at density 3 the
        // 20 dp padding becomes 60 px.
        int pad = (int) (20 * density);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setText("加载中...");
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        panel.addView(messageView);
        setContentView(panel);
        // A transparent window background lets only the rounded dark panel show, not the dialog's
        // default frame; the window is null-checked before use.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        // Touches outside the panel would otherwise close the dialog while the request is still
        // running.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingProgressDialog createDialog(Context context) {
        return new LoadingProgressDialog(context);
    }

    /**
     * Returns the dialog itself, so createDialog(context).setMessage(text).show() can be written
     * as one chain.
     */
    public LoadingProgressDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
