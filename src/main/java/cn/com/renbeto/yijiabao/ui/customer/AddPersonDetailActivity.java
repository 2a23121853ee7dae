/*
 * Shows one broker's profile fetched from ApiUrls.CustomerApi.queryMyAddBrokerInfo and lets the
 * user open a remark popup. initData2 sets the title from the stored "addPersonName", and
 * initView2 sends the request and fills the bound views from the Gson-parsed
 * AddPersonDetailEntity. Tapping tv_edit opens AddRemarkPopup and registers remarkListener for the
 * "addRemark" notification, which reruns initView2 so the refreshed remark appears. onDestroy
 * removes that listener.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.AddPersonDetailEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.pop.AddRemarkPopup;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.sample.notificatonlibrary.notification.NotificationCenter;
import com.sample.notificatonlibrary.notification.NotificationListener;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Read-only view of one broker's details. The broker id sent is the value SPUtils.getInstance().getString gives for
 * "inviteBrokerId".
 */
public class AddPersonDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    @Override
    public void initData2(Bundle savedInstanceState) {
        tvCenter.setText(SPUtils.getInstance().getString("addPersonName") + "的信息");
        // The right toolbar icon is hidden; onViewClicked handles only iv_left and tv_edit.
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initView2() {
        // Each call builds a fresh request map, which lets remarkListener reuse this method as a
        // refresh.
        Map<String, String> param = new HashMap<>();
        param.put("brokerId", SPUtils.getInstance().getString("inviteBrokerId"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.queryMyAddBrokerInfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures are only logged; the views keep their current text.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Gson maps the whole body onto AddPersonDetailEntity; the getters used below
                // depend on that class matching the response fields.
                AddPersonDetailEntity addPersonDetaiEntity = new Gson().fromJson(response, AddPersonDetailEntity.class);
                // Only code 200 fills the views. Any other code hands msg to ToastUtils.showShort and leaves the
                // fields as they were.
                if (addPersonDetaiEntity.getCode() == 200) {
                    tvNickname.setText(addPersonDetaiEntity.getResult().getNickName());
                    name.setText(addPersonDetaiEntity.getResult().getName());
                    phone.setText(addPersonDetaiEntity.getResult().getMobile());
                    tvDate.setText(addPersonDetaiEntity.getResult().getTime());
                    tvAddress.setText(addPersonDetaiEntity.getResult().getPractisingArea());
                    tvCompany.setText(addPersonDetaiEntity.getResult().getCompany());
                    // The avatar is loaded only when StringUtils.isEmpty rejects the image value. Otherwise
                    // ivHeadimage keeps whatever the layout gives it.
                    if (!StringUtils.isEmpty(addPersonDetaiEntity.getResult().getImg())) {
                        Picasso.get().load(addPersonDetaiEntity.getResult().getImg()).transform(new CircleTransform()).into(ivHeadimage);
                    }
                    tvRemark.setText(addPersonDetaiEntity.getResult().getRemark());
                } else {
                    ToastUtils.showShort(addPersonDetaiEntity.getMsg());
                }
            }
        }, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires onViewClicked. Until it returns,
        // those fields are null, so code that touches them has to run after it.
        ButterKnife.bind(this);
    }

    /**
     * Ignores both key and value and refetches everything through initView2, so the remark text is
     * reloaded from the server.
     */
    NotificationListener<String> remarkListener = new NotificationListener<String>() {
        @Override
        public void onNotify(String key, String value) {
            initView2();
        }
    };

    @OnClick({R.id.iv_left, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                AddPersonDetailActivity.this.finish();
                break;
            case R.id.tv_edit:
                // autoOpenSoftInput raises the keyboard when the popup shows, and
                // enableDrag(false) keeps the popup from being dragged.
                new XPopup.Builder(this).autoOpenSoftInput(true).enableDrag(false).asCustom(new AddRemarkPopup(AddPersonDetailActivity.this)).show();
                // The listener is registered only when the popup is opened, and it stays
                // registered until onDestroy.
                NotificationCenter.getInstance().addListener("addRemark", remarkListener);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener before super.onDestroy stops later "addRemark" notifications from
        // calling initView2 on a destroyed activity.
        NotificationCenter.getInstance().removeListener("addRemark", remarkListener);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_person_detail;
    }
}
