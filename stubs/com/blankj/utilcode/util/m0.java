// Stand-in for utilcode's shrunk PhoneUtils (m0): the same call, through PhoneUtils.
package com.blankj.utilcode.util;

public class m0 extends PhoneUtils {
}
