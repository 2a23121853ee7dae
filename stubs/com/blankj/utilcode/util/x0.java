// Stand-in for utilcode's shrunk SizeUtils (x0): the same conversions, through SizeUtils.
package com.blankj.utilcode.util;

public class x0 extends SizeUtils {
}
