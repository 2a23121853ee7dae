package cn.com.renbeto.yijiabao.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.sample.notificatonlibrary.notification.NotificationCenter;

/**
 * Handles only SMS_RECEIVED. It takes the six characters after verifyCodePrefix from the first
 * message part and posts them as "checkCode".
 */
public class SmsReceiver extends BroadcastReceiver {

    public SmsReceiver(){
        Log.i( logTag, "new SmsReceiver");
    }
    // 要监听的短信广播的Action
    public static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";
    private static final String logTag = "yjj";


    private String  verifyCodePrefix = "【示例应用】验证码:";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i( logTag, "jie shou dao");
        // Declared outside the try so the finally block closes it on every path, including the
        // early return below.
        Cursor cursor = null;// 短信数据库的游标
        try {
            // 只监听短信接收：android.provider.Telephony.SMS_RECEIVED
            if (smsReceivedAction.equals(intent.getAction())) {
                Log.d(logTag, "sms received!");
                // 从intent取出短信中的动态数据：发件人号码、短信内容
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // 提取短信消息
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    // There is one PDU per message part. Only messages[0] is read below, so a code
                    // in a later part of a long message is not seen.
                    SmsMessage[] messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < pdus.length; i++) {
                        messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }

                    if (messages.length > 0) {
                        // 获取第一条信息（短信内容）
                        String content = messages[0].getMessageBody();
                        // 获取发送人号码
                        String sender = messages[0].getOriginatingAddress();
                        long date = messages[0].getTimestampMillis();
                        String string = "New SMS received from : " + sender + "\n" + "'" + content + "'";
                        // 短信内容可能含验证码，不写入日志
                        Log.d(logTag, "message from: " + sender + ", message date: " + date);
                        if (content.contains(verifyCodePrefix)) {
                            int startIndex = content.indexOf(verifyCodePrefix);
                            // Takes exactly six characters after the prefix. The prefix is 10
                            // characters, so if it starts at index 3 the code is
                            // content.substring(13, 19).
                            String capture = content.substring(startIndex + verifyCodePrefix.length(),
                                    startIndex + verifyCodePrefix.length() + 6);
                            Log.i(logTag, "截取后验证码：***");
                            NotificationCenter.getInstance().postNotification("checkCode", capture);
                        }
                    }
                }

                Uri m_contactUri = Uri.parse("content://sms");
                ContentResolver cr = context.getContentResolver();
                // 按日期降序取出所有未读短信
                cursor = cr.query(m_contactUri, new String[]{
                        "_id",
                        "address",
                        "read",
                        "body",
                        "date"
                }, "read = ? ", new String[]{"0"}, "date desc");
                // The query may return null. The finally block still runs on this return.
                if (cursor == null) {
                    return;
                }
                Log.i(logTag, "m cursor count is " + cursor.getCount());
                Log.i(logTag, "m first is " + cursor.moveToFirst());
            }
        } catch (Exception e) {
            // Any failure while reading the message is logged here and does not escape onReceive.
            e.printStackTrace();
            Log.e(logTag, "Exception : " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
