package it.tellalio.elasticprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * The library's download view: the intro image over a progress bar (layout view_elasticdownload).
 */
public class ElasticDownloadView extends FrameLayout {
    public ElasticDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResourceIds.Layout.view_elasticdownload, this, true);
    }
}
