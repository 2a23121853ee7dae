/*
 * Handles the reply to the request that YesClickListener sends to create a custom event label. On
 * code 200 it closes the add dialog and inserts a label into the listener's adapter, built from
 * the returned id, the typed text and the group "自定义标签". Any other code shows the server's msg,
 * and a network failure is logged and shown as a toast.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import cn.com.renbeto.yijiabao.entity.EventSection;
import cn.com.renbeto.yijiabao.entity.VisitEventEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class AddEventCallback extends StringCallback {
    final YesClickListener yesListener;
    final String input;

    AddEventCallback(YesClickListener listener, String text) {
        super();
        this.yesListener = listener;
        this.input = text;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.e(e.getMessage());
        ToastUtils.showShort("网络连接失败，请重试");
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(response);
        JSONObject jsonObject = JSON.parseObject(response);

        if (jsonObject.getIntValue("code") == 200) {
            String id = jsonObject.getString("id");
            yesListener.dialog.dismiss();

            // The label is inserted at position - 1, where position is the tapped add entry: with
            // the add entry at 9, the new label goes to 8.
            yesListener.adapter.addData(yesListener.position - 1,
                    new EventSection(new VisitEventEntity.ResultBean.LaberListBean(
                            Integer.parseInt(id), input, "自定义标签")));
        } else {
            ToastUtils.showShort(jsonObject.getString("msg"));
        }
    }
}
