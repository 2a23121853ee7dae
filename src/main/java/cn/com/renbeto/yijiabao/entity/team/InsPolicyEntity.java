/*
 * Declares a public class with no fields, methods or behaviour.
 */
package cn.com.renbeto.yijiabao.entity.team;

public class InsPolicyEntity {
}
