package cn.com.renbeto.yijiabao.ui;

import androidx.fragment.app.Fragment;

import cn.com.renbeto.yijiabao.fragment.LiveFragment2;

/**
 * Training and live courses by category (home and Discover "px"): hosts LiveFragment2, whose
 * pages list the courses and open the player, the replay page or the training page.
 */
public class LiveActivity extends HostActivity {

    @Override
    protected String screenTitle() {
        return "培训";
    }

    @Override
    protected Fragment createFragment() {
        return new LiveFragment2();
    }
}
