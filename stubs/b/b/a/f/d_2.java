// Stand-in for PickerView's OnOptionsSelectChangeListener under its shrunk name (a = onOptionsSelectChanged).
package b.b.a.f;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public interface d_2 extends OnOptionsSelectChangeListener {
    void a(int options1, int options2, int options3);

    default void onOptionsSelectChanged(int options1, int options2, int options3) {
        a(options1, options2, options3);
    }
}
