/*
 * Turns taps on the label grid into selections for EditVisitRecord2Activity. Tapping the "+添加事件"
 * entry opens an AddEventDialog whose yes and no buttons go to YesClickListener and
 * NoClickListener. Tapping any other non-header item flips its checked flag and adds it to, or
 * removes it from, the activity's selectedEventIds and selectedEventNames.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.view.View;

import cn.com.renbeto.yijiabao.entity.EventSection;
import cn.com.renbeto.yijiabao.widget.AddEventDialog;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

class EventItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final EditVisitRecord2Activity activity;

    EventItemClickListener(EditVisitRecord2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {


        EventSection item = activity.eventSections.get(position);

        // Every tap first stores the item's id under SPUtils "eventID".
        SPUtils.getInstance().put("eventID", item.t.getId());

        if (!item.isHeader) {
            if ("+添加事件".equals(item.t.getName())) {
                final AddEventDialog dialog = new AddEventDialog(activity);
                dialog.setMessage("添加事件");
                dialog.setNoText("取消");
                dialog.setYesText("确定");
                // The tapped position is passed along so that AddEventCallback can place the new
                // label relative to the add entry.
                dialog.setYesOnclickListener(new YesClickListener(this, dialog, adapter, position));
                dialog.setNoOnclickListener(new NoClickListener(this, dialog));
                dialog.show();
            } else {

                item.t.setChecked(!item.t.isChecked());

                if (item.t.isChecked()) {
                    // Ids are keyed by the label's id; names are removed by value, so the first
                    // equal name goes.
                    activity.selectedEventIds.put(item.t.getId() + "", item.t.getId() + "");
                    activity.selectedEventNames.add(item.t.getName());
                } else {
                    activity.selectedEventIds.remove(item.t.getId() + "");
                    activity.selectedEventNames.remove(item.t.getName());
                }

            }
        }


        // Redraws the whole grid so that checked flags and new items show.
        activity.visitAdapter.notifyDataSetChanged();
    }
}
