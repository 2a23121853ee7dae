/*
 * Lets the user pick an image through CameraPopupWindow, shows it in the ClipImageView and expands
 * the bottom sheet. Tapping yulan shows a loading dialog, then a background thread clips the
 * image, writes it as a JPEG and uploads it to Qiniu with upToken; on success the resulting URL
 * goes to the presenter's createPoster. upToken and pendingUploadPath are shared between the
 * upload thread and the token callback, which replays a deferred upload. When onComplete fires,
 * the clip is left in ReadyCreatePosterActivity's static posterBitmap and the screen stack is
 * rebuilt.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.presenter.PosterPresenter;
import cn.com.renbeto.yijiabao.view.PosterViews;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.clip.ClipImageView;
import cn.com.renbeto.yijiabao.widget.pop.CameraPopupWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks an image through the camera popup, shows it in the clip view, then saves the clipped
 * result and uploads it. The upload needs upToken, which is fetched when the views are set up,
 * and again if it is still missing when an upload starts.
 */
public class PosterCreateActivity extends XActivity<PosterPresenter> implements View.OnClickListener, PosterViews.PosterLoadCallback {

    private ClipImageView clipImageView;
    private ImageView qrCodeImage;

    public String savedPath;

    private ImageView posterImage;
    private String upToken;
    /**
     * Written by the upload thread and read by the token callback, hence volatile; it holds at
     * most one deferred path, and a newer one replaces the older.
     */
    private volatile String pendingUploadPath;
    private String url;
    private BottomSheetBehavior bottomSheet;

    private CameraPopupWindow cameraPopup;

    private String imagePath;
    /**
     * Pixel size of the picked file as stored, before any EXIF rotation is applied.
     */
    private int imageWidth, imageHeight;
    private int sampleSize;
    /**
     * EXIF rotation in degrees, always one of 0, 90, 180 or 270.
     */
    private int rotation;

    private boolean isUploading = false;

    private int maxOutputWidth = 0;

    /**
     * Writes the bitmap as a JPEG at quality 100 into the 111myprint folder of external storage,
     * named by the current millisecond, and returns its absolute path, or null on any IOException.
     * Two saves in the same millisecond get the same name, and the second write replaces the
     * first.
     */
    public String saveBitmap(Bitmap bitmap) {
        //用于存放在sd卡中的地址：SD/系统文件目录(系统默认创建)/111myprint/
        String pathStr = Environment.getExternalStorageDirectory() + "/111myprint/";

        String fname = "";
        File dir = new File(pathStr);
        if (!dir.exists()) {
            dir.mkdirs();//创建文件夹
        }
        //获取创建时间的毫秒值设置为图片名
        fname = String.valueOf(System.currentTimeMillis()) + ".jpg";
        File file = new File(pathStr + fname);

        try {
            if (!file.exists()) {
                //使用getParentFile()方法获取目录，因为目录不存在，然后调用mkdirs方法创建file(很重要，否则会出异常)
                file.getParentFile().mkdirs();
                //执行该函数后就会生成一个文件
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file); // 将要保存图片的路径
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws; that
                // exception still reaches the catch below and the method returns null.
                stream.close();
            }
        } catch (IOException e) {
            LogUtils.e("运行到这边了------>" + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onComplete() {
        // Clips again here instead of reading back the uploaded file; the bitmap is placed in the
        // static field before ReadyCreatePosterActivity is started.
        ReadyCreatePosterActivity.posterBitmap = clipImageView.clip();

        // This screen and PosterListActivity are closed first; the two starts then leave
        // ReadyCreatePosterActivity on top of MyPosterListActivity.
        finish();
        ActivityUtils.finishActivity(PosterListActivity.class);

        Intent intent = new Intent(this, MyPosterListActivity.class);
        startActivity(intent);

        intent = new Intent(this, ReadyCreatePosterActivity.class);
        startActivity(intent);
    }

    /**
     * 图片根据给定的尺寸进行缩放。
     */
    private static int calculateSampleSize(int sourceWidth, int targetWidth) {
        // Halves the width while half of it still exceeds the target, doubling the result at each
        // step, so the result is a power of two. Example: 4000 against 900 goes 2000 > 900, 1000 >
        // 900, then 500 is not, giving 4 and a decoded width of 1000. The recursion ends only when
        // the target is zero or more.
        return (sourceWidth / 2) > targetWidth ? 2 * calculateSampleSize(sourceWidth / 2, targetWidth) : 1;
    }

    /**
     * Maps the EXIF orientation tag to degrees; any other orientation value, such as a mirrored
     * one, and an unreadable file both give 0.
     */
    public static int readExifRotation(String filepath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * If upToken has not arrived yet, the path is kept and uploaded once fetchUpToken returns. The
     * key has one-second resolution, so two uploads in the same second share a key.
     */
    private void uploadToQiniu(String path) {
        // Each upload that finds no token starts its own token request.
        if (upToken == null) {
            pendingUploadPath = path;
            fetchUpToken();
            return;
        }
        // A new UploadManager is built for every upload, fixed to Qiniu's zone1 hosts.
        Configuration config = new Configuration.Builder()
                .zone(FixedZone.zone1)       // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Besides the timestamp, which only has one-second resolution, the key carries a random
        // UUID, so uploads in the same second still get different keys.
        String key = "Android_" + sdf.format(new Date()) + "_" + UUID.randomUUID();

        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the loading dialog stays open and the URL, imageBaseUrl followed by
                // the key, goes to createPoster; only the failure branch closes the dialog and
                // shows a toast.
                if (info.isOK()) {
                    // 上传成功
                    String imgUrl = ApiUrls.imageBaseUrl + key;
                    LogUtils.i(new Object[]{"PersonalInfo", "complete: /" + imgUrl});
                    getPresenter().createPoster(imgUrl);
                }
                else {
                    LogUtils.i(new Object[]{"PersonalInfo", "上传失败" + info.error});
                    dismissLoadingDialog();
                    ToastUtils.showShort("上传失败");
                }
            }
        };
        uploadManager.put(new File(path), key, upToken
                , completionHandler, null);
    }

    /**
     * Requests a token through CommonUtils.executeWithToken and stores the upToken field of the
     * JSON reply. A reply without that field throws JSONException, which is only printed, so
     * upToken and any pending path keep their values.
     */
    private void fetchUpToken() {
        CommonUtils.executeWithToken(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                dismissLoadingDialog(); // an upload waiting for the token fails with it
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d("PersonalInfo", response);
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    upToken = json.getString("upToken");
                    if (upToken != null && pendingUploadPath != null) {
                        // The path is taken and cleared before the replay, so a later token reply
                        // cannot upload the same file again; upToken is set by now, so the replay
                        // uploads instead of deferring.
                        String path = pendingUploadPath;
                        pendingUploadPath = null;
                        uploadToQiniu(path);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks skip the image swap, but the user info below is reloaded either way.
        if (resultCode == RESULT_OK) {
            // The popup turns the result into a local path, which is also kept in the field that
            // decodeSelectedImage reads.
            String imagePath = cameraPopup.onActivityResult(requestCode, resultCode, data);
            this.imagePath = imagePath;
            clipImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.addPoster).setVisibility(View.GONE);
            findViewById(R.id.haibao).setVisibility(View.GONE);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            ImageLoader2.loadLocalRoundImage(imagePath, clipImageView);
        }

        loadUserInfo();
    }

    /**
     * Runs on the clip view's message queue. Bounds are read first without allocating pixels, and
     * the sample size is based on the width the image will have after rotation. Example: a
     * 3000x4000 file tagged 90 degrees compares 4000 against a 1000 px clip border and gets sample
     * size 2. The RGB_565 decode uses half the memory per pixel of ARGB_8888.
     */
    private void decodeSelectedImage() {
        clipImageView.post(new Runnable() {
            @Override
            public void run() {
                clipImageView.setMaxOutputWidth(maxOutputWidth);
                boolean swapValue;
                rotation = readExifRotation(imagePath);
                if (rotation == 90 || rotation == 270) {
                    swapValue = true;
                } else {
                    swapValue = false;
                }
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                imageWidth = options.outWidth;
                imageHeight = options.outHeight;
                int decodeWidth = swapValue ? options.outHeight : options.outWidth;
                sampleSize = calculateSampleSize(decodeWidth, clipImageView.getClipBorder().width());
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap roughBitmap = BitmapFactory.decodeFile(imagePath, options);

                if (rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    Bitmap correctBitmap = Bitmap.createBitmap(roughBitmap, 0, 0, roughBitmap.getWidth(),
                            roughBitmap.getHeight(), matrix, false);
                    // createBitmap can hand back the same instance, so the source is recycled only
                    // when a new bitmap was made.
                    if (correctBitmap != roughBitmap) {
                        if (!roughBitmap.isRecycled())
                            roughBitmap.recycle();
                    }
                    roughBitmap = correctBitmap;
                }

                clipImageView.setImageBitmap(roughBitmap);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_create;
    }

    @Override
    public void initViews() {
        // Requested at setup so the token can arrive before the first upload; if it has not
        // arrived, uploadToQiniu defers and asks again.
        fetchUpToken();
        clipImageView = findViewById(R.id.clip_image_view);
        posterImage = findViewById(R.id.image);
        qrCodeImage = findViewById(R.id.qrCode);
        url = getIntent().getStringExtra("url");

        clipImageView.setTip("");

        clipImageView.setY(getClipHeight());


        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.scroll));
        // A peek height of 0 keeps the sheet out of sight until onActivityResult expands it.
        bottomSheet.setPeekHeight(0);
        bottomSheet.setSkipCollapsed(false);

        findViewById(R.id.addPoster).setVisibility(View.VISIBLE);
    }

    public void openCameraPopup() {
        cameraPopup = new CameraPopupWindow(this, 0);
        cameraPopup.createPopupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addPoster:
                openCameraPopup();
                break;

            case R.id.changeImage:
                openCameraPopup();
                break;

            case R.id.yulan:
                showLoadingDialog();
                clipAndUpload();
                break;
        }
    }

    /**
     * Returns the screen width in pixels minus 60 dp, times 1.5. Example: a 1080 px wide screen at
     * density 3 gives (1080 - 180) x 1.5 = 1350.
     */
    public float getClipHeight() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return (float)((dm.widthPixels - dp2px(this, 60)) * 1.5);
    }


    /**
     * Fills the contact card from stored preferences: phone, user name and a round avatar whose
     * URL gets ?imageslim appended when that text is not already in it. The QR code here encodes a
     * fixed URL at 200 px, unlike the cardUrl used by the poster methods below.
     */
    public void loadUserInfo() {
        ImageView photo = findViewById(R.id.photo);
        ImageView qrCode = findViewById(R.id.qrCode);
        TextView tel = findViewById(R.id.tel);
        TextView name = findViewById(R.id.name);

        tel.setText(SPUtils.getInstance().getString("phone"));
        name.setText(SPUtils.getInstance().getString("user_name"));

        String iconUrl = SPUtils.getInstance().getString("photoUrl");
        if (!iconUrl.contains("imageslim"))
            iconUrl += "?imageslim";


        Picasso.get().load(iconUrl).transform(new CircleTransform()).into(photo);

        qrCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode("http://www.baidu.com", 200));
    }

    /**
     * Clipping, writing the file and starting the upload all run on a new thread; onClick has
     * already shown the loading dialog before calling this.
     */
    public void clipAndUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap clipped = clipImageView.clip();

                String path = saveBitmap(clipped);
                if (path == null) {
                    return;
                }

                uploadToQiniu(path);
            }
        }).start();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 60 dp at density 2.75 gives 165
     * + 0.5, which is stored as 165.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 保存图片
     *
     * @return 返回已保存图片的绝对路径，System.currentTimeMillis() + ".jpg"
     */
    public String saveViewAsImage(View v) {
        // The drawing cache is turned on, read and turned off again around the createBitmap call,
        // and the bitmap then goes through saveBitmap, so the result can be null on an IO error.
        v.setDrawingCacheEnabled(true);   //开启图片缓存
        v.buildDrawingCache();// 采用控件缓存机制，开启后只有第一次渲染有用，后面都是取的缓存
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(true));
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        return saveBitmap(bitmap);
    }


    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    /**
     * Shows a given poster bitmap with the hint hidden. The QR size is qrCodeImage's width at the
     * time of the call, which is 0 if the view has not been laid out yet.
     */
    public void showGeneratedPoster(Bitmap image) {
        clipImageView.setVisibility(View.GONE);
        findViewById(R.id.tv_tishi).setVisibility(View.GONE);
        findViewById(R.id.haibao).setVisibility(View.VISIBLE);
        posterImage.setImageBitmap(image);

        Bitmap qrImage = QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), qrCodeImage.getWidth());
        qrCodeImage.setImageBitmap(qrImage);
    }

    public void showPosterImage(String url) {
        clipImageView.setVisibility(View.GONE);
        findViewById(R.id.tv_tishi).setVisibility(View.VISIBLE);
        findViewById(R.id.haibao).setVisibility(View.VISIBLE);


        ImageLoader2.loadImage(url, posterImage);
        qrCodeImage.setVisibility(View.VISIBLE);
        findViewById(R.id.addPoster).setVisibility(View.GONE);

        ViewTreeObserver vto = qrCodeImage.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // generate the QR code once, after the view has been measured
                qrCodeImage.getViewTreeObserver().removeOnPreDrawListener(this);
                int finalHeight = qrCodeImage.getMeasuredHeight();
                int finalWidth = qrCodeImage.getMeasuredWidth();

                Bitmap qrImage = QRCodeEncoder.syncEncodeQRCode(SPUtils.getInstance().getString("cardUrl"), finalWidth);
                qrCodeImage.setImageBitmap(qrImage);
                // Returning true lets that first draw go ahead.
                return true;
            }
        });
    }
}
