// Stand-in for PickerView's IPickerViewData (wheelview module): an option that gives its own label.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
