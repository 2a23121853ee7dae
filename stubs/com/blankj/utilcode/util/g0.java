// Stand-in for utilcode's shrunk LogUtils (g0): the same logging, through LogUtils.
package com.blankj.utilcode.util;

public class g0 extends LogUtils {
}
