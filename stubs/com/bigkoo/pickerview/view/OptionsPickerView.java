// Stand-in for PickerView's OptionsPickerView; all work is in its shrunk-name class a_2.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView<T> extends a_2<T> {
    public OptionsPickerView(PickerOptions options) {
        super(options);
    }
}
