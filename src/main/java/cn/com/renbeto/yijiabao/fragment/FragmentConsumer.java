package cn.com.renbeto.yijiabao.fragment;

/**
 * Consumer for {@link XFragment}.
 */
public interface FragmentConsumer {
    /**
     * Callback that receives an XFragment; the caller decides its use.
     */
    void accept(XFragment fragment);
}
