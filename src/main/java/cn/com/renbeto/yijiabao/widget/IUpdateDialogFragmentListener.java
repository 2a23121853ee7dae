/*
 * Callback that receives the update information when the update notice dialog is cancelled.
 */
package cn.com.renbeto.yijiabao.widget;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
