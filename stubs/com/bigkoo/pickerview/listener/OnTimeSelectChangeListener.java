// Stand-in for PickerView's OnTimeSelectChangeListener: told the date whenever a wheel turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
