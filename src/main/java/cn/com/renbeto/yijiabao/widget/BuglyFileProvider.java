/*
 * Subclasses FileProvider unchanged, giving a distinct provider class to register.
 */
package cn.com.renbeto.yijiabao.widget;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
