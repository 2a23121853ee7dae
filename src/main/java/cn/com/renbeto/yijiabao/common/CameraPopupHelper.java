/*
 * showMessage passes its popup window and extent string, unchanged, to showCameraPopup, whose body
 * does nothing with them.
 */
package cn.com.renbeto.yijiabao.common;

import cn.com.renbeto.yijiabao.widget.pop.CameraPopupWindow;

public class CameraPopupHelper {

    public static void showCameraPopup(CameraPopupWindow cameraPopupWindow, String extent) {
    }

    public static void showMessage(CameraPopupWindow cameraPopupWindow, String extent) {
        showCameraPopup(cameraPopupWindow, extent);
    }
}
