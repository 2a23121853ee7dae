/*
 * Shows one customer's profile for the id stored under "cid". Each time the activity starts,
 * initView2 asks DataPresenter to load customerQuery, and the reply arrives as a JSON string in
 * showResult. showResult fills the text views and hides rows whose value is empty or zero.
 * initData2 wires the back arrow and a 200-character counter for the remark field. Clicks open the
 * edit screen, or a card, bank or address list selected by an int "type" extra.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CusInfoNewEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(presenter = DataPresenter.class)
public class CustomerInfoNewActivity extends BaseActivity<DataPresenter> implements DataView {

    @BindView(R.id.toolBar)
    Toolbar mToolBar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_edit_compelte)
    TextView tvEditCompelte;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Although declared as TextView, this view takes the text watcher and input filters set in
     * initData2.
     */
    @BindView(R.id.et_bz)
    TextView etBz;
    @BindView(R.id.rl_wx_head)
    RelativeLayout rl_wx_head;
    @BindView(R.id.rl_wx_name)
    RelativeLayout rl_wx_name;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_bz)
    RelativeLayout rl_bz;
    @BindView(R.id.rl_email)
    RelativeLayout rl_email;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_band)
    TextView tvBand;

    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.rl_bank)
    RelativeLayout rlBank;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;

    @BindView(R.id.rl_nsr)
    RelativeLayout rl_nsr;
    @BindView(R.id.rl_height)
    RelativeLayout rl_height;
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;

    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.rl_idcard)
    RelativeLayout rl_idcard;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_info_new;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etBz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the characters left. For example, 150 characters gives "50/
                // 200", and anything over 200 shows "0/200".
                if (s.toString().length() <= 200) {
                    tvCount.setText((200 - s.toString().length()) + "/ " + 200);
                } else {
                    tvCount.setText("0/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The emoji filter runs first and the length filter then cuts input at 200 characters.
        etBz.setFilters(new InputFilter[]{CommonUtils.emojiFilter(), new InputFilter.LengthFilter(200)});

    }

    @Override
    public void showResult(String result) {
        LogUtils.e(result);
        // The reply is parsed straight into ResultBean, so the string must hold the bean's fields
        // at its top level.
        CusInfoNewEntity.ResultBean entity = JSON.parseObject(result, CusInfoNewEntity.ResultBean.class);

        tvWxName.setText(entity.getNickName());
        tvName.setText(entity.getName());

        // A sex value of "0" shows the first label, and every other value, including null, shows
        // the second.
        tvSex.setText("0".equals(entity.getSex()) ? "男" : "女");
        tvBirthday.setText(entity.getBirthday());
        tvPhone.setText(entity.getMobile());
        tvEmail.setText(entity.getEmail());
        // Income, height and weight are concatenated with "", so they show as numbers. A value of
        // 0 hides its row further down.
        tvPrice.setText(entity.getIncome() + "");
        tvHeight.setText(entity.getHeight() + "");
        tvWeight.setText(entity.getWeight() + "");
        // For each count, 0 shows a prompt to add one. Card and bank counts get a unit suffix; the
        // address count is shown bare.
        if (entity.getCertiCount() == 0) {
            tvCard.setText("去添加");
        }else {
            tvCard.setText(entity.getCertiCount()+"张");
        }

        if (entity.getAddressCount() == 0) {
            tvAddress.setText("去添加");
        } else {
            tvAddress.setText(entity.getAddressCount() + "");
        }
        if (entity.getBankCount() == 0) {
            tvBand.setText("去添加");
        }else {
            tvBand.setText(entity.getBankCount()+"张");
        }

        // The ID-card row is shown only when a certificate code is present.
        if (!StringUtils.isEmpty(entity.getCertiCode())){
            rl_idcard.setVisibility(View.VISIBLE);
            tv_idcard.setText(entity.getCertiCode());

        }else {
            rl_idcard.setVisibility(View.GONE);
        }



        if (StringUtils.isEmpty(entity.getImg())){

            rl_wx_head.setVisibility(View.GONE);
        }else {
            rl_wx_head.setVisibility(View.VISIBLE);
            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so the image at this URL
            // is loaded again each time. CircleTransform crops it for the round avatar.
            Picasso.get().load(entity.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE).transform(new CircleTransform()).into(ivHeadimage);


        }


        //如果收入==0则隐藏收入
        if (entity.getIncome() == 0) {
            rl_nsr.setVisibility(View.GONE);
        }else {
            rl_nsr.setVisibility(View.VISIBLE);
        }

        // Height and weight rows follow the same rule as income: a value of 0 hides the row.
        if (entity.getHeight() == 0) {
            rl_height.setVisibility(View.GONE);
        }else {
            rl_height.setVisibility(View.VISIBLE);
        }

        if (entity.getWeight() == 0) {
            rl_weight.setVisibility(View.GONE);
        }else {
            rl_weight.setVisibility(View.VISIBLE);
        }

        //如果备注为空则隐藏
        if (StringUtils.isEmpty(entity.getRemark())) {
            rl_bz.setVisibility(View.GONE);
        }else {
            rl_bz.setVisibility(View.VISIBLE);
            // Setting the remark also fires the text watcher, so the counter updates to match it.
            etBz.setText(entity.getRemark());
        }

        //微信昵称
        if (StringUtils.isEmpty(entity.getNickName())) {
            rl_wx_name.setVisibility(View.GONE);
        }else {
            rl_wx_name.setVisibility(View.VISIBLE);
        }


        //邮箱
        if (StringUtils.isEmpty(entity.getEmail())) {
            rl_email.setVisibility(View.GONE);
        }else {
            rl_email.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showList(List<?> list) {
    }

    @Override
    protected void initView2() {
        // Uses the same stored "cid" key as the customer lists, so this screen shows whichever
        // customer was selected last.
        Map<String, String> map = new HashMap<>();
        map.put("cid", SPUtils.getInstance().getString("cid"));
        getPresenter().loadResult(ApiUrls.CustomerApi.customerQuery, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // The profile is requested again on every onStart, so data changed on the screens opened
        // below shows on return.
        initView2();
    }

    @OnClick({R.id.tv_edit_compelte, R.id.rl_card, R.id.rl_bank, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_compelte:
                ActivityUtils.startActivity(EditCustomer2Activity.class);
                break;

            case R.id.rl_address:
                // The "type" extra selects the list: 0 for cards, 1 for bank accounts, 2 for
                // addresses.
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 2));
                break;
            case R.id.rl_bank:

                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 1));
                break;

            case R.id.rl_card:
                ActivityUtils.startActivity(new Intent(this, AddCardListAInfoctivity.class).putExtra("type", 0));
                break;


        }
    }

}
