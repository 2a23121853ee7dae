package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.fragment.AddInsuranceListFragment;

/**
 * Product picker (InsuranceCompared, CreateArticle): hosts AddInsuranceListFragment, which allows
 * one pick when "checkedID" is "" and two otherwise (both are required). "确定" returns RESULT_OK with the picks as
 * Serializable extras "entity0" and "entity1" (the second only when there is one).
 */
public class AddInsuranceComparedActivity extends HostActivity {

    @Override
    protected String screenTitle() {
        return "选择产品";
    }

    @Override
    protected Fragment createFragment() {
        Bundle args = new Bundle();
        args.putString("type", "");
        // The fragment reads "checkedID" with equals, so it must not be null; with no product
        // chosen yet (no extra) two picks are wanted, which any id other than "" gives.
        String checked = getIntent().getStringExtra("checkedID");
        args.putString("checkedID", checked == null ? "-" : checked);
        args.putString("checkedID2", getIntent().getStringExtra("checkedID2"));
        AddInsuranceListFragment fragment = new AddInsuranceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        final TextView confirm = findViewById(R.id.tv_right);
        confirm.setText("确定");
        ((AddInsuranceListFragment) fragment).setCheckListener(new AddInsuranceListFragment.CheckListener() {
            @Override
            public void onCheckChanged(boolean done) {
                // The fragment reports each change here; the picks are read on "确定".
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InsuranceEntity> checked = ((AddInsuranceListFragment) fragment).getCheckedItems();
                // One pick for CreateArticle ("checkedID" ""), two for the comparison.
                int needed = "".equals(getIntent().getStringExtra("checkedID")) ? 1 : 2;
                if (checked == null || checked.size() < needed) {
                    showToast(needed == 1 ? "请选择产品" : "请选择两款产品");
                    return;
                }
                Intent data = new Intent();
                for (int i = 0; i < checked.size() && i < 2; i++) {
                    data.putExtra("entity" + i, checked.get(i));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
