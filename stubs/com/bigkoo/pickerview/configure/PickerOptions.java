// Stand-in for PickerView's PickerOptions: the settings a picker builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

public class PickerOptions {
    public final Context context;
    public String submitText = "OK", cancelText = "Cancel", titleText = "";
    public int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, titleColor = Color.BLACK;
    public int titleBgColor = 0xFFF5F5F5, dividerColor = 0xFFD5D5D5, textColorCenter = Color.BLACK;
    public int subCalSize = 17, titleSize = 18, contentSize = 18;
    public float lineSpacing = 1.6f;
    public boolean[] cyclic = new boolean[3];
    /**
     * dialog defaults to true here, while PickerView's own option defaults to false, which lays
     * the picker over the activity instead of in a dialog.
     */
    public boolean cyclicTime, dialog = true, centerLabel = true;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeChangeListener;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
