// Stand-in for utilcode's shrunk AppUtils (d_2): the same functions, through AppUtils.
package com.blankj.utilcode.util;

public class d_2 extends AppUtils {
}
