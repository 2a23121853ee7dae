/*
 * Shows a checkable list of honors on which the broker toggles server-defined honors and their own
 * custom ones, then saves the selection. loadHonors fetches the server list, pre-checks entries
 * whose names match the comma-separated "sysHonorName" extra and appends the "cusHonorName" names
 * as checked custom rows. Two maps keyed by list position as a string hold the current picks:
 * server ids in sysHonorMap and custom names in cusHonorMap. sysHonorCount marks where server rows
 * end and custom rows begin. On save, both maps are joined into comma-terminated strings and
 * posted together.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.HonorListResponse;
import cn.com.renbeto.yijiabao.ui.eva.bean.SummaryBean;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PlannerEditHonorActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.add_new)
    LinearLayout add_new;

    /**
     * Read from the intent but not consulted anywhere else in this class.
     */
    int type;
    EditTagAdapter adapter;
    /**
     * Names from the intent extras after splitting on commas, used only to pre-check and pre-fill
     * rows in loadHonors.
     */
    private String[] sysHonorNames;
    private String[] cusHonorNames;
    private String sysHonorName, cusHonorName;

    /**
     * Server rows first, then custom rows; it stays null until loadHonors succeeds, which gates
     * saving.
     */
    public List<HonorListResponse.HonorItem> honorList;
    /**
     * Size of the server list before custom rows are appended; positions below it are server
     * honors.
     */
    private int sysHonorCount;
    private String sysHonorIds = "";

    /**
     * Position string to honor id for checked server rows, e.g. "2" -> "17".
     */
    Map<String, String> sysHonorMap = new HashMap<>();
    /**
     * Position string to honor name for checked custom rows.
     */
    Map<String, String> cusHonorMap = new HashMap<>();
/**
 * Replaced by each showAddHonorDialog call; the dialog's confirm handler reads the current
 * instance.
 */
EditText customEdit;
    @Override
    protected void initView2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planner_edit_tag;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        sysHonorName = getIntent().getStringExtra("sysHonorName");
        cusHonorName = getIntent().getStringExtra("cusHonorName");
        // The arrays stay null unless the extras pass the StringUtils.isEmpty check; loadHonors tests them for
        // null.
        if (!StringUtils.isEmpty(sysHonorName)) {
            sysHonorNames = sysHonorName.split(",");

        }
        if (!StringUtils.isEmpty(cusHonorName)) {
            cusHonorNames = cusHonorName.split(",");

        }


        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditTagAdapter(R.layout.item_edit_tag);
        mRecyclerView.setAdapter(adapter);


        // Toggles the tapped row and redraws the whole list with notifyDataSetChanged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field, so the outer instance is reached
                // through PlannerEditHonorActivity.this.
                HonorListResponse.HonorItem entity = (HonorListResponse.HonorItem) adapter.getItem(position);
                entity.setChecked(!entity.isChecked());
                PlannerEditHonorActivity.this.adapter.notifyDataSetChanged();
                if (entity.isChecked()) {
                    // Server items record their id; custom items, placed after them, record their name.
                    if (position < sysHonorCount) {
                        // With sysHonorCount 3, tapping position 1 stores "1" -> that item's id;
                        // tapping position 4 goes to the custom branch instead.
                        sysHonorMap.put(position + "", entity.getId() + "");//选中的荣誉 添加到map;
                    } else {//是自定义里的
                        cusHonorMap.put(position + "", entity.getName() + "");//选中的自定义荣誉 添加到map;

                    }

                } else {// item取消
                    // A position lives in only one map, so removing it from both clears it without
                    // testing which kind it was.
                    sysHonorMap.remove( position + "");
                    cusHonorMap.remove( position + "");
                }
                LogUtils.e("onItemClick-Map" + "position" + position);


            }
        });

        // Runs last, after the adapter and its listener exist, because its callback fills the
        // adapter.
        loadHonors();

    }

    @OnClick({R.id.iv_left, R.id.tv_right,R.id.add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.add_new:
                showAddHonorDialog();
                    break;
            case R.id.tv_right:
                // Reset before rebuilding so repeated saves do not pile up ids from earlier taps.
                sysHonorIds = "";
                for (String key : sysHonorMap.keySet()) {
                    // Joins with a trailing comma in HashMap iteration order, not list order; ids
                    // 5 and 9 give "5,9," or "9,5,".
                    sysHonorIds += sysHonorMap.get(key) + ",";
                }
                // Overwrites the extra's value, so only names currently in cusHonorMap are sent.
                cusHonorName = "";
                for (String key : cusHonorMap.keySet()) {
                    cusHonorName += cusHonorMap.get(key) + ",";
                }

                // Both strings are sent once the list has loaded; an empty string leaves no honors
                // of that kind.
                if (honorList != null) {
                    submitHonor(cusHonorName);
                }

                break;
        }
    }


    /**
     * Posts the joined server ids as "honorName" and the custom names as "customName" to the honor
     * update endpoint.
     */
    private void submitHonor(String cusName) {
        EvaApi evaApi = new EvaApi();
        Map<String, String> params = new HashMap<>();
        params.put("honorName", sysHonorIds);
        params.put("customName", cusName);

        evaApi.postBodyToUrl(ApiPaths.AnchorUrls.updateHonorNameUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; the screen stays open.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                SummaryBean data = new Gson().fromJson(response, SummaryBean.class);

                // The reply is read as a SummaryBean: a score of 200 closes the screen, and any
                // other value shows its name field in a toast.
                if (data.getScore() == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(data.getName());
                }
            }
        }, params);
    }

    private void submitAndAddHonor(String cusName) {
        EvaApi evaApi = new EvaApi();
        Map<String, String> params = new HashMap<>();
        params.put("honorName", sysHonorIds);
        params.put("customName", cusName);

        evaApi.postBodyToUrl(ApiPaths.AnchorUrls.updateHonorNameUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                honorList = new ArrayList<>();
                SummaryBean data = new Gson().fromJson(response, SummaryBean.class);

                if (data.getScore() == 200) {
                    HonorListResponse.HonorItem entity = new HonorListResponse.HonorItem();
                    entity.setName(customEdit.getText().toString());
                    entity.setChecked(true);
                    adapter.addData(entity);
                } else {
                    ToastUtils.showShort(data.getName());
                }
            }
        }, params);
    }

    /**
     * Fetches the honor list with the token request and, on code 200, rebuilds the rows and both
     * maps from the intent's names.
     */
    private void loadHonors() {
        EvaApi commonApi = new EvaApi();
        commonApi.postTokenToUrl(ApiPaths.AnchorUrls.honorListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                HonorListResponse data = new Gson().fromJson(response, HonorListResponse.class);
                if (data.getCode() == 200) {

                    honorList = data.getData();
                    // Taken before custom rows are appended, so it counts server rows only.
                    sysHonorCount = honorList.size();

                    // Compares each server name with every name from the extra; a matching row is
                    // checked and its id recorded under its index, e.g. a match at index 2 with id
                    // 17 puts "2" -> "17".
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (sysHonorNames != null && sysHonorNames.length > 0) {
                            for (int j = 0; j < sysHonorNames.length; j++) {
                                if (data.getData().get(i).getName().equals(sysHonorNames[j])) {
                                    data.getData().get(i).setChecked(true);
                                    sysHonorMap.put(i + "", data.getData().get(i).getId() + "");
                                    LogUtils.e("getData-Map" + "position" + i);
                                }
                            }
                        }

                    }

                    // Custom names from the extra are appended as checked rows whatever the server
                    // list holds, so a name in both lists yields two rows.
                    if (cusHonorNames!=null&&cusHonorNames.length > 0) {
                        for (int i = 0; i < cusHonorNames.length; i++) {
                            HonorListResponse.HonorItem entity = new HonorListResponse.HonorItem();
                            entity.setName(cusHonorNames[i]);
                            entity.setChecked(true);

                            // Keyed by the size before the add, which equals the index the row
                            // takes: with 3 server rows, custom names "A" and "B" get keys "3" and
                            // "4".
                            cusHonorMap.put(honorList.size() + "", cusHonorNames[i] + "");//自定义荣誉 添加到map;

                            honorList.add(entity);

                        }
                    }

                    // Hands the combined list to the adapter; later addData calls append to the
                    // list the adapter now holds.
                    adapter.setNewData(honorList);


                } else {
                    // On a non-200 code honorList stays null, so the save button sends nothing.
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }

    /**
     * Builds a fresh input capped at 30 characters with the honor filter, and on confirm appends
     * the text as a checked custom row.
     */
    private void showAddHonorDialog() {
        customEdit = new EditText(this);
        customEdit.setFilters(new InputFilter[]{CommonUtils.honorInputFilter(), new InputFilter.LengthFilter(30)});
        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        customizeDialog.setTitle("请输入荣誉称号");
        customizeDialog.setView(customEdit);
        customizeDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is appended to cusHonorName with a trailing comma.
                        cusHonorName = cusHonorName + customEdit.getText().toString() + ",";
                        // Keyed by the position the new item takes, the same way loadHonors keys custom entries.
                        cusHonorMap.put(adapter.getItemCount() + "", customEdit.getText().toString() + "");//新的自定义荣誉 添加到map;
                        HonorListResponse.HonorItem entity = new HonorListResponse.HonorItem();
                        entity.setName(customEdit.getText().toString());
                        entity.setChecked(true);
                        adapter.addData(entity);

                    }
                }).show();
    }

    /**
     * Inner, non-static adapter so convert can use the activity's resources through the adapter's
     * context.
     */
    public class EditTagAdapter extends BaseQuickAdapter<HonorListResponse.HonorItem, BaseViewHolder> {

        public EditTagAdapter(int layoutResId) {
            super(layoutResId);
        }


        @Override
        protected void convert(BaseViewHolder helper, HonorListResponse.HonorItem item) {
            int ff4338 = mContext.getResources().getColor(R.color.color_ff4338);
            int checkColor;
            if (item.isChecked()) {
                checkColor = ff4338;
            } else {
                int _333333 = mContext.getResources().getColor(R.color.color_333333);
                checkColor = _333333;
            }
            helper.setChecked(R.id.check, item.isChecked())
                    .setTextColor(R.id.tv, checkColor)
                    .setText(R.id.tv, item.getName())
                    .setGone(R.id.iv, item.isChecked());

        }

    }

}
