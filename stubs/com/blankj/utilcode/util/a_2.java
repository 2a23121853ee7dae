// Stand-in for utilcode's shrunk ActivityUtils (a_2): the same starts and finishes, through ActivityUtils.
package com.blankj.utilcode.util;

public class a_2 extends ActivityUtils {
}
