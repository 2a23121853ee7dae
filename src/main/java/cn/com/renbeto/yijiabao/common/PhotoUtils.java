package cn.com.renbeto.yijiabao.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Taking and picking pictures: starts the camera (into a new file, shared through the app's
 * FileProvider) or the gallery for a result, reads the picked picture back, decodes pictures at a
 * reasonable size and saves bitmaps as JPEG files for upload. Several screens call the same work
 * under other names (takePhoto, openAlbum, decodeBitmap, bitmapToFile, ...).
 */
public class PhotoUtils {
    /** Longest side, in pixels, a decoded picture is reduced to. */
    private static final int MAX_SIDE = 1280;

    /** Starts the camera for requestCode and returns the file the picture will be written to. */
    public static File openCamera(Activity activity, int requestCode) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static File takePhoto(Activity activity, int requestCode) {
        return openCamera(activity, requestCode);
    }

    public static File takePicture(Activity activity, int requestCode) {
        return openCamera(activity, requestCode);
    }

    public static File createPhotoFile(Activity activity, int requestCode) {
        return openCamera(activity, requestCode);
    }

    /** Starts the gallery to pick one picture for requestCode. */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static void choosePhoto(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static Uri getPhotoUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /**
     * The file path of the picture a gallery result names: a file: uri's path, the media store's
     * DATA column, or else a copy of the content in the cache directory. Null when there is none.
     */
    public static String getImagePath(Context context, Intent data) {
        Uri uri = getPhotoUri(context, data);
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a media store uri: copied below
        } finally {
            if (cursor != null) cursor.close();
        }
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return copy.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getPathFromIntent(Context context, Intent data) {
        return getImagePath(context, data);
    }

    /** Decodes the picture at path, halved until its longest side is at most MAX_SIDE; null if unreadable. */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    public static Bitmap getBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as a JPEG into a new file in the temporary directory; null if it can't. */
    public static File saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        try {
            File file = File.createTempFile("upload_", ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static File bitmapToFile(Bitmap bitmap) {
        return saveBitmap(bitmap);
    }
}
