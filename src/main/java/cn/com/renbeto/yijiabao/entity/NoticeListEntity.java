/*
 * Declares an empty class with no fields and no methods.
 */
package cn.com.renbeto.yijiabao.entity;

public class NoticeListEntity {
}
