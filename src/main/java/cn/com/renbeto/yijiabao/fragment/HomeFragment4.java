/*
 * Builds the home screen: it fetches the broker's home data and fills banners, shortcut icons, an
 * order ticker, sales figures, recent contacts, a recommendation pager and up to two featured
 * plans. initView sets up the icon grid and pull-to-refresh, calls initData, starts an app-update
 * check and registers the unread-message listener. initData runs again on every pull-to-refresh
 * and on every activity result, so each section clears or replaces what it showed before. Values
 * kept in SPUtils (token, brokerId, brokerType, isShow, the product_* keys) are shared between the
 * response handler and the click listeners it installs, which read them at click time. A separate
 * recording entry point starts a timing service and an audio recorder, and a dialog handles a
 * finished recording.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import lib.image.loader.core.ImageLoader;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.renbeto.yijiabao.MyApp;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.TabFragmentPagerAdapter;
import cn.com.renbeto.yijiabao.api.HomeApi;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.AudioPlayer;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.HomeInfoEntity2;
import cn.com.renbeto.yijiabao.entity.HomeInfoEntity2.ResultBean;
import cn.com.renbeto.yijiabao.entity.HomeInfoEntity2.ResultBean.PlansBean;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.entity.MySection;
import cn.com.renbeto.yijiabao.fragment.home.HomeFragmentIns;
import cn.com.renbeto.yijiabao.fragment.home.HomeFragmentLive;
import cn.com.renbeto.yijiabao.fragment.home.HomeFragmentNews;
import cn.com.renbeto.yijiabao.fragment.home.HomeFragmentPoster;
import cn.com.renbeto.yijiabao.ui.FriendsActivity;
import cn.com.renbeto.yijiabao.ui.H5Activity;
import cn.com.renbeto.yijiabao.ui.InsActivity;
import cn.com.renbeto.yijiabao.ui.LiveActivity;
import cn.com.renbeto.yijiabao.ui.StudyActivity;
import cn.com.renbeto.yijiabao.ui.WelfareActivity;
import cn.com.renbeto.yijiabao.ui.audio.AssociationCustomer2Activity;
import cn.com.renbeto.yijiabao.ui.audio.InterviewAssistantActivity;
import cn.com.renbeto.yijiabao.ui.customer.AddVisitRecord2Activity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerDetail2Activity;
import cn.com.renbeto.yijiabao.ui.customer.CustomerManaNewActivity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterCenterActivity;
import cn.com.renbeto.yijiabao.ui.customer.VisiterDetailActivity;
import cn.com.renbeto.yijiabao.ui.im.RongConnectionManager;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.ui.poster.PosterListActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;
import cn.com.renbeto.yijiabao.widget.ActivitiesDialog;
import cn.com.renbeto.yijiabao.widget.DeleteDialog3;
import cn.com.renbeto.yijiabao.widget.IUpdateDialogFragmentListener;
import cn.com.renbeto.yijiabao.widget.Service.TimeService;
import cn.com.renbeto.yijiabao.widget.UpdateAppHttpUtil;
import cn.com.renbeto.yijiabao.widget.UpdateAppManager;
import cn.com.renbeto.yijiabao.widget.pop.CarInsurPopup;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.listener.ExceptionHandler;
import com.zhy.http.okhttp.callback.StringCallback;

import recorder.AudioConfig;
import recorder.PermissionHelper;
import recorder.Recorder;
import recorder.Recorders;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.InternalModuleManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页
 */
public class HomeFragment4 extends XFragment {
	Unbinder unbinder;

	// ---------- 磁悬浮部分 ----------
	public static String timeChangedAction = "";
	/**
	 * Holds the intent used to start TimeService; it stays null until startRecording runs past its
	 * guard.
	 */
	Intent timeServiceIntent;

	/**
	 * Container for the featured plan cards; initData empties it and adds at most two cards per
	 * response.
	 */
	@BindView(R.id.dangqianchudan)
	LinearLayout dangqianchudan;

	/**
	 * Floating image whose picture and click target come from the response's buoy entry; with no
	 * buoy it keeps its layout image and gets no listener from initData.
	 */
	@BindView(R.id.iv_kefu)
	ImageView ivKefu;

	private List<MySection> sections;
	/**
	 * Created in initView before the first initData call, because the response handler calls
	 * setNewData on it.
	 */
	IconsAdapter iconsAdapter;
	/**
	 * Replaced by a new popup on each banner click that qualifies for the car insurance popup.
	 */
	CarInsurPopup carInsurPopup;

	/**********************************磁悬浮部分*****************************************/
	public Recorder audioRecorder;
	/**
	 * Set in startRecording; showAudioDialog takes parameters with the same names, which shadow
	 * these fields inside that method.
	 */
	String audioPath, audioName;

	private boolean isRecordingStarted = false;
	/**
	 * Makes the activity popup appear only for the first successful response of this fragment
	 * instance; refreshes and reloads never show it again.
	 */
	private boolean isFirstLoad = true; // 用于标记是否为首次加载

	/**
	 * Row of recent contact avatars, emptied and rebuilt on each successful response.
	 */
	@BindView(R.id.ll_lxr)
    LinearLayout llLxr;

	/**
	 * Hidden together with the recommendation pager when the response has no recommendation list.
	 */
	@BindView(R.id.ll_tuijian)
	LinearLayout llTuijian;

	// 注册融云消息回调
	private void registerUnreadListener() {
		// Refreshes the IM token and marks the IM modules as loaded before the unread listener is
		// attached; the listener only logs each new count. Called once, at the end of initView.
		RongConnectionManager.getInstance(getActivity()).refreshToken();
		InternalModuleManager.getInstance().onLoaded();

		RongConnectionManager.getInstance(getActivity()).setUnreadCountListener(new RongIM.OnReceiveUnreadCountChangedListener() {
			@Override
			public void onMessageIncreased(int i) {
				LogUtils.i("RongYun -> OnReceiveUnreadCountChanged:"+i);
			}
		});
	}

	/**
	 * Empty: this fragment shows nothing through this hook.
	 */
	@Override
	public void showToast() {

	}


	@OnClick({ R.id.bottomMessage, R.id.tv_more_cus, R.id.tv_more_product})
	public void onViewClicked(View view) {
		// The message button and the login screen both start for a result, so onActivityResult
		// reloads the home data (and the unread badge) when the user comes back. The two "more"
		// links use plain starts and trigger no reload.
		switch (view.getId()) {
		case R.id.bottomMessage:
			// An empty stored token means the user is not logged in; the message page needs the
			// broker id, so login comes first.
			if(!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
				Intent intent = new Intent(getActivity(), H5Activity.class);
				intent.putExtra("url", ApiUrls.appUrl + "message.html?brokerId=" + SPUtils.getInstance().getString("brokerId") );
				intent.putExtra("title", "消息提醒");
				startActivityForResult(intent, 22);
				break;
			}else{
				startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
			}
			break;
		case R.id.tv_more_cus:
			ActivityUtils.startActivity(VisiterCenterActivity.class);
			break;
		case R.id.tv_more_product:
			startActivity(new Intent(getActivity(), InsActivity.class));
			break;
		}
	}

	public void initData() {
		// Builds the request with the stored broker id and loads the home data. On error it logs,
		// shows the message and stops the refresh spinner; on success it rebuilds every section.
		// The spinner is stopped whether the code is 200 or not.
		HomeApi homeApi = new HomeApi();
		Map<String, String> map = new HashMap<>();
		map.put("bokerId", SPUtils.getInstance().getString("brokerId"));
        homeApi.getPageShow(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				LogUtils.e(e.getMessage());
				mSwipeRefreshLayout.setRefreshing(false);
				ToastUtils.showShort("" + e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				LogUtils.d("home" + response);
				// The result is read before the code check; only the code-200 branch uses it.
				HomeInfoEntity2 entity2 = JSON.parseObject(response, HomeInfoEntity2.class);
				ResultBean result = entity2.getResult();
				if (entity2.getCode()  == 200) {
					// Any brokerType other than "1" or "99" stores isShow as "0". The default
					// banner link later appends "&isShow=" with this value, or "1" when nothing
					// was stored, so brokerType "2" yields a link ending in "&isShow=0".
					if(!"1".equals(SPUtils.getInstance().getString("brokerType")) && !"99".equals(SPUtils.getInstance().getString("brokerType"))){
						SPUtils.getInstance().put("isShow", "0");
					}

					// The link values are copied into SPUtils so that later clicks use the latest
					// response; the "cc" banner branch reads product_ccflag from there.
					HomeInfoEntity2.ResultBean.LinksBean links = entity2.getResult().getLinks();
					String cc = links.getCc();
					String xys = links.getXys();
					int ccflag = links.getCcflag();
					int xysflag = links.getXysflag();
					String ccimg = links.getCcimg();
					String xysimg = links.getXysimg();
					SPUtils.getInstance().put("product_cc", cc);
					SPUtils.getInstance().put("product_xys", xys);
					SPUtils.getInstance().put("product_ccflag", ccflag);
					SPUtils.getInstance().put("product_xysflag", xysflag);
					SPUtils.getInstance().put("product_ccimg", ccimg);
					SPUtils.getInstance().put("product_xysimg", xysimg);

					HomeInfoEntity2.ResultBean.BuoyBean buoy = result.getBuoy();
					String url;
					if(buoy != null){
						url = buoy.getAndriodLink();

						// Placeholders are swapped for stored values; for example
						// "p?id=#BROKERID#" with brokerId "42" becomes "p?id=42". The contains
						// check only skips work, because replace leaves a string without the
						// marker unchanged.
						if(buoy.getAndriodLink().contains("#BROKERID#") || buoy.getAndriodLink().contains("#TOKEN#")) {
							url = url.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
						}
						// The buoy image is loaded only when its URL is non-empty; otherwise the
						// view keeps whatever it shows now.
						if(!StringUtils.isEmpty(buoy.getAndriodImgUrl())){
							ImageLoader.getInstance().load(buoy.getAndriodImgUrl()).into(ivKefu);
						}
						// url is reassigned above, so the anonymous listener needs this unchanging
						// copy to capture.
						String finalUrl = url;
						ivKefu.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// With mustLogin equal to 1 and no token the user goes to login;
								// in every other case the page opens in H5Activity with the buoy
								// name as its title.
								if(buoy.getMustLogin() == 1){
									if(StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
										startActivity(new Intent(getActivity(), PwdLoginActivity.class));
									}else{
										ActivityUtils.startActivity(new Intent(mContext, H5Activity.class).putExtra("url", finalUrl).putExtra("title", buoy.getName()));
									}
								}else{
									ActivityUtils.startActivity(new Intent(mContext, H5Activity.class).putExtra("url",  finalUrl).putExtra("title", buoy.getName()));
								}
							}
						});

					}
					// The flag is cleared before the popup list is checked, so a first response
					// without popups also uses up the one chance.
					if(isFirstLoad){
						isFirstLoad = false;
						if (result.getPopups() != null && result.getPopups().size()>0) {
							ResultBean.PopupBean popupBean = result.getPopups().get(0);
							String strActivityUrl = popupBean.getAndriodLink();
							// Placeholders in the popup link are replaced only when both brokerId
							// and token are stored; otherwise the dialog receives the link with
							// its markers still in it.
							if(popupBean.getAndriodLink().contains("#BROKERID#") || popupBean.getAndriodLink().contains("#TOKEN#")) {
								if(!StringUtils.isEmpty(SPUtils.getInstance().getString("brokerId")) && !StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
									strActivityUrl = strActivityUrl.replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
								}
							}
							// The dialog is shown only for a non-empty link and gets the image,
							// the resolved link, the name and the mustLogin flag.
							if (!StringUtils.isEmpty(popupBean.getAndriodLink())) {
								new XPopup.Builder(HomeFragment4.this.getContext())
									 .asCustom(new ActivitiesDialog(HomeFragment4.this.getContext(), popupBean.getAndriodImgUrl(), strActivityUrl, popupBean.getName(), popupBean.getMustLogin()))
									.show();
							}
						}
					}

					// Replaces the whole icon grid with the icons from this response.
					iconsAdapter.setNewData(result.getIcons());

					// The unread badge shows the mail count only when it is positive; zero or
					// negative hides it.
					if (result.getMailNum() > 0) {
						tv_unreaded_count.setVisibility(View.VISIBLE);
						tv_unreaded_count.setText(result.getMailNum() + "");
					} else {
						tv_unreaded_count.setVisibility(View.GONE);
					}

					// Image URLs are collected in banner order, so a click position indexes the
					// same entry in result.getBanners(). Autoplay turns on only when there is more
					// than one image.
					if (result.getBanners() != null && result.getBanners().size()!= 0) {
						List<String> bannerImgUrls = new ArrayList<>();

						for (int i = 0; i < result.getBanners().size(); i++) {
							bannerImgUrls.add(result.getBanners().get(i).getAndriodImgUrl());
						}
						// 加载广告详情
						banner.setAutoPlayAble(bannerImgUrls.size() > 1);
						banner.setData(bannerImgUrls, null);
						banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

							@Override
							public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
								ImageLoader2.load(model, itemView);
							}
						});
						banner.setDelegate(new BGABanner.Delegate<ImageView, String>() {

							@Override
							public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
								// A banner with a null or empty link does nothing on click.
								if (result.getBanners().get(position).getAndriodLink() == null
										|| result.getBanners().get(position).getAndriodLink().equals("")) {

								} else {

									// With mustLogin equal to 1 the name picks the branch. "cc" or
									// "车车" shows the car insurance popup when product_ccflag is 0
									// and otherwise opens the raw link. Names containing "xys" get
									// only #BROKERID# replaced. Any other name gets both markers
									// replaced and the isShow suffix added.
									if(result.getBanners().get(position).getMustLogin() == 1){
										if(StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
											startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
										}else{
											if( result.getBanners().get(position).getName().equals("cc") || result.getBanners().get(position).getName().equals("车车")){
												if(SPUtils.getInstance().getInt("product_ccflag") == 0){
													carInsurPopup = new CarInsurPopup(ActivityUtils.getTopActivity());
													carInsurPopup.showPopupWindow();
												}else{
													Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
													intent.putExtra("url", result.getBanners().get(position).getAndriodLink());
													intent.putExtra("title", "车险");
													startActivity(intent);
													LogUtils.e("bannerHome","车车：" + result.getBanners().get(position).getAndriodLink());
												}
											}else{
												if(result.getBanners().get(position).getName().contains("xys")){
													String strUrl = result.getBanners().get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"));
													Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
													intent.putExtra("url", strUrl);
													startActivity(intent);
													LogUtils.e("bannerHome","小雨伞：" + strUrl);
												}else{
													LogUtils.e("bannerHome","默认链接：" + result.getBanners().get(position).getAndriodLink());
													// For example "p?b=#BROKERID#" with brokerId "42"
													// and no stored isShow opens "p?b=42&isShow=1".
													String finalUrl = result.getBanners().get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
															.replace("#TOKEN#", SPUtils.getInstance().getString("token"));

													Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
													intent.putExtra("url", finalUrl + "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
													startActivity(intent);

													// the token stays out of the log
													LogUtils.e("bannerHome","替换链接:" + result.getBanners().get(position).getAndriodLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId"))
															+ "&isShow=" + SPUtils.getInstance().getString("isShow", "1"));
												}
											}


										}
									}else{
										// Banners that don't need login open their raw link, with
										// no placeholder replacement and no title.
										Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
										intent.putExtra("url", result.getBanners().get(position).getAndriodLink());
										startActivity(intent);
									}

								}
							}
						});
					}

					// Logged-in brokers of type "1" see the ticker, the sales block, its label and
					// the contacts row; everyone else has them hidden. Later steps can still
					// change this: an empty order list hides the ticker, and the contact list
					// alone decides rlDlr.
					if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token")) && "1".equals(SPUtils.getInstance().getString("brokerType"))) {
						viewFlipperF.setVisibility(View.VISIBLE);
						ll_yeji.setVisibility(View.VISIBLE);
						tv_my_yeji.setVisibility(View.VISIBLE);
						rlDlr.setVisibility(View.VISIBLE);
					} else {
						viewFlipperF.setVisibility(View.GONE);
						ll_yeji.setVisibility(View.GONE);
						tv_my_yeji.setVisibility(View.GONE);
						rlDlr.setVisibility(View.GONE);
					}
					// Old ticker items are removed first so that a refresh doesn't duplicate them.
					viewFlipper.removeAllViews();
					for (int i = 0; i < result.getOrders().size(); i++) {
						View flipperView = View.inflate(getActivity(), R.layout.item_flipper, null);
						TextView textViewGun = flipperView.findViewById(R.id.textViewGun);
						ImageView imagePhoto = flipperView.findViewById(R.id.imagePhoto);
						textViewGun.setText(result.getOrders().get(i).getMessage());
						if (result.getOrders().get(i).getBrokerImg() != null) {
							ImageLoader2.loadPhoto(result.getOrders().get(i).getBrokerImg(), imagePhoto);
						}

						viewFlipper.addView(flipperView);
					}
					// Flipping starts only when there are orders; otherwise the ticker container,
					// the same view as viewFlipperF, is hidden.
					if (result.getOrders().size() > 0) {
						viewFlipper.startFlipping();
					} else {
						findViewById(R.id.viewFlipperF).setVisibility(View.GONE);
					}

					// With no sales data only the noOrders placeholder is shown; otherwise the
					// three order rows show the premium total and the sale count with the "份"
					// suffix.
					if (result.getYeji() == null) {
						findViewById(R.id.hasOrdersThree).setVisibility(View.GONE);
						findViewById(R.id.hasOrdersOne).setVisibility(View.GONE);
						findViewById(R.id.hasOrdersTwo).setVisibility(View.GONE);
						findViewById(R.id.noOrders).setVisibility(View.VISIBLE);
					} else {

						findViewById(R.id.hasOrdersThree).setVisibility(View.VISIBLE);
						findViewById(R.id.hasOrdersOne).setVisibility(View.VISIBLE);
						findViewById(R.id.hasOrdersTwo).setVisibility(View.VISIBLE);
						findViewById(R.id.noOrders).setVisibility(View.GONE);

						tvBE.setText(result.getYeji().getPremTotal() + "");
						tvBD.setText(result.getYeji().getSaleCount() + "份");
					}
					if(!"1".equals(SPUtils.getInstance().getString("brokerType"))){
						ll_yeji.setVisibility(View.GONE);
					}
					// The contacts row is shown whenever the list is non-empty, overriding the
					// brokerType-based visibility set above.
					llLxr.removeAllViews();
					if(result.getCustomers() != null && result.getCustomers().size() > 0){
						rlDlr.setVisibility(View.VISIBLE);
						for (int i = 0; i < result.getCustomers().size(); i++) {
							View view = getLayoutInflater().inflate(R.layout.item_team_dlr, llLxr, false);

							ImageView ivHeadImage = view.findViewById(R.id.iv_headimage);
							TextView tvName = view.findViewById(R.id.tv_name);
							tvName.setText(result.getCustomers().get(i).getWechatName());
							if(!StringUtils.isEmpty(result.getCustomers().get(i).getImg())){
								Picasso.get().load(result.getCustomers().get(i).getImg()).transform(new CircleTransform()).into(ivHeadImage);
							}else{
								ivHeadImage.setImageResource(R.drawable.icon_man_new);
							}
							// A per-iteration copy of i for the listener to capture. Contacts with
							// isCus equal to 1 open the customer detail screen, the rest open the
							// visitor detail screen, and both pass the id as "cid".
							int index = i;
							ivHeadImage.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(result.getCustomers().get(index).getIsCus() == 1){
										ActivityUtils.startActivity(new Intent(getActivity(), CustomerDetail2Activity.class).putExtra("cid", result.getCustomers().get(index).getId()));
									}else{
										ActivityUtils.startActivity(new Intent(getActivity(), VisiterDetailActivity.class).putExtra("cid", result.getCustomers().get(index).getId()));
									}
								}
							});
							llLxr.addView(view);
						}
					}else{
						rlDlr.setVisibility(View.GONE);
					}

					List<ResultBean.TuijianBean> tuijian = result.getTuijian();
					if(tuijian == null){
						todayRecommend.setVisibility(View.GONE);
						llTuijian.setVisibility(View.GONE);
					}else{
						todayRecommend.setVisibility(View.VISIBLE);
						llTuijian.setVisibility(View.VISIBLE);
					}
					List<Fragment> fragments = new ArrayList<>();
					if(tuijian != null) {
						// The total shows as "/N", for example "/3". Page selection sets
						// todayCount to the position plus one, so the second page reads "2" next
						// to "/3".
						todayTotal.setText("/" + tuijian.size());
					}else{
						todayTotal.setText("0");
					}
					List<String> titles = new ArrayList<>();
					if(tuijian != null) {
						for (int i = 0; i < tuijian.size(); i++) {
							ResultBean.TuijianBean tuijianBean = tuijian.get(i);
							Fragment fragment = null;
							Bundle args = new Bundle();
							// Type 1 maps to the poster page, 2 to news, 4 to insurance, and 3 and
							// 5 to the live page, which receives the type in its arguments. Any
							// other type gets no page because of the continue below.
							if(tuijianBean.getType() == 1){
								fragment = new HomeFragmentPoster();
							}else if(tuijianBean.getType() == 4){
								fragment = new HomeFragmentIns();
							}else if(tuijianBean.getType() == 2){
								fragment = new HomeFragmentNews();
							}else if(tuijianBean.getType() == 3){
								args.putString("type", "3");
								fragment = new HomeFragmentLive();
							}else if(tuijianBean.getType() == 5){
								fragment = new HomeFragmentLive();
								args.putString("type", "5");
							}

							if (fragment == null) {
								continue;
							}
							// 设置数据
							args.putString("date", ((JSONArray) JSON.toJSON(tuijianBean.getList())).toString());
							fragment.setArguments(args);
							fragments.add(fragment);
							// Titles are kept the same length as the pages, with empty strings.
							titles.add("");
						}
					}
					todayRecommend.setPageMargin(32);
					todayRecommend.setOffscreenPageLimit(2);

					// A fresh adapter on each response replaces all the pages built by the
					// previous one.
					TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getFragmentManager(), fragments, titles);
					todayRecommend.setAdapter(tabFragmentPagerAdapter);

					// Old listeners are cleared first so that repeated loads don't stack
					// page-change callbacks.
					todayRecommend.clearOnPageChangeListeners();
					todayRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i1) {

						}
						@Override
						public void onPageSelected(int i) {
							todayCount.setText(""+(i + 1));
						}
						@Override
						public void onPageScrollStateChanged(int i) {

						}
					});


					dangqianchudan.removeAllViews();
					// At most two plans become cards, even when the list is longer. Clicking a
					// card needs a token and otherwise goes to login for a result; with a token
					// the plan URL opens with the plan name as its title.
					for (int i = 0; i < 2 && i < result.getPlans().size(); i++) {
						View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_insurance2, null);
						JSON ja = (JSONObject) JSON.toJSON(result.getPlans().get(i));
						PlansBean bean = result.getPlans().get(i);
						InsuranceEntity insuranceEntity = JSON.parseObject(ja.toString(), InsuranceEntity.class);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
									startActivityForResult(new Intent(getActivity(), PwdLoginActivity.class), 1);
								}else{
									Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
									intent.putExtra("url", bean.getUrl());
									intent.putExtra("title", bean.getInsName());
									startActivity(intent);
								}
							}
						});
						TextView tv_title = view.findViewById(R.id.tv_title);
						TextView tv_subtitle = view.findViewById(R.id.tv_subtitle);
						TextView tv_price = view.findViewById(R.id.tv_price);
						TextView tv_watch = view.findViewById(R.id.tv_watch);
						LinearLayout ll = view.findViewById(R.id.ll_main);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						// Each card gets 7dp side margins; the second card (i equal to 1) also
						// gets a different background.
						params.setMargins(SizeUtils.dp2px(7f),0,SizeUtils.dp2px(7f),0);//4个参数按顺序分别是左上右下
						ll.setLayoutParams(params);
						tv_title.setText(bean.getInsName());
						tv_subtitle.setText(bean.getProspDesc());
						if(i == 1){
							ll.setBackgroundResource(R.mipmap.bg_cptj_qwrs);
						}
						dangqianchudan.addView(view);
					}

				} else {
					// For a non-200 code the server message is shown and logged, and no section is
					// changed.
					ToastUtils.showShort("" + entity2.getMsg());
					LogUtils.e("" + entity2.getMsg());
				}
				mSwipeRefreshLayout.setRefreshing(false);

			}
		}, map);
		CommonUtils.saveLoginInfo();
	}

	@BindView(R.id.shuaxin)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;

	@BindView(R.id.scroll_view)
	NestedScrollView scrollView;

	@Override
	protected void initView() {
		// A four-column icon grid with nested scrolling turned off, so it moves with the
		// surrounding NestedScrollView. The adapter must be attached before initData runs.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
		gridLayoutManager.setSmoothScrollbarEnabled(true);
		gridLayoutManager.setAutoMeasureEnabled(true);
		mRecyclerView.setLayoutManager(gridLayoutManager);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setNestedScrollingEnabled(false);
		iconsAdapter = new IconsAdapter();
		mRecyclerView.setAdapter(iconsAdapter);
		// 下拉刷新
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reruns the full load; the response handler stops the spinner.
				mSwipeRefreshLayout.setRefreshing(true);
				initData();
			}
		});
		initData();
		SPUtils.getInstance().put("isFirstOpen", false);
		DeviceUtils.getManufacturer();

		LogUtils.e("设备厂商" + DeviceUtils.getManufacturer());
		// The update check URL carries the current time to the second, so each check requests a
		// different URL. Failures are only printed, and cancelling the update dialog does nothing.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		new UpdateAppManager
				.Builder()
				.setActivity(getActivity())
				.setUpdateUrl("https://img.insureapp.example/version.json?v="+formatter.format(new Date()))
				.handleException(new ExceptionHandler() {
					@Override
					public void onException(Exception e) {
						e.printStackTrace();
					}
				})
				.setHttpManager(new UpdateAppHttpUtil())
				.setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
					@Override
					public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
					}

				})
				.build()
				.update();

		iconsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Every icon needs a token; without one the user goes to login. With one the
				// item's code string picks the screen, and unknown codes fall to the default
				// branch.
				if(StringUtils.isEmpty(SPUtils.getInstance().getString("token"))){
					startActivity(new Intent(getActivity(), PwdLoginActivity.class));
				}else{
					ResultBean.IconsBean item = (ResultBean.IconsBean) adapter.getItem(position);
					switch (item.getCode()) {
						// 海报
						case "hb":
							if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
								ActivityUtils.startActivity(PosterListActivity.class);
							} else {
								startActivity(new Intent(getActivity(), PwdLoginActivity.class));
							}
							break;
						case "fls":
							ActivityUtils.startActivity(WelfareActivity.class);
							break;
						case "bf":
							ActivityUtils.startActivity(AddVisitRecord2Activity.class);
						break;
						case "khgl":
							ActivityUtils.startActivity(CustomerManaNewActivity.class);
							break;
						case "px":
							ActivityUtils.startActivity(LiveActivity.class);
							break;
						case "pyq":
							startActivity(FriendsActivity.class);
							break;
						case "tt":
							ActivityUtils.startActivity(StudyActivity.class);
							break;
						case "bdtg":
							// Both markers in the link are replaced before the page opens with the
							// icon name as its title.
							String bdtg = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
							if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
								startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", bdtg).putExtra("title", item.getName()));
							}
							break;
						case "yqrs":
							String yqrs = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
							// The invite page opens only for verified users; others see the
							// verification tip.
							if (CommonUtils.isVerified()) {
								Intent intent = new Intent(getActivity(), NewWebViewActivity.class);
								intent.putExtra("url", yqrs);
								intent.putExtra("title", item.getName());
								startActivity(intent);
							} else {
								CommonUtils.showVerifyTip(getActivity());
							}
							break;
						default:
							// A null link does nothing. Links containing either marker are
							// resolved first, and any other link opens as it is.
							if (item.getLink() == null)
								return;
							if(item.getLink().contains("#BROKERID#") || item.getLink().contains("#TOKEN#")){
								String url = item.getLink().replace("#BROKERID#", SPUtils.getInstance().getString("brokerId")).replace("#TOKEN#", SPUtils.getInstance().getString("token"));
								startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", url).putExtra("title", item.getName()));
							}else {
								startActivity(new Intent(getActivity(), NewWebViewActivity.class).putExtra("url", item.getLink()).putExtra("title", item.getName()));
							}
							break;
					}
				}
			}
		});
		// Syncs state with "1", then attaches the IM unread listener, as the last steps of setup.
		CommonUtils.syncState(getActivity(), "1");
		registerUnreadListener();
	}

	@BindView(R.id.ll_yeji)
	LinearLayout ll_yeji;

	@BindView(R.id.rl_dlr)
	RelativeLayout rlDlr;

	@BindView(R.id.viewFlipperF)
	LinearLayout viewFlipperF;

	@BindView(R.id.tv_unreaded_count)
	TextView tv_unreaded_count;

	@BindView(R.id.tv_my_yeji)
	TextView tv_my_yeji;

	@BindView(R.id.tvBE)
	TextView tvBE;

	@BindView(R.id.tvBD)
	TextView tvBD;

	@BindView(R.id.todayCount)
	TextView todayCount;

	@BindView(R.id.todayTotal)
	TextView todayTotal;

	@BindView(R.id.todayRecommend)
	ViewPager todayRecommend;

	@BindView(R.id.bottomTitle)
	AppCompatTextView bottomTitle;

	@BindView(R.id.viewFlipper)
	ViewFlipper viewFlipper;

	@BindView(R.id.banner)
	BGABanner banner;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_4;
	}

	@Override
	public Object newP() {
		// No presenter is used by this fragment.
		return null;
	}

	/**
	 * Grid adapter for the home icons: each cell shows the icon name and loads the icon image with
	 * Picasso.
	 */
	public class IconsAdapter extends BaseQuickAdapter<ResultBean.IconsBean, BaseViewHolder> {
		public IconsAdapter() {
			super(R.layout.item_home_icons);
		}

		@Override
		protected void convert(BaseViewHolder helper, ResultBean.IconsBean item) {
			helper.setText(R.id.tv_desc, item.getName());
			Picasso.get().load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
		}
	}

	/**********************************磁悬浮部分*****************************************/
	/**
	 * 开始录制音频
	 */
	public void startRecording() {
		// Runs only while the app-wide flag is unset, and sets it first, so later calls do nothing
		// until something clears the flag. It saves the start time, starts TimeService, and
		// records to a file in the external cache dir named after the current milliseconds with
		// ".aac".
		if (!MyApp.getInstance().isImInitialized()) {
			MyApp.getInstance().setImInitialized(true);
			SPUtils.getInstance().put("startTime", TimeService.gettime()); // 开始时间存在sp
			timeChangedAction = "com.yy.time.TIME_CHANGED_ACTION";
			timeServiceIntent = new Intent(HomeFragment4.this.mContext, TimeService.class);
			// 开启服务
			mContext.startService(timeServiceIntent);

			// ---开启录音---
			audioName = TimeUtils.getNowString();
			audioPath = mContext.getExternalCacheDir() + "/" + TimeUtils.getNowMills() + ".aac";

			// mContext is cast to a PermissionCallback, so the host context must implement that
			// interface or the cast throws ClassCastException.
			audioRecorder = Recorders.create(
					new PermissionHelper.Source(new AudioConfig.Params(
							1,
							3,
							16,
							8000),
							(PermissionHelper.PermissionCallback) mContext),
					new File(audioPath));
			audioRecorder.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the home data after any returning activity, whatever the request or result code.
		initData();
	}

	@Override
	public boolean onBackPressed() {
		// Returning false leaves the back press to the host.
		return false;
	}

	public void showAudioDialog(String audioPath, String audioName, String audioTime, String startTime, String formatTime, String fileSize) {
		DeleteDialog3 dialog = new DeleteDialog3(HomeFragment4.this.mContext);
		// Drops the first 11 characters; for a value shaped "yyyy-MM-dd HH:mm:ss" this leaves
		// "HH:mm:ss". A shorter string throws.
		String timeStr = startTime.substring(11);
		// The spanned text is turned into a plain string, so the dialog gets only the three lines
		// without styling.
		dialog.setMessage(new SpanUtils()
										 .appendLine("录音开始时间：" + timeStr)
										 .appendLine("录音时长：" + formatTime)
										 .appendLine("录音文件大小：" + fileSize)
										 .create()
										 .toString());
		dialog.setNoOnclickListener(new DeleteDialog3.onNoOnclickListener() {
			@Override
			public void onNoClick() {
				// Deletion uses the "audioId" stored in SPUtils, not the path passed in.
				AudioPlayer.getInstance().deleteItem(SPUtils.getInstance().getString("audioId"));
				dialog.dismiss();
			}
		});
		dialog.setYesOnclickListener(new DeleteDialog3.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				dialog.dismiss();
				// 面试助手
				ActivityUtils.startActivity(InterviewAssistantActivity.class);
			}
		});
		dialog.setThreeOnclickListener(new DeleteDialog3.onThreeOnclickListener() {
			@Override
			public void onThreeClick() {
				// Forwards all six recording values unchanged to the customer-linking screen.
				Intent intent = new Intent(getActivity(), AssociationCustomer2Activity.class);
				// 录音地址（含文件名，带后缀）,
				intent.putExtra("audioPath", audioPath);
				// 录音文件名，不带后缀，
				intent.putExtra("audioName", audioName);
				// 录音时长，
				intent.putExtra("audioTime", audioTime);
				// 开始时间，
				intent.putExtra("startTime", startTime);
				// 时长格式化，
				intent.putExtra("formatTime", formatTime);
				// 文件大小
				intent.putExtra("fileSize", fileSize);
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
