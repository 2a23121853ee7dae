/*
 * Shows one visitor's detail: the cid from the intent is posted to the visitor detail endpoint,
 * and the response fills the name, source, last interaction, avatar and three count labels, and
 * attaches a three-tab pager. The link icon opens a bottom dialog whose actions start screens
 * under request code 99. On an OK return, the selected customer id and this visitor's cid are
 * posted to the relevance endpoint. On success the screen reports OK, closes, and opens the linked
 * customer's detail using the cid from the response. Other header tiles open plan, risk, tarot,
 * visit-record or create-customer screens with no extras.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.CustomerDetailEntity;
import cn.com.renbeto.yijiabao.entity.VisiterDetailEntity;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.audio.AddVisitRecordActivity;
import cn.com.renbeto.yijiabao.widget.tablayout.XTabLayout;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VisiterDetailActivity extends XActivity implements FragmentConsumer {


    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until then.
     */
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.rl_default)
    RelativeLayout rlDefault;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_headimage)
    ImageView ivHeadimage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_laiyuan)
    TextView tvLaiyuan;
    @BindView(R.id.tv_hudong)
    TextView tvHudong;
    @BindView(R.id.iv_guanlian)
    ImageView ivGuanlian;
    @BindView(R.id.tv_plan_sum)
    TextView tvPlanSum;
    @BindView(R.id.ll_plan)
    LinearLayout ll_plan;
    @BindView(R.id.tv_fx_sum)
    TextView tvFxSum;
    @BindView(R.id.ll_risk)
    LinearLayout ll_risk;
    @BindView(R.id.tv_taluo_sum)
    TextView tvTaluoSum;
    @BindView(R.id.ll_taluo)
    LinearLayout ll_taluo;
    @BindView(R.id.xtablayout)
    XTabLayout tabLayout;
    @BindView(R.id.iv_add_cus)
    ImageView ivAddCus;
    @BindView(R.id.main_content)
    LinearLayout mainContent;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    List<CustomerDetailEntity.ResultBean.CommRecordListBean> commRecordList;
    List<CustomerDetailEntity.ResultBean.CusDynamicBean> cusDynamicList;

    private List<String> tabTitles=new ArrayList<>();

    /**
     * Taken from the "cid" extra. It is used both as the detail request key and as visitorId in
     * the relevance post.
     */
    private String visitorCid;
    private String visitorId;

    /**
     * Stores the cid under the shared "cid" key before the request is sent, so the key is updated
     * even when the request fails.
     */
    private void loadDetail(){
        Map<String,String> map=new HashMap<>();
        map.put("cid",visitorCid);
        SPUtils.getInstance().put("cid",visitorCid);
        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitorDetail, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                VisiterDetailEntity entity=new Gson().fromJson(response,VisiterDetailEntity.class);
                int code=entity.getCode();
                // A new adapter and new fragment instances are created on each successful load, so
                // a reload replaces the tabs rather than adding to them. The tab order is record,
                // source, then analysis.
                if(code==200){
                    ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());
                    InteractiveRecordFragment recordFrag=new InteractiveRecordFragment();
                    CustomerFromFragment customerFromFrag=new CustomerFromFragment();
                    InteractionAnalysisFragment interactionFrag=new InteractionAnalysisFragment();
                    adapter.addFragmentWithTitle(recordFrag,"互动记录");
                    adapter.addFragmentWithTitle(customerFromFrag,"客户来源");
                    adapter.addFragmentWithTitle(interactionFrag,"互动分析");
                    viewpager.setAdapter(adapter);
                    tvName.setText(entity.getResult().getName());
                    tvLaiyuan.setText("来源："+entity.getResult().getSource());
                    tvHudong.setText("最近互动: "+entity.getResult().getInteractDate());
                    if(!StringUtils.isEmpty(entity.getResult().getHeadImg())){
                        // NO_CACHE skips Picasso's memory cache, so a changed avatar appears on
                        // reload. CircleTransform crops it round.
                        Picasso.get().load(entity.getResult().getHeadImg()).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).transform(new CircleTransform()).into(ivHeadimage);
                    }else {
                        ivHeadimage.setImageResource(R.drawable.icon_man_new);
                    }
                    // Concatenating with "" passes a String, so setText never treats the value as
                    // a resource id.
                    tvPlanSum.setText(entity.getResult().getPlan()+"");
                    tvFxSum.setText(entity.getResult().getRiskEval()+"");
                    tvTaluoSum.setText(entity.getResult().getTarotCard()+"");
                }else{
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        },map);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_visited_details;
    }

    /**
     * Returns no presenter; this screen sends its requests through RequestUtil directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * The tab layout is connected to the pager before loadDetail, whose success sets the adapter
     * that supplies the tab titles.
     */
    @Override
    public void initViews() {
        tvCenter.setText("访客详情");
        ivRight.setVisibility(View.GONE);
        visitorCid=getIntent().getStringExtra("cid");
        tabLayout.setupWithViewPager(viewpager);
        loadDetail();
    }

    /**
     * Both actions start their screen under code 99 with flag 1 and dismiss the dialog right
     * after.
     */
    private void showRelationDialog(){
        View contentView = getLayoutInflater().inflate(R.layout.dialog_cusdea_guanlian, null);
        TextView tvAddNew=contentView.findViewById(R.id.tv_add_new);
        TextView tvGuanlian=contentView.findViewById(R.id.tv_guanlian);
        TextView tvCancel=contentView.findViewById(R.id.tv_cancel);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.popupWindow_anim_style);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(VisiterDetailActivity.this, CreateCustomerActivity.class).putExtra("flag", 1), 99);
                dialog.dismiss();
            }
        });
        tvGuanlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putInt("flag",1);
                startActivityForResult(new Intent(VisiterDetailActivity.this, RelationCustomerActivity.class).putExtra("flag",1), 99);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only RESULT_OK is handled. Codes 1 and 2 both reload the detail, and code 1 also marks this
     * screen's own result OK for its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case 2:
                    loadDetail();
                    break;
                case 1:
                    loadDetail();
                    setResult(Activity.RESULT_OK);
                    break;
                case 99://客户关联
                    Map<String,String> map=new HashMap<>();
                    map.put("cid", SPUtils.getInstance().getString("selectCustoerID"));
                    // visitorId is this visitor's cid from the intent, not the visiterID value
                    // kept in SPUtils.
                    map.put("visitorId",visitorCid );

                    RequestUtil.postMapTo(ApiUrls.CustomerApi.customerRelevance, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtils.e(e.getMessage());
                            ToastUtils.showShort("关联失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtils.d(response);
                            JSONObject jsonObject=JSONObject.parseObject(response);
                            // finish only schedules closing, so the following start of the
                            // customer detail still runs. The RESULT_OK set first is what the
                            // visitor list receives for its code-99 request.
                            if (jsonObject.getIntValue("code") == 200) {
                                VisiterDetailActivity.this.setResult(Activity.RESULT_OK);
                                finish();
                                startActivityForResult(new Intent(VisiterDetailActivity.this,CustomerDetail2Activity.class)
                                        .putExtra("cid",jsonObject.getString("cid")),0);
                            }else{
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        }
                    },map);
                    break;
            }
        }
    }

    /**
     * Views are bound right after super.onCreate, before any click can reach onViewClicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void accept(XFragment fragment) {

    }

    /**
     * Dispatches on the clicked view's id; a click whose id matches no case does nothing. The
     * screens started here receive no extras from this method.
     */
    @OnClick({2131297197, 2131297183, 2131297191, 2131296925, 2131296848, 2131298507, 2131297880, 2131296944})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_guanlian:
                showRelationDialog();
                break;
            case R.id.ll_plan:
                ActivityUtils.startActivity(PlanNewActivity.class);
                break;
            case R.id.tv_right:
                ActivityUtils.startActivity(AddVisitRecordActivity.class);
                break;
            case R.id.ll_risk:
                ActivityUtils.startActivity(RishNewActivity.class);
                break;
            case R.id.ll_taluo:
                ActivityUtils.startActivity(TaLuoActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_add_cus:
                ActivityUtils.startActivity(CreateCustomerActivity.class);
                break;
        }
    }
}
