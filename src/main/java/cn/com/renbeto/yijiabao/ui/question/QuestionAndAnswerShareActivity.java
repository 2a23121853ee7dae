/*
 * Builds a shareable card for one answered question from values stored in preferences: title,
 * answer, content, answer count, answerer line, the broker's name and avatar, and a QR code of a
 * share link. Tapping share rearranges the layout for capture, draws the main area into a bitmap
 * and opens the share popup. Closing the popup puts the layout back. ButterKnife binds the views
 * and click handling in onCreate.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.pop.ShareBitmapPopWindow;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

public class QuestionAndAnswerShareActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.iv_ques)
    ImageView ivQues;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_ans_count)
    TextView tv_ans_count;
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Popup from the last share tap; its dismiss listener restores the layout.
     */
    ShareBitmapPopWindow sharePopup;
    /**
     * Share link built from the stored template and encoded into the QR code.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; every field access in this class
        // depends on it.
        ButterKnife.bind(this);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("问答分享");
        // The stored template carries the placeholders #BROKERID# and #ID#, and every occurrence
        // is replaced with the stored broker id and answer id. For example, "b=#BROKERID#&a=#ID#"
        // with ids 7 and 42 becomes "b=7&a=42".
        shareUrl = SPUtils.getInstance().getString("answerShare");
        shareUrl = shareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
        shareUrl = shareUrl.replace("#ID#", SPUtils.getInstance().getString("answerId"));
        // QR code 200 pixels wide, built synchronously on the UI thread.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, 200);
        ivCode.setImageBitmap(mBitmap);
        String mBroker = SPUtils.getInstance().getString("user_name");
        // Name on its own line at 14sp, followed by the fixed title at 12sp.
        SpanUtils.with(tvBroker).appendLine(mBroker).setFontSize(14, true).append("专属保险顾问").setFontSize(12, true).create();
        // The avatar is skipped when no photo URL is stored, leaving the layout's default image.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("photoUrl"))) {
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("photoUrl")).radius(360.0f).into(ivHeadimage);
        }

        // The count is used as stored text, not parsed; a stored total of "3" shows 共3个回答.
        tv_ans_count.setText("共" + SPUtils.getInstance().getString("total") + "个回答");

        tvAnswer.setText(SPUtils.getInstance().getString("answer"));
        tvContent.setText(SPUtils.getInstance().getString("content"));
        tvQuestion.setText(SPUtils.getInstance().getString("title"));
        // Grade and answerer name are joined with no separator, then a space and the time, then
        // 回答.
        tvDate.setText(SPUtils.getInstance().getString("brokeGrade") + SPUtils.getInstance().getString("answerName") + " " + SPUtils.getInstance().getString("time") + "回答");
        tvShare.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 100));
    }

    @Override
    protected void initView2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionanswer_share;
    }

    @OnClick({R.id.iv_left, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share:
                //分享
                sharePoster();
                break;
        }
    }

    public void sharePoster() {
        // The share button is hidden and the description block is pinned to the bottom before
        // capture, so the image holds no button. Both are put back when the popup closes.
        tvShare.setVisibility(View.GONE);
        // Kept so it can be restored on dismiss; the copy below starts from the same size values.
        ViewGroup.LayoutParams oldDescParams = llDesc.getLayoutParams();
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(llDesc.getLayoutParams());
        // 40dp left and right, 35dp at the bottom, no top margin, and pinned to the parent's
        // bottom edge.
        descParams.setMargins(ConvertUtils.dp2px(40.0f), 0, ConvertUtils.dp2px(40.0f), ConvertUtils.dp2px(35.0f));
        descParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDesc.setLayoutParams(descParams);
        // Measures and lays out at the current size right away, because a normal layout pass would
        // only run later. Without this, the capture would show the old arrangement.
        rlMain.measure(View.MeasureSpec.makeMeasureSpec(rlMain.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rlMain.getHeight(), View.MeasureSpec.EXACTLY));
        rlMain.layout(rlMain.getLeft(), rlMain.getTop(), rlMain.getRight(), rlMain.getBottom());
        Bitmap bitmap = captureView(rlMain);

        sharePopup = new ShareBitmapPopWindow(this, android.R.id.content);
        // Along with the bitmap, passes the answer text as description and the stored answer id.
        sharePopup.setUrl(bitmap, "分享了回答", tvAnswer.getText().toString(), SPUtils.getInstance().getString("answerId"));
        // This listener replaces the popup's own, so it also undoes the dimming.
        sharePopup.createPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sharePopup.setAlpha(1f);
                // Puts back the original description params and shows the share button again, so
                // the screen and any later capture start from the original arrangement.
                llDesc.setLayoutParams(oldDescParams);
                tvShare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current width and height. A view with zero
     * width or height makes createBitmap throw, so it must be laid out first.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

}
