// Stand-in for TelegramGallery's GalleryConfig: how the picker behaves. Builder b_2 (shrunk names): a(boolean) =
// single photo, a(String) = hint line, a(String[]) = mime types shown, a() = build.
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
    boolean singlePhoto;
    String hint;
    String[] mimeTypes;

    public static class b_2 {
        private final GalleryConfig config = new GalleryConfig();

        public b_2 a(boolean singlePhoto) { config.singlePhoto = singlePhoto; return this; }

        public b_2 a(String hint) { config.hint = hint; return this; }

        public b_2 a(String[] mimeTypes) { config.mimeTypes = mimeTypes; return this; }

        public GalleryConfig a() { return config; }
    }
}
