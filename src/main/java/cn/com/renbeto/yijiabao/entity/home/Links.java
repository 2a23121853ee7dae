package cn.com.renbeto.yijiabao.entity.home;

/** One link entry of the home data; no caller reads its fields. */
public class Links {
}
