package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * Base of the screens that show one of the app's fragments under a title bar (layout
 * screen_host: iv_left goes back, tv_center holds the title, tv_right an optional action).
 */
public abstract class HostActivity extends XActivity implements FragmentConsumer {

    protected abstract String screenTitle();

    protected abstract Fragment createFragment();

    protected Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.screen_host;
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
        ((TextView) findViewById(R.id.tv_center)).setText(screenTitle());
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragment = getSupportFragmentManager().findFragmentById(R.id.screen_body);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.screen_body, fragment).commitNow();
        }
    }
}
