/*
 * Shows the conversationlist layout. Both setup hooks of BaseActivity are left empty, so the
 * layout alone defines the screen.
 */
package cn.com.renbeto.yijiabao.ui.im;

import android.os.Bundle;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

public class ConversationListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {

    }
}
