package cn.com.renbeto.yijiabao.ui.web;

/**
 * The watch page of an ended live course (LiveDetailFragment, extras "url" and "title"), shown in
 * the in-app web view of XinTaiWebViewActivity, whose binder ButterKnife finds through the
 * superclass.
 */
public class LiveWebViewActivity extends XinTaiWebViewActivity {
}
