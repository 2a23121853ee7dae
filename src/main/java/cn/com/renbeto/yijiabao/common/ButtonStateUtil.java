/*
 * Attaches one shared TextWatcher to every given input and recomputes the button's enabled state
 * after each edit, plus once at bind time. Text is trimmed before checking, so a field holding
 * only spaces counts as empty.
 */
package cn.com.renbeto.yijiabao.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Keeps a submit button enabled only while every one of its input fields holds text.
 */
public class ButtonStateUtil {
    public static void bindInputs(final Button button, final EditText... inputs) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                update(button, inputs);
            }
        };
        // One watcher instance serves all inputs, because the check always rereads every field
        // rather than the one edited.
        for (EditText input : inputs) input.addTextChangedListener(watcher);
        // Sets the correct state before any typing; with no inputs the loop never runs and the
        // button ends enabled.
        update(button, inputs);
    }

    public static void bindButtonToInputs(Button button, EditText... inputs) {
        bindInputs(button, inputs);
    }

    private static void update(Button button, EditText... inputs) {
        boolean filled = true;
        // &= visits every input, and a single blank one leaves filled false for good.
        for (EditText input : inputs) filled &= input.getText().toString().trim().length() > 0;
        button.setEnabled(filled);
    }
}
