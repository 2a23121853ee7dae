/*
 * Shows a question with one answer as a shareable card and turns that card into an image for
 * sharing. initData2 reads the question, answer, answer count, asker, broker name and photo, and a
 * share link template from SPUtils. It fills the bound views and draws a QR code of the filled
 * link. Tapping share runs showSharePopup, which rearranges the card, lays it out again at its
 * current size and draws it into a bitmap with viewToBitmap. The image goes to a new
 * ShareBitmapPopWindow, and dismissing that popup puts the card back as it was.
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;

public class QuestionShareActivity extends BaseActivity {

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
    @BindView(R.id.tv_broker)
    TextView tvBroker;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_ans_count)
    TextView tv_ans_count;

    /**
     * Filled in initData2 and encoded into the QR code; nothing else in this class reads it.
     */
    String shareUrl;
    /**
     * Replaced by a new popup on every share tap; the dismiss listener reads this field, so it
     * resets the alpha of the latest popup.
     */
    ShareBitmapPopWindow sharePopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_questionshare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the iv_left and tv_share clicks to
        // onViewClicked, looking the views up in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("问答分享");
        // Fill the share link template with the broker and question ids
        shareUrl = SPUtils.getInstance().getString("problemShare");
        // String.replace swaps every occurrence: with brokerId 7 and pid 42, a template
        // x#BROKERID#y#ID# becomes x7y42.
        shareUrl = shareUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
        shareUrl = shareUrl.replace("#ID#", SPUtils.getInstance().getString("pid"));
        // Encodes on the calling thread into a 200-pixel square bitmap, so the work runs while the
        // screen is being filled.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(shareUrl, 200);
        ivCode.setImageBitmap(mBitmap);
        String name = SPUtils.getInstance().getString("user_name");
        // The name goes on its own line at 14dp, followed by the fixed label at 12dp; the true
        // flags make the sizes dp.
        SpanUtils.with(tvBroker).appendLine(name).setFontSize(14, true)
                .append("专属保险顾问").setFontSize(12, true)
                .create();

        // The photo is loaded only when a photoUrl is stored; otherwise the head image keeps what
        // the layout gives it.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("photoUrl")))
            ImageLoader.getInstance().load(SPUtils.getInstance().getString("photoUrl")).setRadius(360.0F).into(ivHeadimage);
        // The stored count is inserted as text, with no parsing, between the two fixed pieces of
        // the label.
        tv_ans_count.setText("共" + SPUtils.getInstance().getString("total") + "个回答");
        tvAnswer.setText(SPUtils.getInstance().getString("content"));
        tvQuestion.setText(SPUtils.getInstance().getString("title"));
        // Asker name and time are joined with no separator before the fixed suffix.
        tvDate.setText(SPUtils.getInstance().getString("name") + SPUtils.getInstance().getString("time") + "提问");
        // Start and end colors are the same, so the button gets a uniform fill in the accent
        // color.
        tvShare.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.colorAccentNew),
                getResources().getColor(R.color.colorAccentNew), 100));
    }

    @OnClick({R.id.iv_left, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share:
                showSharePopup();
                break;
        }
    }

    public void showSharePopup() {
        // Hide the share button and pin the description to the bottom before capturing the layout
        tvShare.setVisibility(View.GONE);
        // Kept so the dismiss listener can put the description back where it was.
        ViewGroup.LayoutParams oldDescParams = llDesc.getLayoutParams();
        // The copy takes only width and height, so any layout rules are dropped and replaced by
        // bottom alignment with 40dp side and 35dp bottom margins.
        RelativeLayout.LayoutParams rllayoutParams = new RelativeLayout.LayoutParams(llDesc.getLayoutParams());
        rllayoutParams.setMargins(ConvertUtils.dp2px(40.0F), 0, ConvertUtils.dp2px(40.0F), ConvertUtils.dp2px(35.0F));

        rllayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llDesc.setLayoutParams(rllayoutParams);
        // setLayoutParams only requests a layout for a later frame. Measuring at the current exact
        // size and laying out at the current bounds applies the new position now, so the bitmap
        // shows the hidden button and the moved description.
        rlMain.measure(View.MeasureSpec.makeMeasureSpec(rlMain.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rlMain.getHeight(), View.MeasureSpec.EXACTLY));
        rlMain.layout(rlMain.getLeft(), rlMain.getTop(), rlMain.getRight(), rlMain.getBottom());
        Bitmap mBitmap = viewToBitmap(rlMain);
        // Anchored on the activity's content view; a fresh popup is built on each tap.
        sharePopWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        // Passes the card image, a fixed caption, the answer text and the stored pid.
        sharePopWindow.setUrl(mBitmap, "分享了问题", tvAnswer.getText().toString(), SPUtils.getInstance().getString("pid"));
        // This listener replaces the popup's own, so it also undoes the dimming; then the share
        // button and the description go back, so the user can share again.
        sharePopWindow.createPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sharePopWindow.setAlpha(1f);
                llDesc.setLayoutParams(oldDescParams);
                tvShare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Draws the view's current state into a new bitmap of its exact size. ARGB_8888 takes 4 bytes
     * per pixel, so a 1080 by 1920 view needs 8,294,400 bytes.
     */
    public static Bitmap viewToBitmap(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException when the width or height is 0, so
        // the view must already have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),  view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
