/*
 * Shows a profile management page. Each resume and each pull-to-refresh posts to the profile
 * endpoint, caches the result and binds it to the header, labels, info list, tag and certificate
 * sections and the online switch. The collapsing app bar decides from its scroll offset whether
 * pull-to-refresh is allowed and whether the collapsed title shows. One shared click handler
 * serves every tappable view: it toggles online status through a second request, fetches share
 * settings to build the share popup, or opens the edit and dynamics screens. initViews must run
 * before any network callback, because the callbacks write to the views it looks up.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.InfoItem;
import cn.com.renbeto.yijiabao.ui.eva.bean.PlannerBean;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SetPlannerActivity extends XActivity {
    private static final String STATUS_OFFLINE = "1";
    private static final String STATUS_ONLINE = "2";
    private static final String STATUS_ZERO = "0";

    /**
     * Read on each resume and each refresh to decide whether resetState runs before the reload. It
     * starts true, so the first resume only loads.
     */
    private boolean firstLoad = true;

    /**
     * The last profile that arrived with data, or null before the first successful load. A later
     * response without data keeps the previous value.
     */
    private PlannerBean.PlannerInfo plannerInfo;

    private View bookingView;
    private View answerView;
    private View onlineSwitch;
    private View listenerView;
    private View assessmentView;
    private View dynamicView;
    private View singleView;
    private TextView nameText;
    private TextView companyText;
    private TextView priceText;
    private TextView shareButton;
    private TextView editButton;
    private TextView advisoryTimeText;
    private TextView advisoryMinText;
    private TextView attentionNumText;
    private TextView plannerPriceText;
    private View priceView;
    private EditText inputText;
    private RecyclerView recyclerView;
    private PlannerHomeInfomationAdapter adapter;
    /**
     * Backing list for the info adapter. fillInfoItems clears and refills it in place, and
     * ItemClickListener reads it by position.
     */
    private List<InfoItem> infoItems = new ArrayList<>();
    private TextView labelOneText;
    private TextView labelTwoText;
    private TextView labelThreeText;
    private WarpLinearLayout tagFlowLayout;
    private WarpLinearLayout certificateFlowLayout;
    private LinearLayout backLayout;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout honoraryLayout;
    private LinearLayout certificateLayout;
    private ImageView bigPhotoImage;
    private BGABanner bigPhotoBanner;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * The online state the switch shows. A tap requests the opposite of this value, and it changes
     * only through setOnlineStatus, after a reply or a profile bind.
     */
    private Boolean onlineStatus = false;
    private Dialog loadingDialog2;
    SharePopWindow sharePopWindow;
    /**
     * False until a profile arrives, then the inverse of its price-lock flag. Taps on the price
     * view before the first load therefore do nothing.
     */
    private boolean priceEnabled = false;
    private FrameLayout headerLayout;



    /**
     * Fetches the profile. Both outcomes stop the refresh spinner. On success the data is cached
     * in plannerInfo, which the edit button serializes, and is then bound to the views. A response
     * without data leaves the views as they are.
     */
    private void loadPlannerInfo() {
        EvaApi evaApi = new EvaApi();
        evaApi.postWithToken(ApiPaths.RoUrls.anchorHomeDataUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                refreshLayout.setRefreshing(false);
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                refreshLayout.setRefreshing(false);
                LogUtils.d(response);
                PlannerBean bean = JSON.parseObject(response, PlannerBean.class);
                if (bean == null || bean.getData() == null) {
                    return;
                }
                plannerInfo = bean.getData();
                bindPlannerInfo(bean.getData());
            }
        });
    }

    /**
     * The share popup is built only when the response code is 200. Any other code hands the
     * response's msg to ToastUtils.showShort.
     */
    private void loadShareInfo() {
        EvaApi evaApi = new EvaApi();
        evaApi.postWithToken(ApiPaths.AnchorUrls.anchorHomeShareConfigUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject resultObject = JSON.parseObject(response);
                int code = resultObject.getIntValue("code");
                if (200 == code) {
                    // The result field is read as a string and parsed again, so this works whether
                    // result arrives as a nested object or as JSON text.
                    JSONObject result = JSON.parseObject(resultObject.getString("result"));
                    String shareUrl = result.getString("shareUrl");
                    String shareTitle = result.getString("shareTitle");
                    String shareText = result.getString("shareText");
                    String sharePicUrl = result.getString("sharePicUrl");

                    // Each tap on the share button fetches the config again before setUrl and
                    // createPopupWindow are called.
                    sharePopWindow.setUrl(shareUrl, shareTitle, shareText, sharePicUrl);
                    sharePopWindow.createPopupWindow();
                } else {
                    ToastUtils.showShort(resultObject.getString("msg"));
                }
            }
        });
    }


    /**
     * The adapter wraps infoItems itself, so fillInfoItems can refill that same list and hand it
     * back through setNewData. bindToRecyclerView also attaches the adapter to the list view.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_pinfoasp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlannerHomeInfomationAdapter(infoItems);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new ItemClickListener());
    }

    private void initToolbar() {
        AppBarLayout appbarlayout = findViewById(R.id.abl_aspr);
        Toolbar toolbar = findViewById(R.id.tb_aspr);
        setSupportActionBar(toolbar);
        headerLayout = findViewById(R.id.fl_aspr);
        collapsingToolbar = findViewById(R.id.ctl_aspr);
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER);
        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // collapses. Pull-to-refresh is therefore allowed only at the very top, where it
                // does not compete with the collapse scroll.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                }else {
                    refreshLayout.setEnabled(false);
                }
                // The title appears once the bar has scrolled past a third of the header height.
                // For a 600 px header the threshold is -200, so an offset of -250 shows the title
                // and -150 clears it.
                if (verticalOffset <= -headerLayout.getHeight() / 3) {
                    collapsingToolbar.setTitle("保险顾问管理");
                    collapsingToolbar.setExpandedTitleMarginTop(25);
                } else {
                    collapsingToolbar.setTitle("");
                }
            }
        });

    }

    /**
     * Shows the dialog only when it exists and is not already up, so repeated taps on the price
     * view do not call show twice.
     */
    private void showLoadingDialog2() {
        if (loadingDialog2 != null && !loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    /**
     * Every field used here must already be looked up, and refreshLayout in particular. A single
     * ClickHandler instance serves all the views and dispatches by view id.
     */
    public void setListeners() {
        ClickHandler clickHandler = new ClickHandler();
        bookingView.setOnClickListener(clickHandler);
        answerView.setOnClickListener(clickHandler);
        listenerView.setOnClickListener(clickHandler);
        dynamicView.setOnClickListener(clickHandler);
        singleView.setOnClickListener(clickHandler);
        assessmentView.setOnClickListener(clickHandler);
        editButton.setOnClickListener(clickHandler);
        shareButton.setOnClickListener(clickHandler);
        backLayout.setOnClickListener(clickHandler);
        priceView.setOnClickListener(clickHandler);
        onlineSwitch.setOnClickListener(clickHandler);

        refreshLayout.setOnRefreshListener(new RefreshListener());
    }

    /**
     * Static entry point. It adds no extras, so the screen loads everything it shows from the
     * network.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPlannerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_planner;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        // initToolbar runs before refreshLayout is assigned, which works because its offset
        // listener reads refreshLayout only when it fires.
        initToolbar();
        bookingView = findViewById(R.id.ll_booking_managerment);
        answerView = findViewById(R.id.ll_pmyanswer);
        onlineSwitch = findViewById(R.id.sc_onoffline);
        listenerView = findViewById(R.id.ll_mylistenerasp);
        assessmentView = findViewById(R.id.ll_myassessmentasp);
        singleView = findViewById(R.id.ll_my_single);
        dynamicView = findViewById(R.id.ll_my_dynamic);
        companyText = findViewById(R.id.phcompanyasp);
        nameText = findViewById(R.id.tv_phnameasp);
        priceText = findViewById(R.id.tv_phpriceasp);
        shareButton = findViewById(R.id.tv_sharebase);
        shareButton.setVisibility(View.VISIBLE);
        editButton = findViewById(R.id.tv_editbase);
        editButton.setVisibility(View.VISIBLE);
        backLayout = findViewById(R.id.ll_baceback);
        advisoryTimeText = findViewById(R.id.tv_advisorytimeasp);
        advisoryMinText = findViewById(R.id.tv_eva_advisoryminasp);
        attentionNumText = findViewById(R.id.tv_attention_numasp);
        plannerPriceText = findViewById(R.id.et_planner_price);
        priceView = findViewById(R.id.et_price_view);

        setupExtras();
        initRecyclerView();
        labelOneText = findViewById(R.id.overlaycard_adapter_labeloneasp);
        labelTwoText = findViewById(R.id.overlaycard_adapter_labeltwoasp);
        labelThreeText = findViewById(R.id.overlaycard_adapter_labelthreeasp);
        refreshLayout = findViewById(R.id.srl_aspr);
        bigPhotoImage = findViewById(R.id.iv_bigpphotoup);
        bigPhotoBanner = findViewById(R.id.iv_bigpphoto);
        honoraryLayout = findViewById(R.id.ll_honoraryasp);
        certificateLayout = findViewById(R.id.ll_certificateasp);
        // Must stay after every findViewById above, since setListeners dereferences each of these
        // fields.
        setListeners();
        // Created last. loadShareInfo uses it only inside its response callback.
        sharePopWindow = new SharePopWindow(this, R.id.commitOrShareImg);
    }

    /**
     * Sends the requested state as a status code, true as STATUS_ONLINE and false as
     * STATUS_OFFLINE. The switch changes only after the server replies.
     */
    private void changeOnlineStatus(boolean status) {

        String statusCode;
        if (status) {
            statusCode = STATUS_ONLINE;
        } else {
            statusCode = STATUS_OFFLINE;
        }

        EvaApi evaApi = new EvaApi();

        Map<String, String> params = new HashMap<>();
        params.put("status", statusCode);

        evaApi.postBodyToUrl(ApiPaths.AnchorUrls.anchorOnlineUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the switch is unlocked, but its image and onlineStatus stay
                // unchanged.
                onlineSwitch.setClickable(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                // Any response counts as success here, and the reply's content is only logged.
                setOnlineStatus(status);
                // Unlocking only after the state is updated means the next tap already builds its
                // request from the new onlineStatus.
                onlineSwitch.setClickable(true);
            }
        }, params);

    }

    /**
     * Keeps the field and the switch background in step. The switch has no checked state of its
     * own, only the on and off images.
     */
    private void setOnlineStatus(Boolean status) {
        onlineStatus = status;
        if (status) {
            onlineSwitch.setBackgroundResource(R.mipmap.icon_on);
        } else {
            onlineSwitch.setBackgroundResource(R.mipmap.icon_off);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them to finish share flows
        // launched from the share popup.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, including on return from the edit or
        // dynamics screen.
        if (!firstLoad) {
            resetState();
        }
        loadPlannerInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the info rows in a fixed order: school, major, work address, work years,
     * introduction. A row is added only when its field is non-empty, so a profile with only major
     * and work years gives two rows, and the second has no divider.
     */
    private void fillInfoItems(PlannerBean.PlannerInfo plannerInfo) {
        infoItems.clear();
        if (!TextUtils.isEmpty(plannerInfo.getGraduateInstitutions())) {
            infoItems.add(new InfoItem(getString(R.string.graduate_institutions), plannerInfo.getGraduateInstitutions() + "", true));
        }
        if (!TextUtils.isEmpty(plannerInfo.getMajor())) {
            infoItems.add(new InfoItem(getString(R.string.major), plannerInfo.getMajor() + "", true));
        }
        if (!TextUtils.isEmpty(plannerInfo.getWorkAddress())) {
            // The address row joins address and detail with no separator. Its check looks only at
            // the address part.
            infoItems.add(new InfoItem(getString(R.string.work_add), plannerInfo.getWorkAddress() + plannerInfo.getWorkAddressDetail(), true));
        }
        if (!TextUtils.isEmpty(plannerInfo.getWorkYears())) {
            // The year unit string is appended to the work years, so 5 shows as 5 followed by
            // R.string.year.
            infoItems.add(new InfoItem(getString(R.string.work_year), plannerInfo.getWorkYears() + getString(R.string.year), true));
        }
        if (!TextUtils.isEmpty(plannerInfo.getIntroduction())) {
            infoItems.add(new InfoItem("个人简介", plannerInfo.getIntroduction() + "", true));
        }
        // the last row has no divider line
        for (int i = 0; i < infoItems.size(); i++) {
            if (i == infoItems.size() - 1) {
                infoItems.get(i).setShowLine(false);
            }
        }
        adapter.setNewData(infoItems);
    }

    /**
     * Pushes one profile into every section of the page. It is called only from the profile
     * response, right after plannerInfo is set, so the cached object and the views come from the
     * same load.
     */
    private void bindPlannerInfo(PlannerBean.PlannerInfo plannerInfo) {
        priceEnabled = !plannerInfo.isPriceLocked();
        bindBanner(plannerInfo.getBannerImages());
        List<PlannerBean.PlannerInfo.PlannerLabel> labels = plannerInfo.getLabels();
        // Company and position are joined with a bar, so A and B give "A | B". A null part appears
        // as the text null.
        companyText.setText(plannerInfo.getCompany() + " | " + plannerInfo.getPosition());
        // Concatenating with an empty string turns any value into text for setText. A null shows
        // as null.
        nameText.setText("" + plannerInfo.getName());

        String price = plannerInfo.getPrice();
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        priceText.setText(price);
        plannerPriceText.setText("" + plannerInfo.getPlannerPrice());
        // Only the first three labels are shown, and extra ones are ignored. The label views are
        // hidden first, so a label from an earlier load does not stay shown when a later load
        // has fewer labels.
        labelOneText.setVisibility(View.GONE);
        labelTwoText.setVisibility(View.GONE);
        labelThreeText.setVisibility(View.GONE);
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                if (i == 0) {
                    labelOneText.setVisibility(View.VISIBLE);
                    labelOneText.setText(labels.get(i).getName());
                } else if (i == 1) {
                    labelTwoText.setVisibility(View.VISIBLE);
                    labelTwoText.setText(labels.get(i).getName());
                } else if (i == 2) {
                    labelThreeText.setVisibility(View.VISIBLE);
                    labelThreeText.setText(labels.get(i).getName());
                }
            }
        }

        advisoryTimeText.setText("" + plannerInfo.getAdvisoryTimes());
        advisoryMinText.setText("" + plannerInfo.getAdvisoryMinutes());
        attentionNumText.setText("" + plannerInfo.getAttentionNum());
        // Info rows, tags and certificates each rebuild their views from scratch, so repeated
        // loads do not stack entries.
        fillInfoItems(plannerInfo);
        bindTags(plannerInfo);
        bindCertificates(plannerInfo);
        // Only "1" turns the switch off. Any other value, including "0", an unknown code or null,
        // shows it as on.
        if (STATUS_OFFLINE.equals(plannerInfo.getOnlineStatus())) {
            setOnlineStatus(false);
        } else {
            setOnlineStatus(true);
        }
    }

    /**
     * A null or empty list returns before the views are touched, so the image from the previous
     * load stays. Otherwise URLs and tips go into two lists with matching indices for the banner.
     */
    private void bindBanner(List<PlannerBean.PlannerInfo.BannerImage> bannerImages) {
        if (bannerImages == null || bannerImages.isEmpty()) {
            return;
        }
        // Any exception while binding, such as a null entry in the list, is printed, and the
        // header is left as far as binding got.
        try {
            List<String> imageUrls = new ArrayList<>();
            List<String> tips = new ArrayList<>();
            for (int i = 0; i < bannerImages.size(); i++) {
                PlannerBean.PlannerInfo.BannerImage image = bannerImages.get(i);
                imageUrls.add(image.getUrl());
                tips.add(image.getTip());
            }
            // several images use the banner, a single one the plain image view
            if (imageUrls.size() > 1) {
                // The checks skip setting a visibility the view already has. After either branch
                // exactly one of the two image views is visible.
                if (bigPhotoImage.getVisibility() != View.GONE) {
                    bigPhotoImage.setVisibility(View.GONE);
                }
                if (bigPhotoBanner.getVisibility() != View.VISIBLE) {
                    bigPhotoBanner.setVisibility(View.VISIBLE);
                }
                // A new adapter and delegate are set on every load, before setData.
                bigPhotoBanner.setAdapter(new BannerImageLoader());
                bigPhotoBanner.setDelegate(new BannerItemClickHandler());
                bigPhotoBanner.setData(imageUrls, tips);

            } else {
                if (bigPhotoImage.getVisibility() != View.VISIBLE) {
                    bigPhotoImage.setVisibility(View.VISIBLE);
                }
                if (bigPhotoBanner.getVisibility() != View.GONE) {
                    bigPhotoBanner.setVisibility(View.GONE);
                }
                if (imageUrls.size() == 1) {
                    Picasso.get().load(imageUrls.get(0)).into(bigPhotoImage);
                } else {
                    bigPhotoImage.setImageResource(R.mipmap.default_find);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds each InfoItem to one row: title on the left, content on the right, and the divider
     * shown or hidden from showLine.
     */
    public class PlannerHomeInfomationAdapter extends BaseQuickAdapter<InfoItem, BaseViewHolder> {
        public PlannerHomeInfomationAdapter(@Nullable List<InfoItem> data) {
            super(R.layout.adapter_plannerhome_infomation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InfoItem item) {

            helper.setText(R.id.tv_leftapin, item.getTitle())
                    .setText(R.id.tv_rightapin, item.getContent())
                    .setVisible(R.id.ll_blineapin, item.isShowLine());


        }
    }

    /**
     * Clears the flow layout and refills it with the honorary tags followed by the custom tags,
     * each in its own inflated chip. The section is shown if either list has an entry, so two
     * honorary tags and a null custom list give two chips and a visible section.
     */
    private void bindTags(PlannerBean.PlannerInfo plannerInfo) {
        tagFlowLayout = findViewById(R.id.fluid_layoutaspr);
        tagFlowLayout.removeAllViews();
        List<String> defaultTags = plannerInfo.getHonoraryTags();
        if (defaultTags != null) {
            for (int i = 0; i < defaultTags.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                // With a null parent the chip gets no layout params from the inflater, so addView
                // gives it the flow layout's defaults.
                TextView tv = (TextView) inflater.inflate(R.layout.plannerhomeatcivity_tab, null);
                tv.setText(defaultTags.get(i));
                tagFlowLayout.addView(tv);
            }
        }
        List<PlannerBean.PlannerInfo.PlannerTag> customTags = plannerInfo.getPlannerTags();
        if (customTags != null) {
            for (int i = 0; i < customTags.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                TextView tv = (TextView) inflater.inflate(R.layout.plannerhomeatcivity_tab, null);
                tv.setText(customTags.get(i).getName());
                tagFlowLayout.addView(tv);
            }
        }
        if ((defaultTags != null && defaultTags.size() > 0) || (customTags != null && customTags.size() > 0)) {
            honoraryLayout.setVisibility(View.VISIBLE);
        } else {
            honoraryLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Works like bindTags with the certificate chip layout. Plain certificate names come first,
     * then the names of certificate items, and the section is hidden only when both lists are null
     * or empty.
     */
    private void bindCertificates(PlannerBean.PlannerInfo plannerInfo) {
        certificateFlowLayout = findViewById(R.id.wll_certificateaspr);
        certificateFlowLayout.removeAllViews();
        List<String> certificates = plannerInfo.getCertificates();
        if (certificates != null) {
            for (int i = 0; i < certificates.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                TextView tv = (TextView) inflater.inflate(R.layout.plannerhomeatcivity_tabnew, null);
                tv.setText(certificates.get(i));
                certificateFlowLayout.addView(tv);
            }
        }
        List<PlannerBean.PlannerInfo.CertificateItem> certificateItems = plannerInfo.getCertificateItems();
        if (certificateItems != null) {
            for (int i = 0; i < certificateItems.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                TextView tv = (TextView) inflater.inflate(R.layout.plannerhomeatcivity_tabnew, null);
                tv.setText(certificateItems.get(i).getName());
                certificateFlowLayout.addView(tv);
            }
        }
        if ((certificates != null && certificates.size() > 0) || (certificateItems != null && certificateItems.size() > 0)) {
            certificateLayout.setVisibility(View.VISIBLE);
        } else {
            certificateLayout.setVisibility(View.GONE);
        }

    }


    private void showMessage(String message) {

    }

    private void setupExtras() {
    }

    private void resetState() {

    }

    /**
     * Matches a tapped row by its title against the same strings fillInfoItems uses as titles, so
     * a title string must change in both places together.
     */
    private class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            if (infoItems.get(position).getTitle().equals(getString(R.string.graduate_institutions))) {

            } else if (infoItems.get(position).getTitle().equals(getString(R.string.major))) {

            } else if (infoItems.get(position).getTitle().equals(getString(R.string.work_add))) {

            } else if (infoItems.get(position).getTitle().equals(getString(R.string.work_year))) {

            } else if (infoItems.get(position).getTitle().equals("个人简介")) {

            }
        }
    }

    /**
     * Pull-to-refresh runs the same path as onResume, and loadPlannerInfo stops the spinner on
     * both success and error.
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            if (!firstLoad) {
                resetState();
            }
            loadPlannerInfo();
        }
    }

    /**
     * One listener for all the clickable views, dispatching on view id. Ids without a case do
     * nothing.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sc_onoffline://上线开关
                    // The switch stays locked until changeOnlineStatus gets a reply, so rapid taps
                    // cannot send overlapping requests.
                    onlineSwitch.setClickable(false);
                    changeOnlineStatus(!onlineStatus);
                    break;
                case R.id.ll_my_dynamic:
                    ActivityUtils.startActivity(MyDynamicActivity.class);
                    break;
                case R.id.tv_sharebase://分享
                    loadShareInfo();
                    break;
                case R.id.tv_editbase://编辑
                    // The current profile is serialized before the edit screen opens. plannerInfo
                    // is null if no load has succeeded yet.
                    String beanStringfy = JSON.toJSONString(plannerInfo);
                    PlannerEditActivity.start(SetPlannerActivity.this);
                    break;
                case R.id.ll_baceback://返回
                    finish();
                    break;
                case R.id.et_price_view://设置价格
                    // Taps do nothing while the price is locked or before the first profile load.
                    if (priceEnabled) {
                        showLoadingDialog2();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each banner model is one entry of the URL list passed to setData, so the cast to String
     * holds. Each item view is used as an ImageView.
     */
    private class BannerImageLoader implements BGABanner.Adapter {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            Picasso.get().load((String) model).into((ImageView) itemView);
        }
    }

    private class BannerItemClickHandler implements BGABanner.Delegate {
        @Override
        public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {

        }
    }
}
