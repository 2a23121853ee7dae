/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package cn.com.renbeto.yijiabao.entity;

public class MyAddPersonEntity {
}
