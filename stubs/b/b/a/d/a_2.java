// Stand-in for PickerView's OptionsPickerBuilder under its shrunk name.
package b.b.a.d;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import b.b.a.f.e_2;

public class a_2 extends OptionsPickerBuilder {
    public a_2(Context context, e_2 listener) {
        super(context, listener);
    }
}
