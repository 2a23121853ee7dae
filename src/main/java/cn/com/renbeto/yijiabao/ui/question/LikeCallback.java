/*
 * Handles the server's reply to a like request sent by LikeClickListener. On error it only logs.
 * When the JSON reply has code 200, it updates the like label on screen and the bound answer
 * object together. Writing isLike and lCount back onto the answer lets the adapter's convert show
 * the same liked icon and count when the row is bound again.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.graphics.drawable.Drawable;

import cn.com.renbeto.yijiabao.R;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LikeCallback extends StringCallback {
    final LikeClickListener clickListener;

    LikeCallback(LikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.e(e.getMessage());
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d(response);
        JSONObject jo = JSONObject.parseObject(response);
        if (jo.getIntValue("code") == 200) {
            clickListener.likeView.setText("" + jo.getIntValue("lCount"));
            Drawable drawable = clickListener.likeView.getContext().getDrawable(R.drawable.icon_zan_orange);
            clickListener.likeView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            clickListener.likeView.setCompoundDrawablePadding(20);
            clickListener.answer.setIsLike(1);
            clickListener.answer.setLCount(jo.getIntValue("lCount"));
        }
    }


}
