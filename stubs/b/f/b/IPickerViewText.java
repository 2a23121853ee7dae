// Stand-in for PickerView's IPickerViewText: an option that gives its own label.
package b.f.b;

public interface IPickerViewText {
    String getPickerViewText();
}
