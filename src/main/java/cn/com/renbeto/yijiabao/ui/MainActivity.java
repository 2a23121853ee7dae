package cn.com.renbeto.yijiabao.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import recorder.PermissionHelper;

/**
 * The main screen: hosts MainTabsFragment, whose bottom tabs show the home, product, team,
 * discover, "my" and Q&A fragments. The push receivers read isForeground.
 */
public class MainActivity extends AppCompatActivity implements PermissionHelper.PermissionCallback, FragmentConsumer {
    public static boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_tabs, new MainTabsFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void accept(XFragment fragment) {
    }

    /** HomeFragment4's recorder asks for the microphone here. */
    @Override
    public void onPermissionRequired(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
    }
}
