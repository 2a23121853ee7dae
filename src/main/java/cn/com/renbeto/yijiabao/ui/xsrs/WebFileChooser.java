package cn.com.renbeto.yijiabao.ui.xsrs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Answers a web page's file input that asks for files other than pictures with the system's
 * document picker; picture inputs are left to the screen's own photo chooser. One instance serves
 * the web screens: they hand it the chooser call and their activity results.
 */
public class WebFileChooser {
    private static final int REQUEST_CODE = 7301;
    private static WebFileChooser instance;
    private ValueCallback<Uri[]> callback;

    public static synchronized WebFileChooser getInstance() {
        if (instance == null) instance = new WebFileChooser();
        return instance;
    }

    /** A new web screen: a chooser of an earlier page still waiting gets an empty answer. */
    public void attach(WebView webView, Context context) {
        answer(null);
    }

    public void init(WebView webView, Context context) {
        attach(webView, context);
    }

    /** Opens the document picker for a non-picture input and returns true; false leaves the call to the screen. */
    public boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity, WebChromeClient.FileChooserParams params) {
        if (params == null || asksPictures(params.getAcceptTypes())) return false;
        answer(null);
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_CODE);
            callback = filePathCallback;
        } catch (ActivityNotFoundException e) {
            filePathCallback.onReceiveValue(null);
        }
        return true;
    }

    /** Passes the picked files to the page; false when the result is not the picker's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) return false;
        Uri[] uris = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getClipData() != null) {
            uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) uris[i] = data.getClipData().getItemAt(i).getUri();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uris = new Uri[]{data.getData()};
        }
        answer(uris);
        return true;
    }

    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return handleActivityResult(requestCode, resultCode, data);
    }

    private void answer(Uri[] uris) {
        ValueCallback<Uri[]> c = callback;
        callback = null;
        if (c != null) c.onReceiveValue(uris);
    }

    /** True when no type is given or every type is a picture (a MIME type or a file suffix). */
    private static boolean asksPictures(String[] types) {
        if (types == null) return true;
        for (String t : types) {
            t = t == null ? "" : t.trim().toLowerCase();
            if (!t.isEmpty() && !t.startsWith("image/") && !t.matches("\\.(jpe?g|png|gif|bmp|webp)")) return false;
        }
        return true;
    }
}
