/*
 * Lists a customer's family members for the "cid" extra the screen was opened with. initViews adds
 * an edit action that opens FamMemEditActivity with that same cid. load posts the cid and hands
 * the returned family list to showRows. onActivityResult reruns load when the editor closes.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.FamilyMedAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.FamilyMemberEntity;

/**
 * A customer's family members (old module, CustomerDetail "家庭成员", extra "cid"): the members the
 * family-member endpoint returns (UserApi.getFamilyMembers posts there); "编辑" opens
 * FamMemEditActivity for the customer and the list reloads on return.
 */
public class FamilyMemberActivity extends RecyclerScreen {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("家庭成员");
        TextView edit = findViewById(R.id.tv_right);
        edit.setText("编辑");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1. The cid is read again from this screen's intent, so the
                // editor works on the same customer as the list.
                startActivityForResult(new Intent(FamilyMemberActivity.this, FamMemEditActivity.class)
                        .putExtra("cid", getIntent().getStringExtra("cid")), 1);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new FamilyMedAdapter(R.layout.screen_family_row);
    }

    @Override
    protected void load() {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("cid", getIntent().getStringExtra("cid"));
        new UserApi().getFamilyMembers(reply(FamilyMemberEntity.class, new Reply<FamilyMemberEntity>() {
            @Override
            public void on(FamilyMemberEntity entity) {
                // Rows change only on code 200 with a result. Any other reply shows the server's
                // message, and since showRows is not called, the current rows stay as they are.
                if (entity.getCode() == 200 && entity.getResult() != null) {
                    List<FamilyMemberEntity.ResultBean.FamilyBean> family = entity.getResult().getFamily();
                    showRows(family);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }), params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result, including a cancelled edit, so the list
        // matches the server once the editor returns.
        load();
    }
}
