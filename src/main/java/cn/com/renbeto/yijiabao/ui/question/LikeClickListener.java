/*
 * Click handler for one answer's like label. While the answer's isLike is 0, it posts the stored
 * brokerId and the answer id to the answer-like endpoint and passes itself to LikeCallback, which
 * reads likeView and answer to update the row after a 200 reply. A click on an answer whose isLike
 * is not 0 sends nothing.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.QuestionDetailEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

class LikeClickListener implements View.OnClickListener {
    final QuestionDetailActivity.QuestionDetailAdapter adapter;
    final QuestionDetailEntity.ResultBean.AnswersBean answer;
    final TextView likeView;

    LikeClickListener(QuestionDetailActivity.QuestionDetailAdapter adapter, QuestionDetailEntity.ResultBean.AnswersBean answer, TextView likeView) {
        this.adapter = adapter;
        this.answer = answer;
        this.likeView = likeView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        if (answer.getIsLike() == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
            params.put("aid", answer.getId() + "");
            RequestUtil.postMapTo(ApiUrls.ProblemApi.answerLike,
                    new LikeCallback(this), params);

        }
    }

}
