// Stand-in for utilcode's shrunk TimeUtils (b1): the same time functions, through TimeUtils.
package com.blankj.utilcode.util;

public class b1 extends TimeUtils {
}
