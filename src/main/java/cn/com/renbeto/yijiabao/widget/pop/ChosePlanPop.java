/*
 * Plan picker built on BasePopupWindow. bindView wires the buttons, initData fills the
 * PickerScrollView and preselects the first entry, and each scroll selection updates pickers.
 * Confirm passes the current pickers to the listener given to setOnSelectListener and then
 * dismisses. createPopupWindow must run before initData, because pickerScrollView is assigned in
 * bindView.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.Pickers;
import cn.com.renbeto.yijiabao.widget.PickerScrollView;

import java.util.List;

/**
 * 选择方案
 *
 */
public class ChosePlanPop extends BasePopupWindow {
    private PickerScrollView pickerScrollView;

    public ChosePlanPop(Activity context, int id) {
        super(context, id);
    }

    @Override
    int getContentId() {
        return R.layout.pop_plan;
    }

    @Override
    void bindView() {
        pickerScrollView = (PickerScrollView) findViewById(R.id.picker);
        findViewById(R.id.buttonSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the latest selection, or the first entry if the user never scrolled.
                listener.onSelect(pickers);
                dismiss();
            }
        });
        findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * datas must hold at least one entry, because datas.get(0) throws on an empty list.
     */
    public void initData(List<Pickers> datas) {
        pickerScrollView.setData(datas);
        pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                ChosePlanPop.this.pickers = pickers;
            }
        });
        pickerScrollView.setSelected(0);
        // Mirrors setSelected(0), so confirming without scrolling returns the first entry.
        pickers = datas.get(0);
    }

    private PickerScrollView.onSelectListener listener;
    private Pickers pickers;

    public void setOnSelectListener(PickerScrollView.onSelectListener onSelectListener) {
        listener = onSelectListener;
    }
}
