/*
 * Feeds a ViewPager from two parallel lists, one of fragments and one of tab titles. The add
 * methods fill them and clear empties both, and the page count is the number of fragments.
 */
package cn.com.renbeto.yijiabao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public void addFragmentWithTitle(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Reads the title at the page's own index, so titles match their pages only when every page
     * was added through addFragmentWithTitle.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    public void clear() {
        fragments.clear();
        titles.clear();
    }
}
