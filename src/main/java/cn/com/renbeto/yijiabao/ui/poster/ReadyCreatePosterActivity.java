/*
 * Shows a poster bitmap handed over through the static posterBitmap field, together with the
 * logged-in user's avatar, name, phone and a QR code of their card link, and lets the user share
 * the combined layout as one image. The caller must set posterBitmap before starting the screen,
 * and onDestroy clears it. Returning from the profile screen refreshes the user details.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.widget.pop.ShareBitmapPopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;

public class ReadyCreatePosterActivity extends XActivity implements View.OnClickListener {
    private int qrCodeSize = 200;
    private ImageView posterView;
    private LinearLayout haibaoLayout;
    /**
     * Shared by all instances. It is read once in initViews and reset to null in onDestroy, so a
     * later instance sees it only if it is set again.
     */
    public static Bitmap posterBitmap;

    ShareBitmapPopWindow sharePopup;

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Drawing-cache capture in four steps: build, read, destroy, then disable. The view needs a
     * size before this is called.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        view.destroyDrawingCache();

        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void initViews() {
        posterView = (ImageView) findViewById(R.id.poster);
        haibaoLayout = (LinearLayout) findViewById(R.id.haibao);
        // A null posterBitmap leaves the poster view empty.
        posterView.setImageBitmap(posterBitmap);
        fillUserInfo();
    }


    /**
     * Always uses stored profile values, never poster data. The avatar URL gets "?imageslim"
     * appended unless already present, and the card link becomes a QR code 200 pixels wide.
     */
    public void fillUserInfo() {

        ImageView photo = (ImageView) findViewById(R.id.photo);
        ImageView qrCodeImg = (ImageView) findViewById(R.id.qrCode);
        TextView publicTel = (TextView) findViewById(R.id.tel);
        TextView name = (TextView) findViewById(R.id.name);
        String photoUrl, cardUrl;


        publicTel.setText(SPUtils.getInstance().getString("phone"));
        name.setText(SPUtils.getInstance().getString("user_name"));

        photoUrl = SPUtils.getInstance().getString("photoUrl");

        String picUrl = photoUrl;
        if (!picUrl.contains("imageslim")) {
            picUrl += "?imageslim";
        }

        Picasso.get().load(picUrl).transform(new CircleTransform()).into(photo);

        cardUrl = SPUtils.getInstance().getString("cardUrl");

        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(cardUrl, qrCodeSize);
        qrCodeImg.setImageBitmap(mBitmap);
    }

    /**
     * Refreshes for any request or result code, so a cancelled profile edit simply redraws the
     * same values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fillUserInfo();
    }

    @Override
    public void onBackPressed() {
        // Only dismisses the popup and keeps the reference; a later press falls through to the
        // default once the popup is no longer showing.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_create_ready;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.changeImage:
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.yulan:
                sharePoster();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        posterBitmap = null;
    }

    /**
     * Captures the whole haibao layout, poster plus user details, rather than only the poster
     * image.
     */
    public void sharePoster() {
        Bitmap bitmap = captureView(haibaoLayout);
        sharePopup = new ShareBitmapPopWindow(this, android.R.id.content);
        sharePopup.setUrl(bitmap, "分享了海报", "");
        sharePopup.createPopupWindow();
    }
}
