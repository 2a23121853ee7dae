package cn.com.renbeto.yijiabao.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;

/**
 * Shown after a visit record is saved (old flow, extra "cid" of the customer): "查看记录" opens
 * the customer's detail with the visit list, "继续添加" a new visit form.
 */
public class AddVisitSuccActivity extends XActivity {
    TextView tvFind;
    TextView tvAdd;
    ImageView ivLeft;
    TextView tvCenter;
    ImageView ivRight;
    TextView tvRight;

    @Override
    public int getLayoutId() {
        return R.layout.screen_add_visit_succ;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        tvCenter.setText("保存成功");
    }

    /** The customer's detail screen, which lists its visits. */
    protected Class<? extends Activity> detailScreen() {
        return CustomerDetailActivity.class;
    }

    protected Class<? extends Activity> addScreen() {
        return AddVisitRecordActivity.class;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find:
                startActivity(new Intent(this, detailScreen()).putExtra("cid", getIntent().getStringExtra("cid")));
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, addScreen()));
                break;
            default:
                break;
        }
        finish();
    }
}
