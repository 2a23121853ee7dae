// Stand-in for the image-loader library's ImageLoader under the name base.lib.image.loader; all work is in lib.image.loader.core.ImageLoader.
package base.lib.image.loader;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
