// Stand-in for utilcode's shrunk DeviceUtils (v): the same facts, through DeviceUtils.
package com.blankj.utilcode.util;

public class v extends DeviceUtils {
}
