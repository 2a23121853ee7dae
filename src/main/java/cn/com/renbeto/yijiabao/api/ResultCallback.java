package cn.com.renbeto.yijiabao.api;

/** Result of an api call: the reply's code (200 = success, 99 = no reply), its message and its data. */
public interface ResultCallback<T> {
    void onResult(int code, String msg, T data);
}
