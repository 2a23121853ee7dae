// Stand-in for utilcode's shrunk StringUtils (z0): the same checks, through StringUtils.
package com.blankj.utilcode.util;

public class z0 extends StringUtils {
}
