// Stand-in for PickerView's BasePickerView: a bottom dialog holding a title bar (cancel, title,
// submit) or the caller's custom layout, and a row of wheels (android NumberPicker).
// returnData() is the confirm action; getDialog() the Dialog, getDialogContainerLayout() the content container.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Unlike PickerView, whose pickers draw their own wheel views and by default sit in the activity's
 * window, this one always opens a Dialog, so getDialog() never gives null here.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected final LinearLayout wheels;
    private final LinearLayout container;
    private final Dialog dialog;
    private TextView titleView;
    private View submitView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        context = options.context;
        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup wheelParent = container;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
            container.addView(custom);
            // The wheels go into the view with id timepicker when the custom layout has one,
            // whatever the picker kind, while PickerView's options picker looks for an
            // optionspicker view instead.
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View slot = id == 0 ? null : custom.findViewById(id);
            wheelParent = slot instanceof ViewGroup ? (ViewGroup) slot : custom instanceof ViewGroup ? (ViewGroup) custom : container;
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(options.titleBgColor);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = text(options.cancelText, options.cancelColor, options.subCalSize);
            titleView = text(options.titleText, options.titleColor, options.titleSize);
            titleView.setGravity(Gravity.CENTER);
            TextView submit = text(options.submitText, options.submitColor, options.subCalSize);
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            container.addView(bar);
            submitView = submit;
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData();
                    dismiss();
                }
            });
        }
        wheelParent.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(String value, int color, int size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Adds one wheel. */
    protected NumberPicker addWheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize, context.getResources().getDisplayMetrics()));
        // NumberPicker paints all its rows in this colour, whereas PickerView's wheels use it for
        // the selected row and another colour for the rest.
        wheel.setTextColor(options.textColorCenter);
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Changes the title text. */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** The confirm action: reports the current selection to the select listener. */
    public void returnData() {
        returnData(submitView);
    }

    protected abstract void returnData(View clickView);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
