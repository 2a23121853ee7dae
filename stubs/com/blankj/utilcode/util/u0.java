// Stand-in for utilcode's shrunk ScreenUtils (u0): the same sizes, through ScreenUtils.
package com.blankj.utilcode.util;

public class u0 extends ScreenUtils {
}
