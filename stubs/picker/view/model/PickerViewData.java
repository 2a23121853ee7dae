// Stand-in for a picker option model: an option that gives its own label (same as IPickerViewData).
package picker.view.model;

import com.contrarywind.interfaces.IPickerViewData;

public interface PickerViewData extends IPickerViewData {
}
