/*
 * Popup offering camera, gallery and cancel that launches an image capture or pick on the host
 * Activity and turns the result into a file path. onClick checks runtime permissions first. If any
 * are missing it requests them, and the host must forward onRequestPermissionsResult here to
 * continue. The host must also forward onActivityResult to receive the path. For capture, an empty
 * MediaStore row is inserted first and its Uri is kept in photoUri so the camera writes there; for
 * a pick the Uri comes from the returned Intent; both then feed the same DATA-column query.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CameraPopupHelper;

/**
 * 通过相机
 *
 */
public class CameraPopupWindow extends BasePopupWindow implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult; the host must send results with these codes
     * back through onActivityResult.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 273; // 从相册选取
    public static final int SELECT_PIC_BY_TACK_PHOTO = 291; // 通过拍照
    private static final short REQUEST_CODE_PICK_IMAGE = 0x111;
    private static final short REQUEST_CODE_PICK_IMAGE_CROP = 0x132;
    private static final short REQUEST_CODE_CAPTURE_CAMERA = 0x123;
    private static final short REQUEST_CODE_CAPTURE_CAMERA_CROP = 0x144;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x156;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x157;

    /**
     * Set by openCamera before capture or from the pick result and read by onActivityResult, so
     * the same instance must receive the result.
     */
    private Uri photoUri;

    public CameraPopupWindow(Activity context, int id) {
        super(context, android.R.id.content);
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    private void openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            // Inserting empty ContentValues creates the image row before capture; its Uri goes in
            // EXTRA_OUTPUT so the camera app saves the full image there.
            photoUri = mContext.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            mContext.startActivityForResult(intent,
                    SELECT_PIC_BY_TACK_PHOTO);
        } else {
            // When storage is not mounted, nothing is launched and photoUri keeps its previous
            // value.
            Toast.makeText(mContext, "内存卡不存在", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void openPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mContext.startActivityForResult(intent,
                SELECT_PIC_BY_PICK_PHOTO);
    }

    @Override
    int getContentId() {
        return R.layout.pop_camera;
    }

    @Override
    void bindView() {
        findViewById(R.id.cancelButton).setOnClickListener(this);
        findViewById(R.id.photoButton).setOnClickListener(this);
        findViewById(R.id.cameraButton).setOnClickListener(this);
        // out_side is the area around the buttons; it and cancelButton both simply dismiss.
        findViewById(R.id.out_side).setOnClickListener(this);
    }

    /**
     * Resolves photoUri to the DATA column path. It returns null when a pick brought no Intent or
     * no Uri, or when the query gives no cursor.
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For capture, photoUri already points at the row inserted in openCamera, so nothing
            // is read from data.
            case SELECT_PIC_BY_TACK_PHOTO:
                break;
            case SELECT_PIC_BY_PICK_PHOTO:
                if (null == data) {
                    Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG)
                            .show();
                    return null;
                }
                photoUri = data.getData();
                if (photoUri == null) {
                    Toast.makeText(mContext, "选择图片文件出错", Toast.LENGTH_LONG)
                            .show();
                    return null;
                }
                break;
            // Other request codes also fall through to the query and use whatever photoUri holds.
            default:
                break;
        }
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = mContext.getContentResolver().query(photoUri, projection, null, null,
                null);
        String picPath = null;
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
            // Only the first row is read.
            cursor.moveToFirst();
            picPath = cursor.getString(columnIndex);
            try {
                // Errors from close are swallowed, so a path already read is still returned.
                cursor.close();
            } catch (Exception e) {
            }
        }
        return picPath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cameraButton:
                // The camera path needs CAMERA, READ and WRITE storage; if any one is missing, all
                // three are requested together.
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                                mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                                mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                    dismiss();
                } else {
                    // The rationale check is true after an earlier denial; the message is shown,
                    // and the request below still goes ahead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            mContext, android.Manifest.permission.CAMERA)) {
                        CameraPopupHelper.showMessage(this, "您已经拒绝过一次");
                    }

                    ActivityCompat.requestPermissions(
                            mContext,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            CAMERA_PERMISSIONS_REQUEST_CODE);
                }
                break;
            case R.id.photoButton:
                // Mark as a pick
                if (ContextCompat.checkSelfPermission(
                        mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        CameraPopupHelper.showMessage(this, "您已经拒绝过一次");
                    }

                    ActivityCompat.requestPermissions(
                            mContext,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            STORAGE_PERMISSIONS_REQUEST_CODE);
                } else {
                    openPhoto();
                    dismiss();
                }
                break;
            case R.id.out_side:
                dismiss();
                break;
            case R.id.cancelButton:
                dismiss();
                break;
        }
    }

    /**
     * The host forwards its permission callback here; only the two request codes this popup used
     * are acted on.
     */
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE: {
                // Only index 0, the CAMERA result, decides; the storage results at indices 1 and 2
                // are not examined.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        openCamera();
                    } else {
                        CameraPopupHelper.showMessage(this, "设备没有SD卡！");
                    }
                } else {
                    CameraPopupHelper.showMessage(this, "请允许打开相机！！");
                }
                break;
            }
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Index 1 is READ_EXTERNAL_STORAGE in the array requested by photoButton; the
                // length check guards against shorter arrays, such as an empty one.
                if (grantResults.length > 1 &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openPhoto();
                } else {
                    CameraPopupHelper.showMessage(this, "请允许打操作SDCard！！");
                }
        }
    }
}
