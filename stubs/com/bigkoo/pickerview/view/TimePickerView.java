// Stand-in for PickerView's TimePickerView; all work is in its shrunk-name class b_2.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class TimePickerView extends b_2 {
    public TimePickerView(PickerOptions options) {
        super(options);
    }
}
