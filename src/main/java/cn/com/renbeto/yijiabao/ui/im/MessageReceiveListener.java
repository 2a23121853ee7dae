/*
 * Logs the content of each message RongIM delivers and returns false from onReceived, doing
 * nothing else.
 */
package cn.com.renbeto.yijiabao.ui.im;

import com.blankj.utilcode.util.LogUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class MessageReceiveListener implements RongIMClient.OnReceiveMessageListener {

    //收到融云消息的时候，会调用此方法
    @Override
    public boolean onReceived(Message message, int left) {
        LogUtils.e(message.getContent());

        return false;
    }
}
