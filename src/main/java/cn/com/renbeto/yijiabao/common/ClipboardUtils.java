package cn.com.renbeto.yijiabao.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/**
 * Static helpers that write plain text, a URI or an Intent to the system clipboard, or read one
 * back. Every method gets the ClipboardManager from the application context through Utils.getApp.
 * Each getter reads only the first item of the current clip and returns null when there is no clip
 * or it is empty.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
        // Throwing here also stops the class from being created through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static void setText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label is only the clip's description, not part of its content.
        ClipData clip = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(clip);
    }

    public static CharSequence getText() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns a URI or Intent item into text, so this can return a value
            // even when setText was not used.
            return clip.getItemAt(0).coerceToText(Utils.getApp());
        }
        return null;
    }

    public static Uri getUri() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            return clip.getItemAt(0).getUri();
        }
        return null;
    }

    public static void setUri(Uri uri) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The content resolver lets ClipData look up the MIME type of a content: URI.
        ClipData clip = ClipData.newUri(Utils.getApp().getContentResolver(), "uri", uri);
        cm.setPrimaryClip(clip);
    }

    public static void setIntent(Intent intent) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newIntent("intent", intent);
        cm.setPrimaryClip(clip);
    }

    public static Intent getIntent() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // Returns null if the first item holds text or a URI rather than an Intent.
            return clip.getItemAt(0).getIntent();
        }
        return null;
    }
}
