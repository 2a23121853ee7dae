package cn.com.renbeto.yijiabao.fragment;

/** Lets a hosting screen hear about one of its fragments. */
public interface FragmentCallback {
    void onFragment(XFragment fragment);
}
