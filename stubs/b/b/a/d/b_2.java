// Stand-in for PickerView's TimePickerBuilder under its shrunk name.
package b.b.a.d;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import b.b.a.f.g_2;

public class b_2 extends TimePickerBuilder {
    public b_2(Context context, g_2 listener) {
        super(context, listener);
    }
}
