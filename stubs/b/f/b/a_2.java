// Stand-in for PickerView's IPickerViewText under its shrunk name.
package b.f.b;

public interface a_2 extends IPickerViewText {
}
