// Stand-in for utilcode's shrunk FileUtils (z): the same size text, through FileUtils.
package com.blankj.utilcode.util;

public class z extends FileUtils {
}
