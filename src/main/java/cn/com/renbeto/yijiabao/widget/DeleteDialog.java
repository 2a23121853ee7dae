/*
 * Builds a confirmation dialog entirely in code: a white card holding the message and a button
 * row. The constructor adds two buttons, and subclasses can add more through addButton. Clicks
 * only call the registered listener, so listeners must dismiss the dialog themselves, and a button
 * with no listener set does nothing.
 */
package cn.com.renbeto.yijiabao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: a message over a row of buttons, "取消" (no) and "删除" (yes) by default;
 * each button calls its listener, which decides whether to dismiss. Subclasses add buttons or an
 * input field.
 */
public class DeleteDialog extends Dialog {
    protected final LinearLayout content;
    /**
     * Exposed so subclasses can append an input to the card or buttons to the row.
     */
    protected final LinearLayout buttons;
    private final TextView messageView;
    private final TextView noButton;
    private final TextView yesButton;
    private onNoOnclickListener noListener;
    private onYesOnclickListener yesListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public DeleteDialog(Context context) {
        this(context, "取消", "删除");
    }

    protected DeleteDialog(Context context, String noText, String yesText) {
        super(context);
        // Sizes are in dp scaled by density; at density 2.0 the 20 dp padding becomes 40 px on
        // three sides and 20 px at the bottom.
        float density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * density);
        content.setPadding(pad, pad, pad, pad / 2);
        // Keeps the card at least 280 dp wide even when the message is short.
        content.setMinimumWidth((int) (280 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setLineSpacing(4 * density, 1);
        content.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        content.addView(buttons);
        // The no button is added first, so it sits to the left of yes in the row.
        noButton = addButton(noText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) noListener.onNoClick();
            }
        });
        yesButton = addButton(yesText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) yesListener.onYesClick();
            }
        });
        setContentView(content);
        // Clears the window's default background so the card's rounded 8 dp corners show.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /** Adds a button of equal width to the row. */
    protected TextView addButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFF2FDFBD);
        int pad = (int) (10 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(0, pad, 0, pad);
        button.setOnClickListener(listener);
        // Zero width with weight 1 splits the row evenly: two buttons take half each, and a third
        // added by a subclass makes thirds.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /**
     * Relabels a button after construction, replacing the text given to the constructor.
     */
    public void setNoText(String text) {
        noButton.setText(text);
    }

    public void setYesText(String text) {
        yesButton.setText(text);
    }

    public void setNoOnclickListener(onNoOnclickListener listener) {
        noListener = listener;
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesListener = listener;
    }
}
