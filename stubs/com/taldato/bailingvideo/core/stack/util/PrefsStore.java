// Stand-in for the video engine's PrefsStore; hands on to PreferenceStore.
package com.taldato.bailingvideo.core.stack.util;

import com.taldato.bailingvideo.core.base.util.PreferenceStore;

public class PrefsStore {
    public static PreferenceStore getInstance() {
        return PreferenceStore.getInstance();
    }
}
