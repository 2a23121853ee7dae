/*
 * Sends the text typed in the add-event dialog to ApiUrls.CustomerApi.visitAdd with type "0", and
 * hands the reply to an AddEventCallback together with this object and that text. AddEventCallback
 * then uses this object's dialog, adapter and position to close the dialog and insert the new
 * label.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.widget.AddEventDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

class YesClickListener implements AddEventDialog.onYesOnclickListener {
    final EventItemClickListener eventListener;
    final AddEventDialog dialog;
    final BaseQuickAdapter adapter;
    final int position;

    YesClickListener(EventItemClickListener listener, AddEventDialog dialog, BaseQuickAdapter adapter, int position) {
        this.eventListener = listener;
        this.dialog = dialog;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onYesClick() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("name", dialog.getInput());
        String input = dialog.getInput();

        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitAdd,
                new AddEventCallback(this, input), map);
    }
}
