// Stand-in for PickerView's OnOptionsSelectListener under its shrunk name (a = onOptionsSelect).
package b.b.a.f;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public interface e_2 extends OnOptionsSelectListener {
    void a(int options1, int options2, int options3, View v);

    default void onOptionsSelect(int options1, int options2, int options3, View v) {
        a(options1, options2, options3, v);
    }
}
