/*
 * Popup built on the razerdp BasePopupWindow library that inflates the pop_upload_audio layout as
 * its content and keeps the Context it was created with.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.content.Context;
import android.view.View;

import cn.com.renbeto.yijiabao.R;

import it.tellalio.elasticprogressbar.ElasticDownloadView;

public class UploadAudioPopup extends razerdp.basepopup.BasePopupWindow {
    Context mContext;
    private static volatile UploadAudioPopup mSingleInstance = null;
    public UploadAudioPopup(Context context) {
        super(context);
        this.mContext=context;
    }
    @Override
    public View onCreateContentView() {
        // createPopupById inflates the layout resource into the view that the library shows as the
        // popup content.
        return createPopupById(R.layout.pop_upload_audio);
    }
    public ElasticDownloadView mElasticDownloadView;

}
