/*
 * A BaseApi subclass that adds no members of its own.
 */
package cn.com.renbeto.yijiabao.api;

public class CompanyApi extends BaseApi
{
}
