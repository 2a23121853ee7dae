// Stand-in for utilcode's shrunk SPUtils (t0): the same preferences, through SPUtils.
package com.blankj.utilcode.util;

public class t0 extends SPUtils {
}
