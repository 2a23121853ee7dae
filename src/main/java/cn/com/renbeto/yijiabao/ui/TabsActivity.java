/*
 * Gives tabbed screens a shared frame. initViews wires the back button to finish and keeps the
 * pager, and a subclass then passes its fragments and titles to showPages. showPages must
 * therefore come after initViews, or pager is still null.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/** Base of the screens that page through fragments under tabs (layout screen_tabs). */
public abstract class TabsActivity extends XActivity implements FragmentConsumer {

    protected ViewPager pager;

    @Override
    public int getLayoutId() {
        return R.layout.screen_tabs;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void accept(XFragment fragment) {
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager = findViewById(R.id.screen_pager);
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_center)).setText(title);
    }

    /** Shows the pages with their tab titles and selects page "current". */
    protected void showPages(List<Fragment> pages, List<String> titles, int current) {
        // The adapter is set before setupWithViewPager so that the tab strip is built from this
        // adapter's pages and titles.
        pager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), pages, titles));
        ((TabLayout) findViewById(R.id.screen_tabs)).setupWithViewPager(pager);
        // Selecting the page last, once the tabs already follow the pager, highlights the chosen
        // page's tab as well.
        pager.setCurrentItem(current);
    }
}
