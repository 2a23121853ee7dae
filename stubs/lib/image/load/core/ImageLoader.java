// Stand-in for the image-loader library's ImageLoader under the name lib.image.load.core; all work is in lib.image.loader.core.ImageLoader.
package lib.image.load.core;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
