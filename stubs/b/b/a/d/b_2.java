// Stand-in for PickerView's TimePickerBuilder under its shrunk name.
package b.b.a.d;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
