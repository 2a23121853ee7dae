/*
 * Shows the detail of one insurance order. initData2 reads the order id from the launching intent,
 * makes the status bar transparent and posts a detail request. When the JSON reply has code 200,
 * the first main entry fills the fixed text views and every entry of the additional list becomes
 * an inflated row appended to llChild; any other code shows the server's message as a short toast.
 * The back button only finishes the activity, and the @BindView fields are what the response
 * callback writes into.
 */
package cn.com.renbeto.yijiabao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.XianZhongEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class XianZhoDetailActivity extends BaseActivity {
    /**
     * Taken from the intent extra "orderId" and sent as the only request parameter; it stays null
     * when the extra is absent.
     */
    private String orderId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.titbar)
    RelativeLayout titbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zu)
    TextView tvZu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_bzed)
    TextView tvBzed;
    @BindView(R.id.tv_bznx)
    TextView tvBznx;
    @BindView(R.id.tv_jfnx)
    TextView tvJfnx;
    @BindView(R.id.tv_njbf)
    TextView tvNjbf;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ll_child)
    LinearLayout llChild;

    @Override
    public void initData2(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        // The request is started only from here, so llChild receives its rows once per activity
        // instance.
        loadDetail();
    }

    private void loadDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // postMapTo sends the map to the queryInsDetail endpoint, and the answer arrives in one of
        // the two callbacks below.
        RequestUtil.postMapTo(ApiUrls.CustomerApi.queryInsDetail, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only the exception message is passed to LogUtils.e. No view is updated, so
                // the screen keeps its layout defaults.
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                // The raw body is logged before parsing so a reply that does not match
                // XianZhongEntity can still be inspected.
                LogUtils.d(response);
                XianZhongEntity insuranceEntity = new Gson().fromJson(response, XianZhongEntity.class);
                // Only code 200 counts as success; a reply with code 500, for example, skips every
                // view update and shows its msg field as a toast.
                if (insuranceEntity.getCode() == 200) {
                    // The main list and the additional list are each checked for null and for
                    // emptiness on their own, so a reply may fill the main views, add rows, do
                    // both or do neither.
                    if (insuranceEntity.getResult().getMainIns() != null) {

                        if (insuranceEntity.getResult().getMainIns().size() > 0) {
                            // Only the first main entry is displayed; any further entries in
                            // mainIns are ignored.
                            XianZhongEntity.ResultBean.MainInsBean mainInsBean = insuranceEntity.getResult().getMainIns().get(0);
                            tvName.setText(mainInsBean.getInsName());
                            // Each line is a fixed label and a run of spaces followed by the
                            // entity's value, concatenated with no formatting.
                            tvBzed.setText("保障额度        " + mainInsBean.getAmount());
                            tvBznx.setText("保障年限        " + mainInsBean.getCoveragePeriod());
                            tvJfnx.setText("缴费年限        " + mainInsBean.getCharrgePeriod());
                            tvNjbf.setText("年缴保费        " + mainInsBean.getPrem());
                        }
                    }
                    if (insuranceEntity.getResult().getAddInsList() != null) {
                        if (insuranceEntity.getResult().getAddInsList().size() > 0) {
                            // One row per additional entry; these entries reuse the MainInsBean
                            // type, so the same getters fill the row's five text fields.
                            for (int i = 0; i < insuranceEntity.getResult().getAddInsList().size(); i++) {
                                View view = getLayoutInflater().inflate(R.layout.item_insur_person, null);
                                TextView tvFjName = view.findViewById(R.id.tv_fj_name);
                                TextView tvBzedFj = view.findViewById(R.id.tv_bzed_fj);
                                TextView tvBznxFj = view.findViewById(R.id.tv_bznx_fj);
                                TextView tvJfnxFj = view.findViewById(R.id.tv_jfnx_fj);
                                TextView tvNjbfFj = view.findViewById(R.id.tv_njbf_fj);
                                TextView tvFj = view.findViewById(R.id.tv_fj);
                                ImageView ivImg = view.findViewById(R.id.iv_img);
                                XianZhongEntity.ResultBean.MainInsBean mainInsBean = insuranceEntity.getResult().getAddInsList().get(i);
                                tvFjName.setText(mainInsBean.getInsName());
                                tvBzedFj.setText("保障额度        " + mainInsBean.getAmount());
                                tvBznxFj.setText("保障年限        " + mainInsBean.getCoveragePeriod());
                                tvJfnxFj.setText("缴费年限        " + mainInsBean.getCharrgePeriod());
                                tvNjbfFj.setText("年缴保费        " + mainInsBean.getPrem());
                                // The index picks the row's picture and flag icon: indices 1 to 4
                                // each get their own pair, while index 0 and any index above 4
                                // match no case and keep the images declared in item_insur_person.
                                // For example, three entries give a default row, then the pair for
                                // 1, then the pair for 2.
                                switch (i) {
                                    case 1:
                                        ivImg.setImageResource(R.drawable.icon_fjx_ys);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fjx_flag2), null, null, null);
                                        break;
                                    case 2:
                                        ivImg.setImageResource(R.drawable.icon_fjx_gx);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fjx_flag3), null, null, null);
                                        break;
                                    case 3:
                                        ivImg.setImageResource(R.drawable.icon_fjx_aq2);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fjx_flag4), null, null, null);
                                        break;
                                    case 4:
                                        ivImg.setImageResource(R.drawable.icon_fjx_ys2);
                                        tvFj.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_fjx_flag5), null, null, null);
                                        break;
                                }
                                // Rows are appended after whatever llChild already holds, in list
                                // order.
                                llChild.addView(view);
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(insuranceEntity.getMsg());
                }
            }
        }, map);
    }


    /**
     * Bound to iv_back; closes this screen without setting a result.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initView2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xian_zho_detail;
    }
}
