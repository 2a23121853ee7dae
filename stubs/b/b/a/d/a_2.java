// Stand-in for PickerView's OptionsPickerBuilder under its shrunk name.
package b.b.a.d;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }
}
