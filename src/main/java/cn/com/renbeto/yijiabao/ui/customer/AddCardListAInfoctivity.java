/*
 * Shows one of three customer lists, chosen by the integer "type" extra: 0 for ID documents, 1 for
 * bank accounts, 2 for contact addresses. initData2 picks the title, the add-button label, the row
 * layout and the request URL, then runs the matching loader. Each loader posts the stored cid to
 * requestUrl, parses the JSON reply with fastjson, clears llList and inflates one row per result.
 * Row edit buttons and the add button start editor activities for a result. onActivityResult then
 * reloads the list for the current mode, so type, requestUrl and itemLayoutId are shared state
 * that later reloads depend on.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.BankTypeInfoEntity;
import cn.com.renbeto.yijiabao.entity.CardTypeInfoEntity;
import cn.com.renbeto.yijiabao.entity.ContactAddressEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddCardListAInfoctivity extends BaseActivity {
    /**
     * Views bound by AddCardListAInfoctivity_ViewBinding; they are usable only between binding and
     * unbind.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Chosen once in initData2 from type. The loaders read them on every call, including reloads
     * triggered from onActivityResult.
     */
    private String requestUrl;
    private int itemLayoutId;
    /**
     * 0 is ID documents, 1 is bank accounts, 2 is contact addresses. Any other value leaves the
     * title unset and loads nothing.
     */
    int type;

    /**
     * Posts the stored cid to requestUrl and rebuilds llList with one row per address in the
     * response's result list.
     */
    private void loadContactAddresses() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));

        RequestUtil.postMapTo(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
                // On failure the rows already shown stay as they were; only a short toast reports
                // it.
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                ContactAddressEntity addressEntity = JSON.parseObject(response, ContactAddressEntity.class);
                // Clearing first keeps a reload from appending copies of rows that are already
                // shown.
                llList.removeAllViews();
                for (int i = 0; i < addressEntity.getResult().size(); i++) {
                    View itemView = getLayoutInflater().inflate(itemLayoutId, null);
                    // Rows are filled and given an edit listener only in mode 2. In any other mode
                    // the inflated row is added unfilled.
                    if (type == 2) {
                        TextView tvName = itemView.findViewById(R.id.tv_name);
                        TextView tvNumber = itemView.findViewById(R.id.tv_number);
                        TextView tvEdit = itemView.findViewById(R.id.tv_edit);
                        TextView tvCode = itemView.findViewById(R.id.tv_code);
                        tvEdit.setBackground(CommonUtils.createGradientDrawable(getResources().getColor
                                (R.color.white), getResources().getColor(R.color.splitLine), 100));
                        tvName.setText(addressEntity.getResult().get(i).getLocation());
                        tvNumber.setText(addressEntity.getResult().get(i).getAddress());
                        tvCode.setText("邮编：" + addressEntity.getResult().get(i).getPostal());
                        // The click runs after the loop has moved on, so it needs its own
                        // effectively final copy of the index. For example, with i = 3 the fourth
                        // address is the one sent to the editor.
                        int finalI = i;
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the address editor with type 1 and the row's id, location,
                                // address and postal code. The id is turned into a String by
                                // concatenation. The request code 0 is not checked on return.
                                startActivityForResult(new Intent(AddCardListAInfoctivity.this,
                                        AddContactAddressActivity.class).putExtra("type", 1)
                                        .putExtra("id", "" + addressEntity.getResult().get(finalI).getId())
                                        .putExtra("location", addressEntity.getResult().get(finalI).getLocation())
                                        .putExtra("address", addressEntity.getResult().get(finalI).getAddress())
                                        .putExtra("code", addressEntity.getResult().get(finalI).getPostal()), 0);
                            }
                        });
                    }

                    llList.addView(itemView);
                }

            }
        }, map);

    }

    /**
     * Same flow as loadContactAddresses, but the rows come from the bank list nested inside
     * result, and every row is filled with no mode check.
     */
    private void loadBankList() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));

        RequestUtil.postMapTo(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                BankTypeInfoEntity bankTypeInfoEntity = JSON.parseObject(response,
                        BankTypeInfoEntity.class);
                llList.removeAllViews();
                // Iterates getResult().getCusBankList(), not result itself as the other two
                // loaders do.
                for (int i = 0; i < bankTypeInfoEntity.getResult().getCusBankList().size(); i++) {
                    View itemView = getLayoutInflater().inflate(itemLayoutId, null);
                    RelativeLayout llMain = (RelativeLayout) itemView.findViewById(R.id.ll_main);
                    llMain.setBackground(CommonUtils.createGradientDrawable(getResources().getColor
                            (R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 20));
                    TextView tvName = itemView.findViewById(R.id.tv_name);
                    TextView tvNumber = itemView.findViewById(R.id.tv_number);
                    TextView tvEdit = itemView.findViewById(R.id.tv_edit);
                    tvNumber.setText(bankTypeInfoEntity.getResult().getCusBankList().get(i).getBankAccount());
                    tvName.setText(bankTypeInfoEntity.getResult().getCusBankList().get(i).getBankName());
                    tvEdit.setBackground(CommonUtils.createGradientDrawable(getResources().getColor
                            (R.color.colorAccentNew), getResources().getColor(R.color.white), 100));
                    // Per-row index copy, for the same reason as in loadContactAddresses.
                    int finalI = i;
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the bank editor with type 1 and the row's id, account, bank
                            // code and bank name. Each value is concatenated into a String, so a
                            // null field arrives as the text "null".
                            startActivityForResult(new Intent(AddCardListAInfoctivity.this,
                                    AddBankInfoActivity.class).putExtra("type", 1)
                                    .putExtra("id", "" + bankTypeInfoEntity.getResult()
                                            .getCusBankList().get(finalI).getId())
                                    .putExtra("bankAccount", "" + bankTypeInfoEntity.getResult()
                                            .getCusBankList().get(finalI).getBankAccount())
                                    .putExtra("bankCode", "" + bankTypeInfoEntity.getResult().getCusBankList()
                                            .get(finalI).getBankCode())
                                    .putExtra("bankName", "" + bankTypeInfoEntity.getResult()
                                            .getCusBankList().get(finalI).getBankName()), 0);
                        }
                    });

                    llList.addView(itemView);
                }

            }
        }, map);

    }

    /**
     * Loads ID documents. Rows are filled when type is 0 or 1, and initData2 and onActivityResult
     * call this loader only in mode 0.
     */
    private void loadCardList() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));

        RequestUtil.postMapTo(requestUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.d(e);
                Toast.makeText(AddCardListAInfoctivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                CardTypeInfoEntity cardTypeInfoEntity = JSON.parseObject
                        (response, CardTypeInfoEntity.class);
                llList.removeAllViews();
                for (int i = 0; i < cardTypeInfoEntity.getResult().size(); i++) {
                    View itemView = getLayoutInflater().inflate(itemLayoutId, null);
                    // Any other mode would add the inflated row unfilled.
                    if (type == 0 || type == 1) {
                        RelativeLayout llMain = (RelativeLayout) itemView.findViewById(R.id.ll_main);
                        llMain.setBackground(CommonUtils.createGradientDrawable(getResources().getColor
                                (R.color.colorAccentNew), getResources().getColor(R.color.colorAccentNew), 20));
                        TextView tvName = itemView.findViewById(R.id.tv_name);
                        TextView tvNumber = itemView.findViewById(R.id.tv_number);
                        TextView tvEdit = itemView.findViewById(R.id.tv_edit);
                        tvNumber.setText(cardTypeInfoEntity.getResult().get(i).getIdCard());
                        tvName.setText(cardTypeInfoEntity.getResult().get(i).getName());
                        tvEdit.setBackground(CommonUtils.createGradientDrawable(getResources().getColor
                                (R.color.colorAccentNew), getResources().getColor(R.color.white), 100));
                        int finalI = i;
                        tvEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses request code 1, unlike the other editors. onActivityResult
                                // ignores the code, so the reload happens the same way.
                                startActivityForResult(new Intent(AddCardListAInfoctivity.this,
                                        AddCardInfoActivity.class).putExtra("type", 1)
                                        .putExtra("id", "" + cardTypeInfoEntity.getResult().get(finalI).getId())
                                        .putExtra("number", "" + cardTypeInfoEntity.getResult()
                                                .get(finalI).getIdCard())
                                        .putExtra("cardName", "" + cardTypeInfoEntity.getResult()
                                                .get(finalI).getName())
                                        .putExtra("cardType", "" + cardTypeInfoEntity.getResult()
                                                .get(finalI).getType()), 1);
                            }
                        });

                    }


                    llList.addView(itemView);
                }

            }
        }, map);

    }


    @Override
    protected int getLayoutId() {
        // The layout that holds the views the @BindView fields refer to.
        return R.layout.activity_add_card2_info;
    }

    @Override
    protected void initView2() {

    }


    /**
     * Reloads the current mode's list whenever any started activity returns, whatever the request
     * or result code, so a cancelled edit also triggers a fresh request. Example: with type 1,
     * returning from AddBankInfoActivity calls loadBankList, which refetches from queryBank and
     * rebuilds llList.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (type == 0) {
            loadCardList();
        } else if (type == 1) {
            loadBankList();
        } else if (type == 2) {
            loadContactAddresses();
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The right-hand icon is hidden in every mode.
        ivRight.setVisibility(View.GONE);
        // The default of 0 means an intent without the extra opens the ID document list.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvCenter.setText("添加证件信息");
            tvSave.setText(" +  添加证件信息");
            // Modes 0 and 1 share one row layout; mode 2 uses its own.
            itemLayoutId = R.layout.item_addinfo_cusnew;
            // requestUrl and itemLayoutId are set before the loader runs, because the request and
            // its callback read them.
            requestUrl = ApiUrls.CustomerApi.queryCerti;
            loadCardList();
        } else if (type == 1) {
            tvCenter.setText("添加银行信息");
            tvSave.setText(" +  添加银行信息");
            itemLayoutId = R.layout.item_addinfo_cusnew;
            requestUrl = ApiUrls.CustomerApi.queryBank;
            loadBankList();
        } else if (type == 2) {
            tvCenter.setText("添加联系地址");
            tvSave.setText(" +  添加联系地址");
            itemLayoutId = R.layout.item_addcona_cusnew;
            requestUrl = ApiUrls.CustomerApi.queryAddr;
            loadContactAddresses();
        }
    }


    @OnClick({R.id.iv_left, R.id.tv_save})
    public void onViewClicked(View view) {
        // Back closes the screen. The add button opens an empty editor for the current mode with
        // request code 0, and its return reloads the list through onActivityResult. In any other
        // mode the add button does nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_save:
                if (type == 0) {
                    ActivityUtils.startActivityForResult(AddCardListAInfoctivity.this, AddCardInfoActivity.class, 0);
                } else if (type == 1) {
                    ActivityUtils.startActivityForResult(AddCardListAInfoctivity.this, AddBankInfoActivity.class, 0);
                } else if (type == 2) {
                    startActivityForResult(new Intent(AddCardListAInfoctivity.this,
                            AddContactAddressActivity.class), 0);
                }

                break;
        }
    }


}
