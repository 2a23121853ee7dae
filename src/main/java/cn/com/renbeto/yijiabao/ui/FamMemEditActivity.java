/*
 * Lets the user edit a customer's family list and save it back to the server. loadFamily fetches
 * the customer and family members, puts the customer first in the adapter data and adds a header
 * view above all rows. Adding rows, removing rows through a child click, and saving all work on
 * that one adapter. Saving reads values straight from the row views, so adapter position 0 is the
 * header, 1 is the customer, and 2 onward are family members. Removed member ids are gathered in
 * removedIds and sent with the save.
 */
package cn.com.renbeto.yijiabao.ui;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.FamilyMedEditAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.FamilyMemberEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FamMemEditActivity extends XActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Read from the "cid" intent extra and sent with both the load and the save request.
     */
    private String customerId;
    private List<String> emptyList = new ArrayList<>();
    private List<FamilyMemberEntity.ResultBean.FamilyBean> familyList;
    private TimePickerView pickerView;
    FamilyMedEditAdapter familyAdapter;
    UserApi familyRepo;
    private ArrayList<ArrayList<String>> selectedGroups = new ArrayList<>();
    // Comma-separated ids of the members removed from the list
    private String removedIds = "";
    private RecyclerView recyclerList;


    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                FamilyMemberEntity.ResultBean.FamilyBean bean = new FamilyMemberEntity.ResultBean.FamilyBean();
                // A new row starts with age 999, gender 3 and no id, and is appended after the
                // last member.
                bean.setAge(999);
                bean.setGender(3);
                familyAdapter.addData(bean);
                // Shows the soft keyboard and pans the window so the focused field stays visible
                // while typing.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                break;
            case R.id.tv_edit:
                // Both JSON strings are built from the current row views before the request is
                // sent.
                String customerJson = buildCustomerJson();
                String familyJson = buildFamilyJson();
                saveFamily(customerJson, familyJson);
                break;
        }
    }

    /**
     * Posts the customer JSON, the member JSON and the removed ids for this customer. Success sets
     * RESULT_OK and closes the screen. A non-200 code shows the message, and a network error is
     * only logged, so in both cases the screen stays open.
     */
    private void saveFamily(String customerJson, String familyJson) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        map.put("customer", customerJson);
        map.put("save", familyJson);
        map.put("id", removedIds);
        familyRepo.saveFamilyEntry(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                FamilyMemberEntity familyEntity = new Gson().fromJson(response, FamilyMemberEntity.class);
                if (familyEntity.getCode() == 200) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(familyEntity.getMsg());
                }
            }
        }, map);
    }

    private String buildFamilyJson() {
        // Data index 0 holds the customer, so count is the number of family members. For a data
        // size of 3, count is 2 and the loop reads adapter positions 2 and 3, paired with items 1
        // and 2. With only the customer present, the result is "[]".
        int count = familyAdapter.getData().size() - 1;
        List<Map> members = new ArrayList<>();
        if (count > 0) {
            // Family rows follow the header view and the customer row
            for (int i = 0; i < count; i++) {
                // getViewByPosition returns null for a row that is not currently laid out. Such a
                // member is sent with only its id and the name stored in its item.
                TextView tvSex = (TextView) familyAdapter.getViewByPosition(recyclerList, i + 2, R.id.tv_sex);
                EditText tvName = (EditText) familyAdapter.getViewByPosition(recyclerList, i + 2, R.id.tv_name);
                TextView edAge = (TextView) familyAdapter.getViewByPosition(recyclerList, i + 2, R.id.tv_age);
                TextView tvRelationship = (TextView) familyAdapter.getViewByPosition(recyclerList, i + 2, R.id.tv_relationship);
                Map familyMap = new HashMap<>();
                FamilyMemberEntity.ResultBean.FamilyBean familyBean = null;
                if (familyAdapter.getData().size() > 1) {
                    // Item i + 1 matches adapter position i + 2 because the header view is not
                    // part of the data. A row from the add button carries no id, since none is set
                    // on it.
                    familyBean = familyAdapter.getItem(i + 1);
                    familyMap.put("id", familyBean.getId());
                }
                if (edAge != null) {
                    familyMap.put("age", edAge.getText().toString());
                }
                if (tvSex != null) {
                    String sex = tvSex.getText().toString();
                    // Only the label "男" maps to 0; any other text, including an empty one, maps
                    // to 1.
                    int gender = sex.equals("男") ? 0 : 1;
                    familyMap.put("gender", gender + "");
                }
                if (tvName != null) {
                    familyMap.put("name", tvName.getText().toString());
                } else {
                    familyMap.put("name", StringUtils.null2Length0(familyBean.getName()));
                }
                if (tvRelationship != null) {
                    familyMap.put("relation", tvRelationship.getText().toString());
                }
                members.add(familyMap);
            }
        }
        // Gson writes the maps as a JSON array with one object per member.
        return new Gson().toJson(members);
    }

    /**
     * Reads the customer row at adapter position 1. When that row is not laid out, age and gender
     * come from the stored "familyAge" and "familySex" preferences instead. The name is only
     * logged and is never sent.
     */
    private String buildCustomerJson() {
        TextView tvSex = (TextView) familyAdapter.getViewByPosition(recyclerList, 1, R.id.tv_sex);
        TextView edAge = (TextView) familyAdapter.getViewByPosition(recyclerList, 1, R.id.tv_age);
        TextView tvName = (TextView) familyAdapter.getViewByPosition(recyclerList, 1, R.id.tv_name);
        Map customerMap = new HashMap<>();
        if (tvSex != null) {
            boolean isMale = tvSex.getText().equals("男");
            int gender = isMale ? 0 : 1;
            LogUtils.i(tvSex.getText().toString());
            LogUtils.i(tvName.getText().toString());
            customerMap.put("age", edAge.getText().toString());
            customerMap.put("gender", gender + "");
        } else {
            customerMap.put("age", SPUtils.getInstance().getString("familyAge") + "");
            customerMap.put("gender", SPUtils.getInstance().getInt("familySex") + "");
        }
        return new Gson().toJson(customerMap);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("家庭成员");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("保存");

        customerId = getIntent().getStringExtra("cid");
        // Looks up the same id as the bound recycler field. Every method that reads row views uses
        // this reference.
        recyclerList = findViewById(R.id.recycler);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        familyAdapter = new FamilyMedEditAdapter(R.layout.item_family_member_edit);
        recyclerList.setAdapter(familyAdapter);
        familyRepo = new UserApi();
        // getItem and remove both treat position as an index into the adapter's data, so the
        // header does not shift it.
        familyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                FamilyMemberEntity.ResultBean.FamilyBean item = (FamilyMemberEntity.ResultBean.FamilyBean) adapter.getItem(position);
                // Each removal appends the id and a trailing comma: removing ids 5 and 9 gives
                // "5,9,". The string is sent as it stands.
                removedIds = removedIds + item.getId() + ",";
                familyAdapter.remove(position);
                LogUtils.i(removedIds);
            }
        });
        tvAdd.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.blue), getResources().getColor(R.color.blue), 10));

        // Loading comes after the adapter and its listener exist, because the response adds data
        // and a header to that adapter.
        loadFamily();
    }

    /**
     * Fetches the customer and family for customerId. A non-200 code shows the message, and a
     * network error is only logged; either way the list stays empty.
     */
    private void loadFamily() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", customerId);
        familyRepo.getFamilyMembers(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                FamilyMemberEntity familyEntity = new Gson().fromJson(response, FamilyMemberEntity.class);

                if (familyEntity.getCode() == 200) {
                    // The server's family list is changed in place. The customer is inserted at
                    // index 0 as a member bean with no id, and the whole list then becomes the
                    // adapter data. The row-reading methods rely on this order.
                    familyList = familyEntity.getResult().getFamily();

                    FamilyMemberEntity.ResultBean.CustomerBean customer = familyEntity.getResult().getCustomer();
                    FamilyMemberEntity.ResultBean.FamilyBean familyBean = new FamilyMemberEntity.ResultBean.FamilyBean();
                    familyBean.setName(customer.getName());
                    familyBean.setWeChatName(customer.getWebchatName());
                    familyBean.setAge(customer.getAge());
                    familyBean.setGender(customer.getGender());
                    familyList.add(0, familyBean);

                    familyAdapter.addData((Collection) familyList);

                    TextView view = new TextView(getApplicationContext());
                    // The header is a fixed 88dp centred text view. Once added, it takes adapter
                    // position 0 and shifts every row down by one.
                    view.setHeight(SizeUtils.dp2px(88.0F));
                    view.setGravity(Gravity.CENTER);
                    view.setBackground(getResources().getDrawable(R.mipmap.family_mem_bg));
                    // The header text uses the name unless StringUtils.isEmpty rejects it. It then tries
                    // the WeChat name under the same test, and otherwise uses the plain title.
                    if (StringUtils.isEmpty(customer.getName())) {
                        if (StringUtils.isEmpty(customer.getWebchatName())) {
                            view.setText("家庭成员");
                        } else {
                            view.setText(customer.getWebchatName() + "的家庭成员");
                        }
                    } else {
                        view.setText(customer.getName() + "的家庭成员");
                    }

                    familyAdapter.addHeaderView(view);
                } else {
                    ToastUtils.showShort(familyEntity.getMsg());
                }
            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member_edit;
    }

    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }
}
