package cn.com.renbeto.yijiabao.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.renbeto.yijiabao.fragment.MessageDetailsListFragment;

/**
 * The mails of one type, opened from MessageListFragment with extras "type" (int) and "name"
 * (the title): hosts MessageDetailsListFragment for that type.
 */
public class MessageDetailsActivity extends HostActivity {

    @Override
    protected String screenTitle() {
        String name = getIntent().getStringExtra("name");
        return name == null ? "消息" : name;
    }

    @Override
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        args.putInt("type", getIntent().getIntExtra("type", 7));
        Fragment fragment = new MessageDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
