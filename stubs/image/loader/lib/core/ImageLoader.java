// Stand-in for the image-loader library's ImageLoader under the name image.loader.lib.core; all work is in lib.image.loader.core.ImageLoader.
package image.loader.lib.core;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
