// Stand-in for utilcode's FileUtils: a file's size as readable text.
package com.blankj.utilcode.util;

import java.io.File;
import java.util.Locale;

public class FileUtils {
    /** Size of the file at path, such as "512B", "1.50KB", "2.00MB"; "" when there is no such file. */
    public static String getSize(String path) {
        File f = new File(path);
        if (!f.isFile()) return "";
        long n = f.length();
        if (n < 1024) return n + "B";
        if (n < 1024 * 1024) return String.format(Locale.US, "%.2fKB", n / 1024.0);
        if (n < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", n / 1048576.0);
        return String.format(Locale.US, "%.2fGB", n / 1073741824.0);
    }
}
