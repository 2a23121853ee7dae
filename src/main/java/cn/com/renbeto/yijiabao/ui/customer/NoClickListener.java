/*
 * Closes the add-event dialog when its no button is pressed, without sending any request.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import cn.com.renbeto.yijiabao.widget.AddEventDialog;

class NoClickListener implements AddEventDialog.onNoOnclickListener {
    final EventItemClickListener eventListener;
    final AddEventDialog dialog;

    NoClickListener(EventItemClickListener listener, AddEventDialog dialog) {
        this.eventListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onNoClick() {
        dialog.dismiss();
    }
}
