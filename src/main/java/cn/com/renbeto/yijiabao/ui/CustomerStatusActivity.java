package cn.com.renbeto.yijiabao.ui;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.renbeto.yijiabao.fragment.ContacSaletFragment;
import cn.com.renbeto.yijiabao.fragment.ContactAllFragment;
import cn.com.renbeto.yijiabao.fragment.ContactInteractive;

/**
 * The old customer module's customers by status (CustomerMana counters): all, interacting and
 * closed customers, each a contact list; extra "tab" (0, 1 or 2) picks the page shown first.
 */
public class CustomerStatusActivity extends TabsActivity {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("我的客户");
        List<Fragment> pages = new ArrayList<Fragment>(Arrays.asList(
                new ContactAllFragment(), new ContactInteractive(), new ContacSaletFragment()));
        showPages(pages, Arrays.asList("全部客户", "互动客户", "成交客户"), getIntent().getIntExtra("tab", 0));
    }
}
