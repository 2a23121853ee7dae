/*
 * A centered list popup from the XPopup library, adding no behavior beyond its parent's.
 */
package cn.com.renbeto.yijiabao.ui.question;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.CenterListPopupView;

public class MorePopup extends CenterListPopupView {

    public MorePopup(@NonNull Context context) {
        super(context);
    }
}
