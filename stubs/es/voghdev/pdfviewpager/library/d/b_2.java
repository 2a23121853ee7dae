// Stand-in for pdfviewpager's file utility (shrunk name d.b_2): the file name a downloaded PDF is saved under.
package es.voghdev.pdfviewpager.library.d;

public class b_2 {
    /** The last path segment of the url, without query or fragment. */
    public static String a(String url) {
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
