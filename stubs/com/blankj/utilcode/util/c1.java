// Stand-in for utilcode's shrunk ToastUtils (c1): the same toasts, through ToastUtils.
package com.blankj.utilcode.util;

public class c1 extends ToastUtils {
}
