package cn.com.renbeto.yijiabao.fragment;

/** Lets a hosting screen hear about one of its fragments; such a screen is the fragments' FragmentConsumer. */
public interface FragmentCallback extends FragmentConsumer {
    void onFragment(XFragment fragment);

    @Override
    default void accept(XFragment fragment) {
        onFragment(fragment);
    }
}
