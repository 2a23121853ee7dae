/*
 * Shows a customer-management dashboard: it requests a summary for the stored broker id and
 * renders the returned counts, an optional banner image and a row of recent-visitor avatars. Taps
 * route to other screens. initView2 sends the request through the DataPresenter. showResult
 * receives the JSON string, parses it, fills the views, and then stops the swipe-refresh spinner.
 * Pull-to-refresh, set up in initData2, calls initView2 again, so each refresh rebuilds the stats
 * and the avatar row. androidLink carries the banner's target from showResult to the click
 * handler.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustoManNewEntity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.HttpApi;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.MyArticleActivity;
import cn.com.renbeto.yijiabao.ui.PlanStatisticsActivity;
import cn.com.renbeto.yijiabao.ui.poster.MyPosterListActivity;

import lib.image.loader.core.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Presenter(
    presenter = {DataPresenter.class}
)
public class CustomerManaNewActivity extends BaseActivity<DataPresenter> implements DataView {
  // These @BindView fields are filled by ButterKnife.bind in onCreate and are null before that
  // call.
  @BindView(R.id.tv_center)
  TextView tvCenter;

  @BindView(R.id.tv_zjfk)
  TextView tvZjfk;

  @BindView(R.id.tv_ljfk)
  TextView tvLjfk;

  @BindView(R.id.tv_dxq)
  TextView tvDxq;

  @BindView(R.id.tv_jqsr)
  TextView tvJqsr;

  @BindView(R.id.tv_ycj)
  TextView tvYcj;

  @BindView(R.id.tv_tgkh)
  TextView tvTgkh;

  @BindView(R.id.ll_visiter)
  LinearLayout llVisiter;

  @BindView(R.id.tv_my_plan_num)
  TextView tvMyPlanNum;

  @BindView(R.id.tv_my_art_num)
  TextView tvMyArtNum;

  @BindView(R.id.tv_my_poster_num)
  TextView tvMyPosterNum;

  @BindView(R.id.iv_guanggao)
  ImageView ivGuanggao;

  @BindView(R.id.iv_right)
  ImageView ivRight;

  @BindView(R.id.tv_right)
  TextView tvRight;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;

  @BindView(R.id.iv_left)
  ImageView ivLeft;

  @BindView(R.id.iv_add_cus)
  ImageView ivAddCus;

  @BindView(R.id.iv_add_tg)
  ImageView ivAddTg;

  @BindView(R.id.iv_add_visit)
  ImageView ivAddVisit;

  @BindView(R.id.tv_more)
  TextView tvMore;

  @BindView(R.id.rl_one)
  RelativeLayout rlOne;

  @BindView(R.id.rl_two)
  RelativeLayout rlTwo;

  @BindView(R.id.rl_three)
  RelativeLayout rlThree;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;

  @BindView(R.id.iv_zyzb)
  ImageView iv_zyzb;

  @BindView(R.id.tv_my_risk)
  TextView tvMyRisk;

  @BindView(R.id.rl_my_poster_num)
  RelativeLayout rlMyPosterNum;

  @BindView(R.id.rl_my_plan_num)
  RelativeLayout rlMyPlanNum;

  @BindView(R.id.rl_my_art_num)
  RelativeLayout rlMyArtNum;

  @BindView(R.id.rl_my_risk)
  RelativeLayout rlMyRisk;

  // Holds the banner link from the latest parsed result. It stays null until showResult runs, and
  // in that case a banner tap passes a null url extra.
  private String androidLink;

  @Override
  public void showList(List<?> list) {

  }

  // Hides the right-hand title icon and sets the refresh spinner color. The refresh listener
  // reuses initView2, so a pull runs exactly the same request as the initial load.
  @Override
  public void initData2(Bundle savedInstanceState) {
    ivRight.setVisibility(View.GONE);
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // The spinner is turned off only at the end of showResult, once the response has been
        // rendered.
        mSwipeRefreshLayout.setRefreshing(true);
        initView2();
      }
    });
  }

  @Override
  public void showResult(String result) {
    // The whole result string is parsed straight into ResultBean, so the fields read below must
    // sit at the top level of that JSON.
    final CustoManNewEntity.ResultBean bean=JSON.parseObject(result,CustoManNewEntity.ResultBean.class);


    // Each stat view gets two lines: the count in bold at 17 sp, then its label at 11 sp. For
    // example, a latelyVisitor value of 5 shows "5" above "最近访客". The same layout repeats for the
    // five stats below.
    SpanUtils.with(tvZjfk)
        .appendLine(bean.getLatelyVisitor()+"")
        .setFontSize(17, true)
        .setBold()
        .append("最近访客")
        .setFontSize(11, true)
        .create();
    SpanUtils.with(tvLjfk)
        .appendLine(bean.getTotalVisitor()+"")
        .setFontSize(17, true)
        .setBold()
        .append("累计访客")
        .setFontSize(11, true)
        .create();
    SpanUtils.with(tvDxq)
        .appendLine(bean.getStayContinue()+"")
        .setFontSize(17, true)
        .setBold()
        .append("待续期")
        .setFontSize(11, true)
        .create();
    SpanUtils.with(tvJqsr)
        .appendLine(bean.getBirthday()+"")
        .setFontSize(17, true)
        .setBold()
        .append("近期生日")
        .setFontSize(11, true)
        .create();
    SpanUtils.with(tvYcj)
        .appendLine(bean.getFinish()+"")
        .setFontSize(17, true)
        .setBold()
        .append("已成交")
        .setFontSize(11, true)
        .create();
    SpanUtils.with(tvTgkh)
        .appendLine(bean.getTrusteeship()+"")
        .setFontSize(17, true)
        .setBold()
        .append("托管客户")
        .setFontSize(11, true)
        .create();

    // Concatenating with "" turns each value into its string form for setText.
    tvMyPlanNum.setText(bean.getPlan()+"");
    tvMyArtNum.setText(bean.getHeadlines()+"");
    tvMyPosterNum.setText(bean.getPoster()+"");
    tvMyRisk.setText(bean.getRisk()+"");
    androidLink=bean.getAndriodLink();

    // The banner is loaded only for a non-empty URL; otherwise ivGuanggao keeps whatever it
    // already showed.
    if(!StringUtils.isEmpty(bean.getAndriodImgUrl())){
      ImageLoader.getInstance().load(bean.getAndriodImgUrl())
          .into(ivGuanggao);
    }

    // The row is cleared first so that a refresh replaces the avatars instead of appending a
    // second set.
    llVisiter.removeAllViews();
    // A null or empty visitor list leaves the row empty.
    if(bean.getLatelyVisitorList()!=null) {
      if(bean.getLatelyVisitorList().size()>0) {
        for (int i=0;i<bean.getLatelyVisitorList().size();i++) {
          // Each avatar is a 43dp square with 5dp side margins and starts with the default icon.
          // If the visitor has an image URL, the icon is replaced by the loaded image, rounded
          // with radius 100.
          ImageView imageView = new ImageView(this);
          LinearLayout.LayoutParams params =
              new LinearLayout.LayoutParams(ConvertUtils.dp2px(43.0f), ConvertUtils.dp2px(43.0f));
          params.setMargins(ConvertUtils.dp2px(5.0f), 0, ConvertUtils.dp2px(5.0f), 0);
          imageView.setLayoutParams(params);
          imageView.setImageResource(R.drawable.icon_man_new);
          if(!StringUtils.isEmpty(bean.getLatelyVisitorList().get(i).getImg())){
            ImageLoader.getInstance().load(bean.getLatelyVisitorList().get(i).getImg()).radius(100.0f).into(imageView);
          }
          // A final copy of the loop index is needed for the anonymous listener. The listener
          // looks up the entry in the captured bean when tapped, so each avatar stays tied to the
          // response that created it.
          final int index=i;
          imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              // An isCus value of 1 opens the customer detail screen; any other value opens the
              // visitor detail screen. Both receive the entry's id under the "cid" key.
              if(bean.getLatelyVisitorList().get(index).getIsCus()==1){
                ActivityUtils.startActivity(new Intent(CustomerManaNewActivity.this,CustomerDetail2Activity.class).putExtra("cid",bean.getLatelyVisitorList().get(index).getId()));
              }else{
                ActivityUtils.startActivity(new Intent(CustomerManaNewActivity.this,VisiterDetailActivity.class).putExtra("cid",bean.getLatelyVisitorList().get(index).getId()));
              }
            }
          });
          llVisiter.addView(imageView);
        }
      }
    }
    mSwipeRefreshLayout.setRefreshing(false);
    // Runs after every rendered response, including each refresh.
    CommonUtils.showWabaoDialog(this,"2");

  }

  @Override
  protected void initView2() {
    // The only request parameter is brokerId, read from SPUtils' default store at each call;
    // SPUtils returns an empty string for a missing key.
    Map<String, String> map = new HashMap<>();
    map.put("brokerId", SPUtils.getInstance().getString("brokerId"));
    getPresenter().loadResult(HttpApi.CustomerApi.customerIndex, map);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_customer_mana_new2;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The @BindView fields and the @OnClick handler are wired only from this point on.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.iv_add_cus, R.id.iv_add_tg, R.id.iv_add_visit, R.id.iv_left,R.id.tv_more, R.id.iv_zyzb,
      R.id.tv_ljfk,R.id.tv_zjfk, R.id.rl_my_poster_num, R.id.rl_my_plan_num, R.id.rl_my_art_num,
      R.id.rl_my_risk,R.id.tv_dxq,R.id.tv_jqsr,R.id.tv_ycj,R.id.tv_tgkh,R.id.iv_guanggao,
      R.id.tv_my_plan_num, R.id.tv_my_art_num, R.id.tv_my_poster_num, R.id.tv_my_risk
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_add_cus:
        ActivityUtils.startActivity(CreateCustomerActivity.class);
        break;
      // tv_zjfk and tv_ljfk fall through to tv_more, so all three open VisiterCenterActivity.
      case R.id.tv_zjfk:
      case R.id.tv_ljfk:

      case R.id.tv_more:
        ActivityUtils.startActivity(VisiterCenterActivity.class);
        break;
      case R.id.iv_add_tg:
        // CustomerCenterActivity gets an "index" extra chosen by the tapped view: 0 here, and 1 to
        // 4 for tv_dxq, tv_jqsr, tv_ycj and tv_tgkh.
        ActivityUtils.startActivity(new Intent(this,CustomerCenterActivity.class).putExtra("index",0));
        break;
      case R.id.iv_add_visit:
        ActivityUtils.startActivity(AddVisitRecord2Activity.class);
        break;
      case R.id.iv_left:
        finish();
        break;
      case R.id.iv_zyzb:
        // The page URL is built from ApiUrls.appUrl plus brokerId and token query parameters, both
        // read from SPUtils at tap time.
        ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url",
            ApiUrls.appUrl+"weekly.html?brokerId="+SPUtils.getInstance().getString("brokerId")+"&token="+SPUtils.getInstance().getString("token")));
        break;
      case R.id.tv_dxq:
        ActivityUtils.startActivity(new Intent(this,CustomerCenterActivity.class).putExtra("index",1));
        break;
      case R.id.tv_jqsr:
        ActivityUtils.startActivity(new Intent(this,CustomerCenterActivity.class).putExtra("index",2));
        break;
      case R.id.tv_ycj:
        ActivityUtils.startActivity(new Intent(this,CustomerCenterActivity.class).putExtra("index",3));
        break;
      case R.id.tv_tgkh:
        ActivityUtils.startActivity(new Intent(this,CustomerCenterActivity.class).putExtra("index",4));
        break;
      case R.id.iv_guanggao:
        // Uses the link saved by the latest showResult.
        ActivityUtils.startActivity(new Intent(this, H5Activity.class).putExtra("url",androidLink));
        break;
      case R.id.rl_my_poster_num:
        ActivityUtils.startActivity(MyPosterListActivity.class);;
        break;
      case R.id.rl_my_plan_num:
          // Unlike the other branches, this one calls startActivity directly and passes "type" as
          // the string "0".
          startActivity(new Intent(this, PlanStatisticsActivity.class).putExtra(
              "type", "0"));
        break;
      case R.id.rl_my_art_num:
        ActivityUtils.startActivity(MyArticleActivity.class);;
        break;
      case R.id.rl_my_risk:
          ActivityUtils.startActivity(RishNewBrokerActivity.class);
          break;

    }
  }
}
