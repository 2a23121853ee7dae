/*
 * Fills the list from CustomerApi's birthday request and keeps the same rows in birthdays. The
 * click handlers use that list to map an adapter position back to a customer's cid and name. The
 * blessing form is opened for result, and a RESULT_OK return runs load again, so the list the
 * adapter shows and birthdays are replaced together.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.BirthdayRemindAdapter;
import cn.com.renbeto.yijiabao.api.CustomerApi;
import cn.com.renbeto.yijiabao.entity.BirthdayRemindEntity;

/**
 * Customers with a birthday coming up (old customer module, CustomerMana "生日"): a row opens the
 * customer, its "祝福" button the blessing screen; the list reloads when a blessing was sent.
 */
public class BirthdayRemindActivity extends RecyclerScreen {
    ImageView ivBack;
    RecyclerView mRecyclerView;
    TextView tvCenter;
    ImageView ivRight;
    TextView tvRight;

    /**
     * Rows of the last successful load; adapter positions index into this list, so it has to be
     * the same list that was handed to showRows.
     */
    private List<BirthdayRemindEntity.ResultBean> birthdays;

    @Override
    public void initViews() {
        super.initViews();
        tvCenter.setText("生日提醒");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes birthdays, so the customer opened is the one at that row in
                // the last loaded list.
                startActivity(new Intent(BirthdayRemindActivity.this, CustomerDetailActivity.class)
                        .putExtra("cid", birthdays.get(position).getCid()));
            }
        });
        // Child clicks come from views inside a row; each one opens the blessing form for that
        // row's customer.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Request code 1 marks the blessing form, and cid and name go with it so the form
                // can show who the blessing is for.
                startActivityForResult(new Intent(BirthdayRemindActivity.this, BirthdayBlessingActivity.class)
                        .putExtra("cid", birthdays.get(position).getCid())
                        .putExtra("name", birthdays.get(position).getName()), 1);
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BirthdayRemindAdapter(R.layout.item_birthday_reminder_new);
    }

    @Override
    protected void load() {
        new CustomerApi().getBirthdayList(reply(BirthdayRemindEntity.class, new Reply<BirthdayRemindEntity>() {
            @Override
            public void on(BirthdayRemindEntity entity) {
                // Only a code 200 reply replaces birthdays and the shown rows; any other code
                // keeps the previous rows and shows the server's msg.
                if (entity.getCode() == 200) {
                    birthdays = entity.getResult();
                    showRows(birthdays);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started from here that returns RESULT_OK
        // reloads the list; BirthdayBlessingActivity returns it only after the server accepted the
        // blessing.
        if (resultCode == RESULT_OK) {
            load();
        }
    }

    public void onViewClicked() {
        finish();
    }
}
