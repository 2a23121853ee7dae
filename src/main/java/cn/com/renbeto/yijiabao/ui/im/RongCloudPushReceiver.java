/*
 * Handles RongIM push notifications: on arrival it only logs the sender name, and on a click it
 * opens a screen chosen by the notification's object name.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.content.Context;
import android.content.Intent;

import cn.com.renbeto.yijiabao.ui.MainActivity;

import com.blankj.utilcode.util.LogUtils;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongCloudPushReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e(pushNotificationMessage.getSenderName());
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // 根据接收类型分别处理
        String notificationType = pushNotificationMessage.getObjectName();
        // Call invite and membership-change notifications open MainActivity in a new task.
        if (notificationType.equals("RC:VCInvite") || notificationType.equals("RC:VCModifyMem")) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Any object name containing "Msg", such as "RC:ImgMsg", opens the chat with the sender. A
        // name matching neither check opens nothing.
        if (notificationType.contains("Msg")) {
            ConversationLauncher.launch(context, pushNotificationMessage.getSenderId(), pushNotificationMessage.getSenderName());
        }
        // Returns true for every click, including those that open nothing.
        return true;
    }
}
