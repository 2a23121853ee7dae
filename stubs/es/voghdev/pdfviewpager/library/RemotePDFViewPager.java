// Stand-in for pdfviewpager's RemotePDFViewPager: a ViewPager that downloads a PDF url into the cache folder and tells its listener when it is ready.
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.c.a_2;
import es.voghdev.pdfviewpager.library.d.b_2;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {
    public RemotePDFViewPager(Context context, String pdfUrl, a_2.a_3 listener) {
        super(context);
        a_2.download(pdfUrl, new File(context.getCacheDir(), b_2.a(pdfUrl)), listener);
    }
}
