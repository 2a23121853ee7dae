// Stand-in for the image-loader library's ImageLoader under the name image.loader.base.core; all work is in lib.image.loader.core.ImageLoader.
package image.loader.base.core;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
