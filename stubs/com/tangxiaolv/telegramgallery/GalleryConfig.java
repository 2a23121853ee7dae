// Stand-in for TelegramGallery's GalleryConfig: how the picker behaves. Its Build sets singlePhoto, hintOfPick (shown
// as a hint line) and filterMimeTypes (the mime types shown); build() gives the config.
package com.tangxiaolv.telegramgallery;

import java.io.Serializable;

public class GalleryConfig implements Serializable {
    boolean singlePhoto;
    String hint;
    String[] mimeTypes;

    public static class Build {
        private final GalleryConfig config = new GalleryConfig();

        public Build singlePhoto(boolean singlePhoto) { config.singlePhoto = singlePhoto; return this; }

        public Build hintOfPick(String hint) { config.hint = hint; return this; }

        public Build filterMimeTypes(String[] mimeTypes) { config.mimeTypes = mimeTypes; return this; }

        public GalleryConfig build() { return config; }
    }
}
