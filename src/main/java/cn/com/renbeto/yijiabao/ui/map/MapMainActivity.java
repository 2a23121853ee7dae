/*
 * An activity that shows an AMap 2D map where the user picks a place, and it saves the picked name
 * under the "location" preference key. initData2 binds the views and on some device brands opens
 * the location settings when GPS is off. It then calls initMap, which sets up the map, the
 * location dot, a one-shot location client and the search box. A location fix leads to a delayed
 * nearby POI search, and the first POI result for that search fills the suggestion list. Keyword
 * submits, tip taps and results from InputTipsActivity either mark a tip that has a POI id or run
 * a keyword POI search. The fields poiQuery, tipList, tipAdapter and firstSearch are shared
 * between these callbacks.
 */
package cn.com.renbeto.yijiabao.ui.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.DeviceBrand;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own marker-click listener, info-window adapter and POI-search callback, and
 * it handles clicks on the keyword and clear views.
 */
public class MapMainActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * REQUEST_INPUT_TIPS is the request code used to open InputTipsActivity. REQUEST_SELECT_TIP
     * and REQUEST_KEYWORD are compared with the result code that comes back in onActivityResult.
     */
    public static final int REQUEST_INPUT_TIPS = 100;
    public static final int REQUEST_SELECT_TIP = 101;
    public static final int REQUEST_KEYWORD = 102;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private PoiResult poiResult;
    /**
     * Holds the most recent query. onPoiSearched compares each result's query with it, so
     * responses to searches that have since been replaced are ignored.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private ImageView locationButton;           //定位按钮
    private Marker locationMarker;
    private ImageView auxImageView;
    private TextView mainKeywordsView;          //已选关键字View
    private ImageView cleanKeywordsView;        //清除已选关键字View

    private ListView tipListView;
    /**
     * The list that backs tipListView. It is refilled by input suggestions and by the first POI
     * result, and item clicks read from it.
     */
    private List<Tip> tipList;
    private InputTipsAdapter tipAdapter;
    private SearchView searchView;
    SearchView.SearchAutoComplete searchTextView;
    InputtipsQuery inputtipsQuery;  //输入的搜索查询条件
    Inputtips inputtips;            //关键字提示
    /**
     * Text shown after the prompt in the progress dialog.
     */
    private String searchKeyword = "";
    private ProgressDialog progressDialog = null;
    /**
     * Reset to 1 by every search, so only the first page of results is requested.
     */
    private int pageNum = 1;
    private static final int REQUEST_LOCATION_SETTINGS = 103;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    /**
     * Stays true until the first matching POI result. That result fills the suggestion list
     * instead of being drawn on the map, and later results are drawn as overlays.
     */
    boolean firstSearch = true;

    /**
     * 隐藏进度条
     */
    private void dismissProgressDialog() {
        // The dialog is created lazily in showProgressDialog, so it may not exist yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化searchView
     */
    private void initSearchView() {
        searchView = findViewById(R.id.keyWord);
        // Expands the view so the text field shows at once instead of a search icon.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(false);
        // Looks up the inner text field by the support library's id so its colours and size can be
        // set.
        searchTextView = searchView.findViewById(R.id.search_src_text);
        searchTextView.setTextColor(getResources().getColor(R.color.black));
        searchTextView.setHintTextColor(getResources().getColor(R.color.colorTime));
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clears markers and overlays before searching. An empty submit therefore just
                // clears the map.
                aMap.clear();
                if (query != null && !(query.equals(""))) {
                    searchPoiByKeyword(query);
                }
                mainKeywordsView.setText(query);
                searchTextView.setText(query);
                if (!(query.equals(""))) {
                    cleanKeywordsView.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the default submit handling to SearchView.
                return false;

            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each non-empty change starts a new async suggestion request limited to
                // MapConstants.CITY.
                if (!StringUtils.isEmpty(newText)) {
                    inputtipsQuery = new InputtipsQuery(newText, MapConstants.CITY);
                    inputtips = new Inputtips(MapMainActivity.this.getApplicationContext(), inputtipsQuery);
                    inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int errCode) {
                            // newText is captured per request. If the box now holds different
                            // text, this response is stale and is dropped. For example, a late
                            // reply for "ab" is ignored once "abc" has been typed.
                            if (!newText.equals(searchView.getQuery().toString())) {
                                return;
                            }
                            // 1000 is treated as the success code in every AMap callback here. Any
                            // other code is shown through ToastUtil.showError.
                            if (errCode == 1000) {
                                tipList = list;
                                List<String> listString = new ArrayList<String>();
                                for (int i = 0; i < list.size(); i++) {
                                    listString.add(list.get(i).getName());
                                }
                                // A fresh adapter is built over the new list on each successful
                                // response.
                                tipAdapter = new InputTipsAdapter(MapMainActivity.this.getApplicationContext(), tipList);
                                tipListView.setAdapter(tipAdapter);
                                tipAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.showError(MapMainActivity.this, errCode);
                            }
                        }
                    });
                    inputtips.requestInputtipsAsyn();
                } else {
                    // Empty text empties the current list in place. The guard covers the case
                    // where no suggestions have arrived yet.
                    if (tipAdapter != null && tipList != null) {
                        tipList.clear();
                        tipAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        // Removes the underline under the search field.
        hideSearchPlate(searchView);
    }

    /**
     * 在地图上添加marker
     */
    private void addDefaultMarker() {
        // Builds a draggable marker at MapConstants.XIAN with a fixed title and snippet. Once
        // clicked, it is shown by getInfoWindow.
        MarkerOptions options = new MarkerOptions();
        options.position(MapConstants.XIAN);
        options.title("西安市").snippet("西安市：34.341568, 108.940174");
        options.draggable(true); // 设置Marker可拖动
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.icon_location)));
        aMap.addMarker(options);
    }

    // 初始化地图监听器
    private void initMapListeners() {
        // Marker taps go to onMarkerClick, and their windows are built by getInfoWindow.
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.getUiSettings().setAllGesturesEnabled(true);
    }

    /**
     * 初始化定位蓝点样式类myLocationStyle
     */
    private void initLocationStyle() {
        // Sets zoom level 14 before the location dot style is applied.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        locationStyle = new MyLocationStyle();
        // Uses the one-time locate type, with a custom icon and a circle whose stroke and fill
        // share the orange_map colour.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_position));
        locationStyle.strokeColor(getResources().getColor(R.color.orange_map));  // 设置圆形的边框颜色
        locationStyle.strokeWidth(1.0f);                                         //设置圆形的边框粗细
        locationStyle.radiusFillColor(getResources().getColor(R.color.orange_map));  // 设置圆形的填充颜色
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * 激活定位
     */
    private void enableMyLocation() {
        // The map's own location button and zoom controls are hidden, because the iv_location
        // button does the locating.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        initLocationStyle();
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // One dialog is reused across searches, and its message is reset on every show.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // The dialog cannot be cancelled, so only dismissProgressDialog in onPoiSearched closes
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索:\n" + searchKeyword);
        progressDialog.show();
    }

    // 加载信息窗口
    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow supplies the whole window, so no contents view is given.
        return null;
    }

    // 设置标题
    @Override
    public View getInfoWindow(Marker marker) {
        // A new window view is inflated for each shown marker and filled with the marker's title
        // and snippet.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri, null);
        //设置标题
        TextView title = view.findViewById(R.id.title);
        title.setText(marker.getTitle());
        TextView snippet = view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        return view;
    }

    /**
     * 根据关键字搜索
     */
    protected void searchPoiByKeyword(String keyword) {
        // Runs a first-page search of 10 results, limited to MapConstants.CITY with an empty
        // category string. Replacing poiQuery makes onPoiSearched ignore any older pending
        // results.
        showProgressDialog();
        pageNum = 1;
        poiQuery = new PoiSearch.Query(keyword, "", MapConstants.CITY);
        poiQuery.setPageSize(10);
        poiQuery.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
        // Hides the keyboard so the results are not covered.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code returned by InputTipsActivity, and needs intent data in both
        // branches.
        if (resultCode == REQUEST_SELECT_TIP && data != null) {
            aMap.clear();
            // The tip comes from the ExtraTip extra. A tip with no POI id is searched by its name,
            // and otherwise addTipMarker places it directly.
            Tip tip = data.getParcelableExtra("ExtraTip");
            //判断是否有ID
            if (tip.getPoiID() == null || tip.getPoiID().equals("")) {
                searchPoiByKeyword(tip.getName());
            } else {
                addTipMarker(tip);
            }
            mainKeywordsView.setText(tip.getName());
            if (!(tip.getName().equals(""))) {
                cleanKeywordsView.setVisibility(View.VISIBLE);
            }
        } else if (resultCode == REQUEST_KEYWORD && data != null) {
            aMap.clear();
            // The chosen text comes from the KeyWord extra. A non-empty value starts a keyword
            // search.
            String keyWord = data.getStringExtra("KeyWord");

            if (keyWord != null && !(keyWord.equals(""))) {
                searchPoiByKeyword(keyWord);
            }
            mainKeywordsView.setText(keyWord);
            if (!(keyWord.equals(""))) {
                cleanKeywordsView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Both the keyword view and the clear view are registered with this listener. The first
        // opens InputTipsActivity and the second resets the keyword and the map.
        switch (v.getId()) {
            case R.id.main_keywords:
                Intent intent = new Intent(this, InputTipsActivity.class);
                startActivityForResult(intent, REQUEST_INPUT_TIPS);
                break;
            case R.id.clean_keywords:
                mainKeywordsView.setText("");
                // Removes every marker and overlay, including search results.
                aMap.clear();
                cleanKeywordsView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is given each lifecycle call so it can resume and pause its rendering along
        // with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that initMap later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        //销毁定位客户端，同时销毁本地定位服务。
        if (null != locationClient) {
            // Releases the location client and drops the reference.
            locationClient.onDestroy();
            locationClient = null;
            stopLocation();
        }
        if (aMap != null) {
            // Drops the map reference once the view is destroyed.
            aMap = null;
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Shows the window built by getInfoWindow. Returning false lets the map continue its
        // default marker handling.
        marker.showInfoWindow();
        return false;
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // The dialog is closed first, whatever the outcome.
        dismissProgressDialog();
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Only results for the current poiQuery are used, and results from replaced
                // searches are ignored.
                if (result.getQuery().equals(poiQuery)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();

                    //初始化搜索列表
                    if (firstSearch) {
                        // The first result becomes Tip objects that hold only the POI title as
                        // name and the snippet as address. For example, a nearby search after a
                        // fix that returns 20 POIs gives 20 list rows, while a later keyword
                        // search returning 10 POIs draws 10 markers.
                        tipList = new ArrayList<Tip>();
                        for (int i = 0; i < poiItems.size(); i++) {
                            Tip tip = new Tip();
                            tip.setAddress(poiItems.get(i).getSnippet());
                            tip.setName(poiItems.get(i).getTitle());
                            tipList.add(tip);
                        }
                        tipAdapter = new InputTipsAdapter(getApplicationContext(), tipList);
                        tipListView.setAdapter(tipAdapter);
                        tipAdapter.notifyDataSetChanged();
                        firstSearch = false;
                    } else {
                        List<SuggestionCity> suggestionCities = poiResult
                                .getSearchSuggestionCitys();
                        if (poiItems != null && poiItems.size() > 0) {
                            aMap.clear();// 清理之前的图标
                            // Draws every returned POI on the map. zoomToSpan then moves the
                            // camera so all of them fit.
                            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                            poiOverlay.removeFromMap();
                            poiOverlay.addToMap();
                            poiOverlay.zoomToSpan();
                        } else if (suggestionCities != null
                                && suggestionCities.size() > 0) {
                            showCityList(suggestionCities);
                        } else {
                            ToastUtil.show(this, "对不起，没有搜索到相关数据！");
                        }
                    }
                }
            } else {
                ToastUtil.show(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            // Non-success codes are shown through ToastUtil.showError.
            ToastUtil.showError(this, rcode);
        }
    }

    /**
     * Required by PoiSearch.OnPoiSearchListener. No single-item search is started in this class,
     * so the body is empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * Tapping the header title closes the screen without saving anything.
     */
    @OnClick(R.id.tv_center)
    public void onViewClicked() {
        //暂定点击文字，关闭该activiy
        finish();
    }

    //定位开始
    void startLocation() {
        // The client is created once and reused, but fresh options are applied on every call.
        if (null == locationClient) {
            //初始化定位
            locationClient = new AMapLocationClient(getApplicationContext());
        }
        AMapLocationClientOption defaultOption = new AMapLocationClientOption();
        //获取一次定位结果：
        defaultOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        defaultOption.setNeedAddress(true);
        // Caching is disabled so each request gives a fresh fix, which feeds the nearby search.
        defaultOption.setLocationCacheEnable(false);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(defaultOption);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // The single fix is delivered to locationListener.
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Builds a text summary of the fix. A null location only adds a failure line and
            // starts no search.
            long utcTime = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append("单次定位完成" + "\n");
            sb.append("回调时间: " + LocationUtils.formatUtc(utcTime, null) + "\n");
            if (aMapLocation == null) {
                sb.append("定位失败：location is null!!!!!!!");
            } else {
                // This error stops here with the GPS prompt, and no nearby search is started.
                if (AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION == aMapLocation.getErrorCode()) {
                    ToastUtils.showShort("系统检测到未开启GPS定位服务,请开启");
                    return;
                }
                // The POI name is used as the keyword of the nearby search, so without one no
                // search is made.
                if (TextUtils.isEmpty(aMapLocation.getPoiName())) {
                    return;
                }
                // Waits 1000 ms before the nearby search. The Handler runs on the looper of the
                // thread that delivers the callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return; // the user closed the screen during the delay
                        }
                        // POI names containing this substring are searched under a fixed name and
                        // fixed coordinates instead of the device's own values.
                        if (aMapLocation.getPoiName().contains("北京银行")) {
                            searchPoiNearby("朝外SOHO-A座", 116.454436, 39.920305);
                        } else {
                            // Arguments are passed longitude first, matching the order of
                            // searchPoiNearby's parameters.
                            searchPoiNearby(aMapLocation.getPoiName(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                        }
                    }

                }, 1000);
                //解析定位结果
                sb.append(LocationUtils.getLocationStr(aMapLocation));

            }

        }
    };

    //定位结束
    void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map);
        // mapView.onCreate must run before getMap. The saved bundle restores the map state.
        mapView.onCreate(savedInstanceState);
        // The null check makes the map, location and search setup run only once for a map
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            initMapListeners();
            enableMyLocation();
            startLocation();
            //初始化输入框输入listener,主要用来检测输入点击搜索后，回到地图中的搜索的地点
            initSearchView();
        }
        // The keyword view is bound and given its click handler outside the guard.
        mainKeywordsView = findViewById(R.id.main_keywords);
        mainKeywordsView.setOnClickListener(this);
    }

    /**
     * Shared by initMap and the lifecycle methods that forward calls to the map view.
     */
    private MapView mapView = null;

    /**
     * 在地图上添加marker
     */
    private void addTipMarker(Tip tip) {
        // A null tip adds nothing.
        if (tip == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(true); // 设置Marker可拖动
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.drawable.icon_location)));
        // The marker is added before its position is known. Only a tip that carries a point moves
        // it and zooms the camera to 17. For example, a point at 34.34, 108.94 centres the view
        // there.
        locationMarker = aMap.addMarker(markerOptions);
        LatLonPoint point = tip.getPoint();
        if (point != null) {
            LatLng markerPosition = new LatLng(point.getLatitude(), point.getLongitude());
            locationMarker.setPosition(markerPosition);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 17));
        }
        locationMarker.setTitle(tip.getName());
        locationMarker.setSnippet(tip.getAddress());
    }

    /**
     * 地点信息
     */
    private void showCityList(List<SuggestionCity> suggestionCities) {
        // Builds one line per suggested city with its name, city code and ad code, and shows them
        // all in one toast.
        String infomation = "推荐城市\n";
        for (int i = 0; i < suggestionCities.size(); i++) {
            infomation += "城市名称:" + suggestionCities.get(i).getCityName()
                    + "城市区号:" + suggestionCities.get(i).getCityCode() + "城市编码:"
                    + suggestionCities.get(i).getAdCode() + "\n";
        }
        ToastUtil.show(this, infomation);
    }

    /**
     * 根据搜索地点获取可能的名称
     */
    protected void searchPoiNearby(String name, double longitude, double latitude) {
        showProgressDialog();//显示进度框
        pageNum = 1;
        // Searches for the name only within the listed categories, separated by "|". It uses pages
        // of 20 within MapConstants.CITY.
        poiQuery = new PoiSearch.Query(name, "购物服务|生活服务|商务住宅|政府机构及社会团体|科教文化服务|公司企业|道路附属设施|地名地址信息|风景名胜|餐饮服务|体育休闲服务|公共设施", MapConstants.CITY);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(pageNum);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a circle of 6000 metres around the point. LatLonPoint takes latitude
        // first, the reverse of this method's parameter order.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 6000));
        poiSearch.searchPOIAsyn();//开始搜索
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_main;
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Sets up the shared header: the right icon is hidden, the title reads "位置" and the right
        // text acts as the confirm button.
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("位置");
        tvRight.setText("确定");
        //相关控件
        cleanKeywordsView = findViewById(R.id.clean_keywords);
        locationButton = findViewById(R.id.iv_location);
        tipListView = findViewById(R.id.inputtip_list);
        //设置监听器
        cleanKeywordsView.setOnClickListener(this);
        //判断GPS是否开启
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //GPS是否开启
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Only on these two brands, with GPS off, is the system location settings screen opened.
        // Map setup below goes on without waiting for it.
        if ((DeviceBrand.isXiaomi() || DeviceBrand.isHuawei()) && !gpsEnabled) {
            ToastUtils.showShort("系统检测到未开启GPS定位服务,请开启");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
        }
        initMap(savedInstanceState);
        searchKeyword = "";
        //确定按钮
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存该位置到sp中
                SPUtils.getInstance().put("location", searchTextView.getText().toString());
                finish();
            }
        });
        tipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards taps made before any list data exists.
                if (tipList == null) {
                    return;
                }
                // The tapped item comes from the adapter. An item without a POI id is searched by
                // name, and otherwise it is marked directly.
                Tip tip = (Tip) parent.getItemAtPosition(position);
                aMap.clear();
                //判断是否有ID
                if (tip.getPoiID() == null || tip.getPoiID().equals("")) {
                    searchPoiByKeyword(tip.getName());
                } else {
                    addTipMarker(tip);
                }
                mainKeywordsView.setText(tip.getName());
                searchTextView.setText(tip.getName());
                // The tapped name is saved and RESULT_OK is set at once, but the screen stays open
                // until it is confirmed or closed.
                SPUtils.getInstance().put("location", tip.getName());
                setResult(RESULT_OK);
                if (!(tip.getName().equals(""))) {
                    cleanKeywordsView.setVisibility(View.VISIBLE);
                }
            }
        });
        //设置定位按钮监听器
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turns the location dot back on and asks for one new fix, which again leads to a
                // delayed nearby search.
                enableMyLocation();
                startLocation();
            }
        });
    }

    private void reverseGeocode(double longitude, double latitude, int range) {
        // Reverse-geocodes the point within range metres, using AMAP coordinates. LatLonPoint
        // takes latitude first.
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, range, GeocodeSearch.AMAP));
        // 设置回调监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                LogUtils.d(rCode);
                // On success, the list adapter is rebuilt over the current tipList.
                if (1000 == rCode) {
                    // 搜索成功
                    result.getRegeocodeAddress().getPois();
                    tipAdapter = new InputTipsAdapter(getApplicationContext(), tipList);
                    tipListView.setAdapter(tipAdapter);
                    tipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Forward geocode results are only logged.
                LogUtils.d(rCode);
                LogUtils.d(result.getGeocodeAddressList());
                LogUtils.d(result.getGeocodeQuery());
            }
        });
    }

    //隐藏searchView底下的横线
    private void hideSearchPlate(SearchView searchView) {
        Field field;
        try {
            // Reads SearchView's private mSearchPlate field by reflection. If that field does not
            // exist in the SearchView in use, the exception is printed and the underline stays.
            field = searchView.getClass().getDeclaredField("mSearchPlate");
            field.setAccessible(true);
            // The field is cast to View so its background can be made transparent.
            Object o = field.get(searchView);
            // 设置输入框的背景颜色
            ((View) o).setBackgroundColor(Color.TRANSPARENT);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
