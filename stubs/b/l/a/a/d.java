// Stand-in for the image-loader library's ImageLoader under its other shrunk name; all work is in lib.image.loader.core.ImageLoader.
package b.l.a.a;

public class d extends lib.image.loader.core.ImageLoader {
    private d() {}
}
