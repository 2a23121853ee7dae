// Stand-in for PickerView's OptionsPickerView: one to three wheels of options (IPickerViewData labels
// or toString()); linked data makes the later columns follow the earlier ones. setPicker sets the
// data, setSelectOptions the selected row; the confirm action reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Built on three android.widget.NumberPicker wheels from addWheel rather than the library's
 * WheelView layout; every wheel move refills the later columns from the earlier columns' current
 * indexes, starting them at row 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == columns[0]) {
                    fill(1, 0);
                } else if (picker == columns[1]) {
                    fill(2, 0);
                }
                if (OptionsPickerView.this.options.optionsChangeListener != null) {
                    int[] s = selection();
                    OptionsPickerView.this.options.optionsChangeListener.onOptionsSelectChanged(s[0], s[1], s[2]);
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            columns[i] = addWheel(options.cyclic[i]);
            columns[i].setOnValueChangedListener(change);
        }
        fill(0, 0);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1 == null ? new ArrayList<T>() : options1;
        items2 = options2;
        items3 = options3;
        fill(0, 0);
    }

    /** The selected row of the first column. */
    public void setSelectOptions(int option1) {
        // Only the one-index form exists here, while the library also offers two- and three-index
        // setSelectOptions.
        fill(0, option1);
    }

    private List<T> column(int index) {
        int a = columns[0].getValue(), b = columns[1].getValue();
        if (index == 0) {
            return items1;
        }
        if (index == 1) {
            return items2 != null && a < items2.size() && items2.get(a) != null ? items2.get(a) : Collections.<T>emptyList();
        }
        if (items3 == null || a >= items3.size() || items3.get(a) == null || b >= items3.get(a).size() || items3.get(a).get(b) == null) {
            return Collections.emptyList();
        }
        return items3.get(a).get(b);
    }

    /** Refills column index (selecting row) and the columns after it. */
    private void fill(int index, int row) {
        for (int c = index; c < 3; c++) {
            List<T> list = column(c);
            NumberPicker wheel = columns[c];
            wheel.setVisibility(list.isEmpty() && c > 0 ? View.GONE : View.VISIBLE);
            String[] labels = new String[Math.max(1, list.size())];
            labels[0] = "";
            for (int i = 0; i < list.size(); i++) {
                T item = list.get(i);
                labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(c == index ? Math.max(0, Math.min(row, labels.length - 1)) : 0);
        }
    }

    private int[] selection() {
        return new int[]{columns[0].getValue(), columns[1].getValue(), columns[2].getValue()};
    }

    @Override
    protected void returnData(View clickView) {
        if (options.optionsSelectListener != null && !items1.isEmpty()) {
            int[] s = selection();
            options.optionsSelectListener.onOptionsSelect(s[0], s[1], s[2], clickView);
        }
    }
}
