// Stand-in for the image-loader library's ImageLoader under the name image.load.core.api; all work is in lib.image.loader.core.ImageLoader.
package image.load.core.api;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
