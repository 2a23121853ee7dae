package cn.com.renbeto.yijiabao.mvp;

/**
 * Contract for a presenter bound to one view of type V.
 */
public interface Presenter<V> {
    /**
     *
     * @param v
     * 绑定View
     */
    void attachView(V v);
    /**
     * 释放View
     */
    void detachView();

    /**
     *
     * @return
     * 是否绑定
     */
    boolean isViewAttached();
}
