// Stand-in for PickerView's TimePickerBuilder: collects settings and builds a date/time picker (build()).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

public class TimePickerBuilder extends BasePickerBuilder<TimePickerBuilder> {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(new PickerOptions(context));
        options.timeSelectListener = listener;
    }

    /** The date shown first. */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    /** The range of dates that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        options.startDate = start;
        options.endDate = end;
        return this;
    }

    /** Which of year, month, day, hour, minute, second have a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    /** Whether the unit labels sit only on the selected row (display only). */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    /** The picker is always shown in a dialog here. */
    public TimePickerBuilder isDialog(boolean dialog) {
        options.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        options.timeChangeListener = listener;
        return this;
    }

    public com.bigkoo.pickerview.view.TimePickerView build() {
        return new com.bigkoo.pickerview.view.TimePickerView(options);
    }
}
