// Stand-in for the image-loader library's ImageLoader under the name imageloader; all work is in lib.image.loader.core.ImageLoader.
package imageloader;

public class ImageLoader extends lib.image.loader.core.ImageLoader {
    private ImageLoader() {}
}
