/*
 * Previews the poster bitmap held in the static HBEditActivity.posterBitmap and offers it for
 * sharing. showSharePopup shares that bitmap, or a rendering of the poster view when the static
 * field is null. The back key closes an open share popup before it leaves the screen.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.pop.ShareBitmapPopWindow;

import com.blankj.utilcode.util.ConvertUtils;

public class HBYLActivity extends XActivity implements View.OnClickListener {

    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.poster)
    ImageView poster;
    @BindView(R.id.buttonBack)
    ImageButton buttonBack;
    @BindView(R.id.yulan)
    TextView yulan;
    ShareBitmapPopWindow sharePopWindow;

    @Override
    public void initViews() {
        // Reads the static bitmap directly, so whatever HBEditActivity last stored there is what
        // gets displayed.
        poster.setImageBitmap(HBEditActivity.posterBitmap);
    }

    public void showSharePopup() {
        //分享
        sharePopWindow = new ShareBitmapPopWindow(this, android.R.id.content);
        if(null != HBEditActivity.posterBitmap){
            sharePopWindow.setUrl(HBEditActivity.posterBitmap,"分享了贺报","");
        }else{
            // Falls back to drawing the poster ImageView into a new bitmap.
            Bitmap bitmap = ConvertUtils.view2Bitmap(poster);
            sharePopWindow.setUrl(bitmap,"分享了贺报","");
        }
        sharePopWindow.createPopupWindow();

    }

    @Override
    public void onBackPressed() {
        // A showing popup consumes the back key; only a second press finishes the activity.
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonBack:
                finish();
                break;
            case R.id.yulan:
                showSharePopup();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hb_yl;
    }

    @Override
    public Object newP() {
        return null;
    }
}
