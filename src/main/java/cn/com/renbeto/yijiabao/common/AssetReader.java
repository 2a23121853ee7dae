/*
 * Reads a text file from the app's assets into one string.
 */
package cn.com.renbeto.yijiabao.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {

    public String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine drops line breaks and none are added back, so a file holding "a"
                    // and "b" on two lines gives "ab".
                    builder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file only prints a trace, and the text read so far is
            // returned, which may be "".
            e.printStackTrace();
        }

        return builder.toString();
    }
}
