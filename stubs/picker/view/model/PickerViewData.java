// Stand-in for a picker option model: an option that gives its own label (same as IPickerViewText).
package picker.view.model;

import b.f.b.IPickerViewText;

public interface PickerViewData extends IPickerViewText {
}
