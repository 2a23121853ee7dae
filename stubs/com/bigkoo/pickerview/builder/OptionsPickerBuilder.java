// Stand-in for PickerView's OptionsPickerBuilder: collects settings and builds an options picker (build()).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Offers no way to set the first selected indexes or the column labels, unlike PickerView's
 * builder, which has setSelectOptions and setLabels.
 */
public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {
    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(new PickerOptions(context));
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        options.optionsChangeListener = listener;
        return this;
    }

    /** Whether each column wraps around. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        options.cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
        return this;
    }

    public com.bigkoo.pickerview.view.OptionsPickerView build() {
        return new com.bigkoo.pickerview.view.OptionsPickerView(options);
    }
}
