package cn.com.renbeto.yijiabao.ui;

import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;

import java.io.File;

import cn.com.renbeto.yijiabao.common.CommonUtils;

import cn.com.renbeto.yijiabao.presenter.HomePresenter;
import cn.com.renbeto.yijiabao.view.RefreshViews;

/**
 * Sends feedback (Settings "意见反馈" with extra "mobile"; the screenshot popup with extra
 * "imageurl", the screenshot's path, shown above the form) through HomePresenter.submitFeedback;
 * onRefresh means the server took it. A screenshot is uploaded on opening (CommonUtils.uploadImage
 * type 99 appends its address to imageUrls), and the addresses go with the text.
 */
public class FeedBackTwoActivity extends FormActivity<HomePresenter> implements RefreshViews.RefreshView {

    public static String imageUrls = "";
    private EditText content;
    private EditText mobile;

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Override
    public void initViews() {
        setUp("意见反馈", "提交");
        imageUrls = "";
        String image = getIntent().getStringExtra("imageurl");
        if (image != null) {
            image = image.replace("file://", "");
            CommonUtils.uploadImage(new File(image), SPUtils.getInstance().getString("qnToken"), 99);
            ImageView shot = new ImageView(this);
            shot.setAdjustViewBounds(true);
            shot.setMaxHeight(getResources().getDisplayMetrics().heightPixels / 3);
            shot.setImageBitmap(BitmapFactory.decodeFile(image));
            fields.addView(shot);
        }
        content = addField("请输入您的意见或建议", "");
        content.setMinLines(4);
        String phone = getIntent().getStringExtra("mobile");
        mobile = addField("联系电话", phone != null ? phone : SPUtils.getInstance().getString("mobile"));
    }

    @Override
    protected void onSubmit() {
        if (text(content).isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        String feedback = text(content);
        if (!imageUrls.isEmpty()) {
            feedback += "\n截图：" + imageUrls;
        }
        getPresenter().submitFeedback(feedback, text(mobile));
    }

    @Override
    public void onRefresh() {
        showToast("提交成功，感谢您的反馈");
        finish();
    }
}
