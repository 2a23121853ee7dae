// Stand-in for PickerView's CustomListener (shrunk): binds the views of a custom picker layout.
package b.b.a.f;

import android.view.View;

public interface a_2 {
    void a(View v);
}
