// Stand-in for PickerView's OnTimeSelectChangeListener (shrunk): told the date whenever a wheel turns.
package b.b.a.f;

import java.util.Date;

public interface f_2 {
    void a(Date date);
}
