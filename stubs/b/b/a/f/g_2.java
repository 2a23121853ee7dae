// Stand-in for PickerView's OnTimeSelectListener under its shrunk name.
package b.b.a.f;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public interface g_2 extends OnTimeSelectListener {
}
