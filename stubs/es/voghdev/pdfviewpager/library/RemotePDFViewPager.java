// Stand-in for pdfviewpager's RemotePDFViewPager: a ViewPager that downloads a PDF url into the cache folder and tells its listener when it is ready.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {
    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        DownloadFile.download(pdfUrl, new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl)), listener);
    }
}
