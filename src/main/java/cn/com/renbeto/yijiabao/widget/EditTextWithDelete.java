/*
 * Shows a clear icon as the end compound drawable whenever the field has focus and text,
 * refreshing it after each text change and each focus change, and treats a tap on that icon as
 * clearing the text.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field with a clear button at its end, shown while it has focus and text; tapping it
 * empties the field.
 */
public class EditTextWithDelete extends AppCompatEditText {
    private final Drawable clearIcon;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // Bounds at half the intrinsic size make the icon draw smaller; setCompoundDrawables uses
        // these bounds as given.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth() / 2, clearIcon.getIntrinsicHeight() / 2);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                updateIcon();
            }
        });
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right drawable; the other three are passed back unchanged.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            // Clearing fires afterTextChanged, which removes the icon; returning true stops the
            // tap from also moving the cursor.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
