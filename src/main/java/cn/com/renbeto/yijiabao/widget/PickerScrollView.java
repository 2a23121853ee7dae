/*
 * Fills a NumberPicker with plan names: setData copies the list and turns each Pickers into one
 * wheel position, index i showing item i's name. When the wheel settles on a new position, the
 * change listener looks up the item at that index and passes it to the select listener.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.com.renbeto.yijiabao.entity.Pickers;

/**
 * A scroll wheel of plan names (Pickers); the listener gets each item scrolled to.
 */
public class PickerScrollView extends NumberPicker {
    private List<Pickers> data = new ArrayList<>();
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps focus off the picker's inner text field, so the names can only be scrolled, not
        // typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Skips positions with no item; after an empty list the wheel still has one
                // position, 0, and nothing is reported for it.
                if (listener != null && newVal < data.size()) listener.onSelect(data.get(newVal));
            }
        });
    }

    public void setData(List<Pickers> data) {
        this.data = new ArrayList<>(data);
        String[] names = new String[data.size()];
        for (int i = 0; i < names.length; i++) names[i] = data.get(i).getName();
        // The old names are cleared before the range changes, so the old names never have to match
        // the new range; for example, 3 names give range 0..2.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(names.length - 1, 0));
        setDisplayedValues(names.length == 0 ? null : names);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the item at the index. */
    public void setSelected(int index) {
        // Setting the value in code does not fire the value-change listener, so onSelect is not
        // called here.
        setValue(index);
    }
}
