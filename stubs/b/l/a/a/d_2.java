// Stand-in for the image-loader library's ImageLoader under its shrunk name; all work is in lib.image.loader.core.ImageLoader.
package b.l.a.a;

public class d_2 extends lib.image.loader.core.ImageLoader {
    private d_2() {}
}
