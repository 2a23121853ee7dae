package cn.com.renbeto.yijiabao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a picture file to its centred aspectX:aspectY part and writes it as a JPEG to outputPath
 * (StyleShow, StyleShow2). Started through prepare()/builder(); the RESULT_OK data carries the
 * output path, read back with ClipImageResult.
 */
public class ClipImageActivity extends CutPicActivity {

    public static Builder prepare() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String title() {
        String tip = getIntent().getStringExtra("tip");
        return TextUtils.isEmpty(tip) ? "裁剪图片" : tip;
    }

    @Override
    protected String inputPath() {
        return getIntent().getStringExtra("inputPath");
    }

    @Override
    protected Bitmap cameraBitmap() {
        return null;
    }

    @Override
    protected int aspectX() {
        return Math.max(1, getIntent().getIntExtra("aspectX", 1));
    }

    @Override
    protected int aspectY() {
        return Math.max(1, getIntent().getIntExtra("aspectY", 1));
    }

    private boolean saveFailed;

    @Override
    protected void deliver(Bitmap result) {
        if (result == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(getIntent().getStringExtra("outputPath"))) {
            saveFailed = !result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            saveFailed = true;
            showToast("图片保存失败");
        }
    }

    @Override
    protected Intent getResultData() {
        return new Intent().putExtra("outputPath", getIntent().getStringExtra("outputPath"));
    }

    /** A crop that could not be written goes back as cancelled, so the caller reads no file. */
    @Override
    public void finish() {
        if (saveFailed) {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /** The crop request: the extras ClipImageActivity reads. */
    public static class Builder {
        private final Intent intent = new Intent();

        public Builder aspectX(int x) {
            intent.putExtra("aspectX", x);
            return this;
        }

        public Builder aspectY(int y) {
            intent.putExtra("aspectY", y);
            return this;
        }

        public Builder tip(String tip) {
            intent.putExtra("tip", tip);
            return this;
        }

        public Builder inputPath(String path) {
            intent.putExtra("inputPath", path);
            return this;
        }

        public Builder outputPath(String path) {
            intent.putExtra("outputPath", path);
            return this;
        }

        public void startForResult(Activity activity, int requestCode) {
            intent.setClass(activity, ClipImageActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The crop's result as the caller reads it from the returned data. */
    public static class ClipImageResult {
        private final String outputPath;

        private ClipImageResult(String outputPath) {
            this.outputPath = outputPath;
        }

        public static ClipImageResult of(Intent data) {
            return new ClipImageResult(data == null ? null : data.getStringExtra("outputPath"));
        }

        public static ClipImageResult fromIntent(Intent data) {
            return of(data);
        }

        public String getOutputPath() {
            return outputPath;
        }
    }
}
