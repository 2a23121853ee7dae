// Stand-in for the image-loader library's ImageLoader under the name image.loader.core.api; all work is in lib.image.loader.core.ImageLoader.
package image.loader.core.api;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
