// Stand-in for PickerView's TimePickerView: wheels for the fields the type array turns on (year,
// month, day, hour, minute, second) within the start/end range; the confirm action reports the
// chosen date. setDate picks a date from code.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

/**
 * Uses Android NumberPicker wheels in place of the library's WheelView, with the single Calendar
 * current as the state every wheel change is rebuilt into.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : yearStart(1900);
        end = options.endDate != null ? options.endDate : yearStart(2101);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int day = wheels[2] != null ? wheels[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < 6; i++) {
                    if (wheels[i] != null && i != 2) {
                        current.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                    }
                }
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                show(current);
                if (TimePickerView.this.options.timeChangeListener != null) {
                    TimePickerView.this.options.timeChangeListener.onTimeSelectChanged(current.getTime());
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                wheels[i] = addWheel(options.cyclicTime);
                wheels[i].setOnValueChangedListener(change);
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, 0, 1);
        return c;
    }

    /** Selects the given date (kept within the range). */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        show(current);
    }

    private void show(Calendar c) {
        if (c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        }
        if (c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
        // Month, hour, minute and second wheels always span their full ranges here, and a choice
        // outside start/end is pulled back to the edge by the clamp above, whereas the library
        // narrows those wheels at the range ends.
        int[] max = {end.get(Calendar.YEAR), 12, c.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(min[i]);
                wheels[i].setMaxValue(max[i]);
                wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    protected void returnData(View clickView) {
        if (options.timeSelectListener != null) {
            Date date = current.getTime();
            options.timeSelectListener.onTimeSelect(date, clickView);
        }
    }
}
