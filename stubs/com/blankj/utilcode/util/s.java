// Stand-in for utilcode's shrunk ColorUtils (s): a colour resource's value.
package com.blankj.utilcode.util;

import androidx.core.content.ContextCompat;

public class s {
    public static int a(int colorRes) { return ContextCompat.getColor(Utils.e(), colorRes); }
}
