/*
 * Declares an empty class with no fields, constructors or methods.
 */
package cn.com.renbeto.yijiabao.entity;

public class User {
}
