// Stand-in for utilcode's shrunk RegexUtils (o0): the same checks, through RegexUtils.
package com.blankj.utilcode.util;

public class o0 extends RegexUtils {
}
