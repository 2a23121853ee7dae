/*
 * Sends a custom image-and-text share message over RongIM to one user, then records the share on
 * the server. sendMessage2 builds an RCImageTextMessage from the caller's fields and attaches the
 * sender's identity, read from SPUtils preferences. It wraps the message for a private
 * conversation with targetId and sends it. On success it shows a toast and calls sendLastMessage,
 * which posts "[分享]" through ContentApi.saveImChat. The activity is finished when the send fails,
 * or when that post returns a response. If the post itself errors, the activity stays open.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.app.Activity;
import android.net.Uri;

import cn.com.renbeto.yijiabao.api.ContentApi;
import cn.com.renbeto.yijiabao.ui.im.RCImageTextMessage;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EvaMessageSender {


	public static final String TYPE_1 = "1";
	public static final String TYPE_2 = "2";
	public static final String TYPE_3 = "3";
	public static final String TYPE_4 = "4";



	/**
	 * Saves lastMessage as the latest chat text for targetId. Only onResponse finishes the
	 * activity, so a network error here is logged and nothing else happens.
	 */
	private static void sendLastMessage(final Activity activity, String lastMessage,
			String targetId) {
		Map<String, String> params = new HashMap<>();
		params.put("userid", targetId);
		params.put("lastMessage", lastMessage);
		ContentApi contentApi = new ContentApi();
		contentApi.saveImChat(new StringCallback() {
			@Override public void onError(Call call, Exception e) {
				LogUtils.e(e.getMessage());
				LogUtils.a("aaa",e.getMessage());

			}

			@Override public void onResponse(String response) {
				LogUtils.d(response);
				activity.finish();
			}
		}, params);

	}

	/**
	 * 自定义消息
	 *
	 * @param activity 主界面
	 * @param title 消息标题
	 * @param imageUrl 消息图片
	 * @param detail 消息内容
	 * @param type 消息类型
	 * @param targetId 目标id
	 * @param extra 扩展信息
	 * @param shareUrl 分享网址
	 */
	public static void sendMessage2(final Activity activity, String title, String imageUrl,
			String detail, String type, final String targetId, String extra, String shareUrl) {

		RCImageTextMessage rcImageTextMessage =
				RCImageTextMessage.obtain(title, imageUrl, detail, type, extra, shareUrl);
		// Sender identity comes from the preference keys evaUserid, nickName and photoUrl, so
		// these must be stored before this runs.
		UserInfo userInfo = new UserInfo(SPUtils.getInstance().getString("evaUserid"), //用户UserId。
				SPUtils.getInstance().getString("nickName"), //用户名称
				Uri.parse(SPUtils.getInstance().getString("photoUrl")));
		rcImageTextMessage.setUserInfo(userInfo);
		// The conversation type is PRIVATE, so targetId must be a single user's id, not a group.
		Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, rcImageTextMessage);

		// The push text is the fixed literal "pushContent" and the push data is null, whatever the
		// title or detail.
		RongIM.getInstance().sendMessage(message, "pushContent", null, new IRongCallback.ISendMessageCallback() {
			@Override public void onAttached(io.rong.imlib.model.Message message) {


			}

			//消息发送成功。
			@Override
			public void onSuccess(io.rong.imlib.model.Message message) {
				ToastUtils.showShort("发送成功");
				// The server copy always records the preview text "[分享]", not the message title.
				sendLastMessage(activity,"[分享]",targetId);
			}

			//消息发送失败。
			@Override
			public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode
					errorCode) {
				ToastUtils.showShort("发送失败，请重试");
				LogUtils.e(message.toString());
				LogUtils.e(errorCode.toString());
				// A failed send is not retried; the user sees the toast and the screen closes.
				activity.finish();
			}
		});
	}

}
