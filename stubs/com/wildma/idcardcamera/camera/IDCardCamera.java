// Stand-in for IDCardCamera's IDCardCamera: opens the card camera screen (CameraActivity) for a card side and reads the photo path from its result.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IDCardCamera {
    /** The result code of a taken photo. */
    public static final int RESULT_CODE = 17;
    static final String TYPE = "take_type";
    static final String IMAGE_PATH = "image_path";
    /** The card sides asked for, in order (1 front, 2 back). */
    public static final List<Integer> asked = new ArrayList<>();
    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /** Opens the camera for a card side; the photo comes back with request code = type and result code 17. */
    public void openCamera(int type) {
        asked.add(type);
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra(TYPE, type), type);
    }

    /** The photo's path in a camera result, or null. */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
