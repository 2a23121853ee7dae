package cn.com.renbeto.yijiabao.ui;

import android.content.ComponentName;
import android.graphics.Bitmap;

/**
 * The customer-avatar crop of the old customer screens (AddCustomerInfo, AddCustomerInfo2,
 * CustomerInfo; request 2): as CutPicActivity, with the result in CutPicActivity2.bitmap and the
 * camera photo taken from the static field of the screen that asked for the crop.
 */
public class CutPicActivity2 extends CutPicActivity {
    public static Bitmap bitmap;

    @Override
    protected Bitmap cameraBitmap() {
        ComponentName caller = getCallingActivity();
        String name = caller == null ? "" : caller.getClassName();
        if (name.equals(AddCustomerInfoActivity2.class.getName())) {
            return AddCustomerInfoActivity2.avatarBitmap;
        } else if (name.equals(AddCustomerInfoActivity.class.getName())) {
            return AddCustomerInfoActivity.photoBitmap;
        }
        return CustomerInfoActivity.pendingHeadBitmap;
    }

    @Override
    protected void deliver(Bitmap result) {
        bitmap = result;
    }
}
