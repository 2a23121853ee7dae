/*
 * Lets the user pick which certificates to show, from a server-supplied list plus names they type
 * in, and saves the choice. initData2 reads the current selection from the intent, sets up the
 * list and calls loadCertList, which marks matching server items and appends the custom names
 * after them. Two maps keyed by list position, as strings, track the ticked items: server items
 * map to their id, custom items to their name. Taps and the add dialog update these maps, and the
 * save button joins them into comma-terminated strings and posts them.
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
import cn.com.renbeto.yijiabao.ui.eva.bean.CertListResponse;
import cn.com.renbeto.yijiabao.ui.eva.bean.ScoreBean;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PlannerEditCerActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.add_new)
    LinearLayout add_new;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Server items first, custom items after them; stays null until the list request succeeds,
     * which gates saving.
     */
    public List<CertListResponse.CertItem> certItems;
    /**
     * Number of server items, the position boundary used to tell server rows from custom rows.
     */
    private int sysCertCount;

    /**
     * Comma-terminated ids of the ticked server items, rebuilt on every save; e.g. ids 3 and 7
     * give "3,7,".
     */
    private String selectedSysCerIds = "";

    private String sysCerName;
    private String cusCerName;
    private String[] sysCerNames;
    private String[] cusCerNames;
    /**
     * Read from the "type" extra, 0 when absent.
     */
    int certType;

    EditText certInput;
    EditTagAdapter adapter;

    /**
     * Both maps use the row position as key, so a position is in at most one of them: server rows
     * are below sysCertCount, custom rows at or above it.
     */
    Map<String, String> selectedSysMap = new HashMap<>();
    Map<String, String> customCerMap = new HashMap<>();

    /**
     * Posts the selected ids plus customName and closes the screen when the score is 200. Any
     * other score passes the returned name to ToastUtils.showShort.
     */
    private void submitCerts(String customName) {
        // The callback compares the parsed score with 200 and finishes or shows the returned name
        // accordingly.
        EvaApi api = new EvaApi();
        Map<String, String> map = new HashMap<>();
        map.put("certName", selectedSysCerIds);
        map.put("customName", customName);

        api.postBodyToUrl(ApiPaths.AnchorUrls.updateCertNameUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败");
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);

                ScoreBean scoreBean = new Gson().fromJson(response, ScoreBean.class);

                if (scoreBean.getScore() == 200) {
                    finish();
                } else {
                    ToastUtils.showShort(scoreBean.getName());
                }

            }
        }, map);
    }

    /**
     * Posts the same body as submitCerts, but never closes the screen; it shows the returned name
     * only when the score is not 200.
     */
    private void validateCert(String customName) {
        EvaApi api = new EvaApi();
        Map<String, String> map = new HashMap<>();
        map.put("certName", selectedSysCerIds);
        map.put("customName", customName);

        api.postBodyToUrl(ApiPaths.AnchorUrls.updateCertNameUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {

                LogUtils.d(response);
                // Replaces certItems with an empty list whenever a response arrives.
                certItems = new ArrayList<>();

                ScoreBean scoreBean = new Gson().fromJson(response, ScoreBean.class);

                if (scoreBean.getScore() != 200) {
                    ToastUtils.showShort(scoreBean.getName());
                }
            }
        }, map);
    }

    /**
     * Sends the token-only request for the server list; a non-200 code shows the server's message
     * and leaves the list and maps as they were.
     */
    private void loadCertList() {
        EvaApi api = new EvaApi();
        api.postTokenToUrl(ApiPaths.AnchorUrls.certListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                CertListResponse certListResponse = new Gson().fromJson(response, CertListResponse.class);

                if (certListResponse.getCode() == 200) {
                    certItems = certListResponse.getData();
                    // Taken before custom items are appended, so it counts only server items.
                    sysCertCount = certItems.size();

                    // pre-select the system certificates passed in by the caller
                    for (int i = 0; i < certListResponse.getData().size(); i++) {
                        if (sysCerNames != null && sysCerNames.length > 0) {
                            for (int l = 0; l < sysCerNames.length; l++) {
                                // Matching is by exact name: with sysCerNames {"A","B"} and server
                                // items [A id 3, C id 5, B id 7], positions 0 and 2 are ticked and
                                // selectedSysMap becomes {"0":"3","2":"7"}.
                                if (certListResponse.getData().get(i).getName().equals(sysCerNames[l])) {
                                    certListResponse.getData().get(i).setChecked(true);

                                    selectedSysMap.put("" + i, "" + certListResponse.getData().get(i).getId());

                                    LogUtils.e("getData-Mapposition" + i);
                                }
                            }
                        }
                    }

                    // append the custom certificates after the system ones
                    if (cusCerNames != null && cusCerNames.length > 0) {
                        for (int i = 0; i < cusCerNames.length; i++) {
                            CertListResponse.CertItem certItem = new CertListResponse.CertItem();
                            certItem.setName(cusCerNames[i]);
                            certItem.setChecked(true);
                            // The key is the size before the add, which is the index the new item
                            // gets; with three server items, a first custom name "X" is stored
                            // under "3".
                            customCerMap.put("" + certItems.size(), cusCerNames[i]);

                            certItems.add(certItem);
                        }
                    }
                    // Hands the full list to the adapter in one go, so the pre-checked states show
                    // on first draw.
                    adapter.setNewData(certItems);

                } else {
                    ToastUtils.showShort(certListResponse.getMsg());
                }
            }
        });
    }

    private void showAddCertDialog() {
        certInput = new EditText(this);
        // Blocks spaces through CommonUtils.noSpaceFilter and caps each entry at 30 characters.
        certInput.setFilters(new InputFilter[]{CommonUtils.noSpaceFilter(), new InputFilter.LengthFilter(30)});

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入证书").setView(certInput);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // What is sent on save comes from customCerMap, since the save handler rebuilds
                // cusCerName from that map.
                cusCerName = cusCerName + certInput.getText().toString() + ",";
                // Keyed by the position the new item takes, the same position scheme used in
                // loadCertList.
                customCerMap.put("" + adapter.getData().size(), certInput.getText().toString());

                CertListResponse.CertItem certItem = new CertListResponse.CertItem();

                certItem.setName(certInput.getText().toString());
                certItem.setChecked(true);

                // The new item is checked and appended, so it appears at the end, after the server
                // items.
                adapter.addData(certItem);
            }
        }).show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planner_edit_tag;
    }

    @Override
    protected void initView2() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Both strings are rebuilt from the maps at save time, so they reflect the current
                // ticks; HashMap iteration means their order need not follow list order.
                selectedSysCerIds = "";

                // custom entries have no id and map to "null", so they are skipped here
                for (String key : selectedSysMap.keySet()) {
                    if (!"null".equals(selectedSysMap.get(key))) {
                        selectedSysCerIds = selectedSysCerIds + selectedSysMap.get(key) + ",";
                    }

                }

                cusCerName = "";
                for (String key : customCerMap.keySet()) {
                    // Each custom name gets a trailing comma, e.g. "X," for one name, and "" when
                    // none is ticked.
                    cusCerName = cusCerName + customCerMap.get(key) + ",";
                }

                // Both strings are sent once the list has loaded; an empty string leaves no
                // certificates of that kind.
                if (certItems != null) {
                    submitCerts(cusCerName);
                }

                break;
            case R.id.add_new:
                showAddCertDialog();

                break;
        }
    }

    @Override
    public void initData2(Bundle bundle) {
        // The extras carry the screen title and the current selections as comma-separated names.
        String title = getIntent().getStringExtra("title");
        certType = getIntent().getIntExtra("type", 0);
        sysCerName = getIntent().getStringExtra("sysCerName");
        cusCerName = getIntent().getStringExtra("cusCerName");

        // An empty or absent string leaves the array null, and loadCertList then skips
        // preselection or custom rows.
        if (!StringUtils.isEmpty(sysCerName)) {
            sysCerNames = sysCerName.split(",");
        }

        if (!StringUtils.isEmpty(cusCerName)) {
            cusCerNames = cusCerName.split(",");
        }

        tvCenter.setText(title);
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EditTagAdapter(R.layout.item_edit_tag);

        mRecyclerView.setAdapter(adapter);

        // Toggles the tapped item, redraws the list, then records or drops its position in the
        // maps.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CertListResponse.CertItem certItem = (CertListResponse.CertItem) adapter.getItem(position);
                certItem.setChecked(!certItem.isChecked());
                PlannerEditCerActivity.this.adapter.notifyDataSetChanged();

                if (certItem.isChecked()) {
                    // Server items record their id; custom items, placed after them, record their name.
                    if (position < sysCertCount) {
                        selectedSysMap.put("" + position, "" + certItem.getId());
                    } else {//拓展证书
                        customCerMap.put("" + position, "" + certItem.getName());
                    }

                } else {
                    // Removing from both maps is harmless because the key exists in at most one of
                    // them.
                    selectedSysMap.remove("" + position);
                    customCerMap.remove("" + position);
                }
                LogUtils.e("onItemClick-Mapposition" + position);
            }
        });

        // Called last, so that adapter exists when the response arrives and calls setNewData.
        loadCertList();
    }

    public class EditTagAdapter extends BaseQuickAdapter<CertListResponse.CertItem, BaseViewHolder> {

        public EditTagAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertListResponse.CertItem item) {
            // Checked items show in the color_ff4338 color and unchecked ones in color_333333; the
            // check box and the iv view follow the same flag.
            int textColor = mContext.getResources().getColor(R.color.color_ff4338);

            if (!item.isChecked()) {
                textColor = mContext.getResources().getColor(R.color.color_333333);
            }

            helper.setChecked(R.id.check, item.isChecked())
                    .setTextColor(R.id.tv, textColor)
                    .setText(R.id.tv, item.getName())
                    .setGone(R.id.iv, item.isChecked());
        }

    }
}
