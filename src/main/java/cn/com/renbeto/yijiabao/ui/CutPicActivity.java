package cn.com.renbeto.yijiabao.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.PlannerEditActivity;

/**
 * Crops a picture to its centred square for an avatar (PlannerEdit, request 2). The picture is the
 * file of extra "filePath", or else the camera photo the caller left in PlannerEditActivity.photoBitmap.
 * The screen shows the crop; "确定" leaves it in the static bitmap and returns RESULT_OK, back
 * leaves bitmap null.
 */
public class CutPicActivity extends XActivity {
    public static Bitmap bitmap;

    protected Bitmap cropped;

    @Override
    public int getLayoutId() {
        return R.layout.screen_crop;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        deliver(null);
        ((TextView) findViewById(R.id.tv_center)).setText(title());
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView confirm = findViewById(R.id.tv_right);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cropped == null) {
                    showToast("没有可裁剪的图片");
                    return;
                }
                deliver(cropped);
                setResult(RESULT_OK, getResultData());
                finish();
            }
        });
        String path = inputPath();
        Bitmap source = path != null ? decode(path) : cameraBitmap();
        if (source != null) {
            cropped = centerCrop(source, aspectX(), aspectY());
            ((ImageView) findViewById(R.id.screen_image)).setImageBitmap(cropped);
        }
    }

    protected String title() {
        return "裁剪头像";
    }

    protected String inputPath() {
        return getIntent().getStringExtra("filePath");
    }

    /** The camera photo that the caller left for this screen. */
    protected Bitmap cameraBitmap() {
        return PlannerEditActivity.photoBitmap;
    }

    protected int aspectX() {
        return 1;
    }

    protected int aspectY() {
        return 1;
    }

    protected void deliver(Bitmap result) {
        bitmap = result;
    }

    protected android.content.Intent getResultData() {
        return null;
    }

    /** Decodes a picture file scaled down to at most about 1280 pixels a side. */
    protected static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The largest centred part of source whose width:height is ax:ay. */
    protected static Bitmap centerCrop(Bitmap source, int ax, int ay) {
        int w = source.getWidth();
        int h = source.getHeight();
        int cw = w;
        int ch = w * ay / ax;
        if (ch > h) {
            ch = h;
            cw = h * ax / ay;
        }
        return Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
