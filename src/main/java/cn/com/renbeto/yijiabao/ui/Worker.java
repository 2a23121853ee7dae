/*
 * Declares a single no-argument callback, work(), returning nothing.
 */
package cn.com.renbeto.yijiabao.ui;

public interface Worker {
   void work();
}
