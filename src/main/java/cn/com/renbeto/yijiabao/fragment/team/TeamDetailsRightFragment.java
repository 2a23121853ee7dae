/*
 * Shows the team's sales grouped by insurance product, with a filter popup and three sortable
 * header columns. initView asks the sale filter endpoint, through the presenter, for filter groups
 * and marks the first option of each group as chosen. buildParams then turns the same
 * requestParams map into the sales-list request, while the popup's OK action and sortByColumn
 * write into it before calling requestData. Tapping a row hands the whole row entity to the policy
 * screen.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;
import cn.com.renbeto.yijiabao.entity.FilterEntity;
import cn.com.renbeto.yijiabao.entity.team.TeamDetailsRightEntity;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.ui.team.InsPolicyActivity;
import cn.com.renbeto.yijiabao.widget.pop.PublicPopWindow;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * XListFragment drives loading through buildParams and row binding through convertItem; this class
 * adds the filter button and header handling.
 */
public class TeamDetailsRightFragment extends XListFragment<TeamDetailsRightEntity> implements View.OnClickListener {

    //排序列
    private TextView firstSortText;
    private TextView secondSortText;
    private TextView thirdSortText;
    private TextView fourthSortText;

    /**
     * Toggle per column: false means the next tap on that header shows the down arrow and then
     * flips, so the arrow alternates down, up, down.
     */
    private boolean firstSortDescending;
    private boolean secondSortDescending;
    private boolean thirdSortDescending;

    private ImageView firstSortArrow;
    private ImageView secondSortArrow;
    private ImageView thirdSortArrow;
    private ImageView fourthSortArrow;
    
    
    /**
     * Null until the filter reply arrives; the filter button does nothing while it is null.
     */
    private List<FilterEntity> filterList;
    private String filterJson;
    /**
     * Only the latest popup is kept; onBackPressed dismisses just this one.
     */
    private PublicPopWindow filterPopWindow;
    /**
     * One map for the filter request, each list load and both click handlers; entries persist
     * until overwritten.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * After the first header tap this stays true, and buildParams no longer writes the default
     * order.
     */
    private boolean sortChosen;//用户是否选择了排序
    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta_right;
    }

    @Override
    protected void initView() {
        super.initView();

        // The filter request is sent first; buildParams later replaces URL and type in this same
        // map.
        requestParams.put("URL", "api/team/saleListFilter");
        requestParams.put("type", getArguments().getString("type"));
        // When SPUtils.getInstance().getString("brokerType") is "99", type becomes "99" and brokerId is added. It then
        // stays in the map.
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            requestParams.put("type", "99");
            requestParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }

        ((ListPresenter) getP()).sendRequest(requestParams, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String message, String json) {
                //保存后台返回的数据
                filterJson = json;
                // One FilterEntity per group; the loop preselects option 0 of each, so every group
                // needs at least one option or get(0) throws.
                filterList = new Gson().fromJson(json, new TypeToken<List<FilterEntity>>() {
                }.getType());
                for (int i = 0;i < filterList.size();i++){
                    filterList.get(i).getFilters().get(0).setClick(true);
                }
            }

            // Failures are dropped, leaving filterList null and the filter button inert.
            @Override
            public void onError(Call call, Exception e) {

            }
        });

        findViewById(R.id.filterButton).setOnClickListener(this);

        firstSortText = (TextView) findViewById(R.id.desc);
        secondSortText = (TextView) findViewById(R.id.desc2);
        thirdSortText = (TextView) findViewById(R.id.desc3);
        fourthSortText = (TextView) findViewById(R.id.desc4);

        firstSortArrow = (ImageView) findViewById(R.id.descTop);
        secondSortArrow = (ImageView) findViewById(R.id.descTop2);
        thirdSortArrow = (ImageView) findViewById(R.id.descTop3);
        fourthSortArrow = (ImageView) findViewById(R.id.descTop4);

        // Taps land on each header's parent view; onClick forwards the matching text view, which
        // sortByColumn compares by identity.
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);
    }

    @Override
    protected Class<TeamDetailsRightEntity> getItemClass() {
        return TeamDetailsRightEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles_new_right;
    }


    /**
     * Called for each load; the default order is column 1 descending until a header has been
     * tapped.
     */
    @Override
    protected Map<String, String> buildParams() {
        if (!sortChosen) {
            requestParams.put("orderby", "1");
            requestParams.put("sc", "desc");
        }
        // The list URL, type and the three named filters are rewritten on every load, each filter
        // reset to 全部; the popup's filter entry is left in place, so it goes along with later
        // loads.
        requestParams.put("URL", "api/team/salelist");
        requestParams.put("type", "1");
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            requestParams.put("type", "99");
            requestParams.put("brokerId",  SPUtils.getInstance().getString("brokerId_other"));
        }
        requestParams.put("insFilter", "全部");
        requestParams.put("insCompFilter", "全部");
        requestParams.put("timeFilter", "全部");
        return requestParams;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only to close a showing popup; otherwise returns false so the host handles
        // it.
        if (filterPopWindow != null && filterPopWindow.isShowing()) {
            filterPopWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterButton:
                if (filterList == null) {
                    break;
                }
                // A new popup is made on every tap from the same filterList instance.
                filterPopWindow = new PublicPopWindow(getActivity(), 0);
                filterPopWindow.createPopupWindow();
                filterPopWindow.initInfo(filterList);
                filterPopWindow.setOkClickListener(new PublicPopWindow.OkClickListener() {
                    @Override
                    public void onLick(String param) {
                        requestParams.put("filter", param);
                        requestData();
                    }
                });
                break;
            case R.id.descFatherOne:
                sortByColumn(firstSortText);
                break;
            case R.id.descFatherTwo:
                sortByColumn(secondSortText);
                break;
            case R.id.descFatherThree:
                sortByColumn(thirdSortText);
                break;
        }
    }

    @Override
    protected void onListItemClick(View view, int position) {
        // The row entity is cast to Serializable, so TeamDetailsRightEntity must implement it or
        // the cast throws; position must match getDataList().
        Intent intent = new Intent(getActivity(), InsPolicyActivity.class);
        intent.putExtra("entity",(Serializable) getDataList().get(position));
        startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, TeamDetailsRightEntity entity) {
        // Sales count and premium are joined as strings, so a null value prints as the word null.
        holder.setImageUrl(R.id.insImage, entity.getInsImg());
        holder.setText(R.id.insName, entity.getInsName());
        holder.setText(R.id.count, "销量："+entity.getSaleCount());
        holder.setText(R.id.money, "￥"+entity.getStandPrem());
    }

    /**
     * 排序列
     */
    public void sortByColumn(View v) {
        // Set first so buildParams stops writing the default order on this and later loads.
        sortChosen = true;
        // Example: the first tap on header 1 sends orderby 1, sc desc with the down arrow; the
        // next sends sc asc with the up arrow. Switching headers greys the other two but keeps
        // each column's toggle. A view matching no header still reloads.
        if (v == firstSortText) {
            firstSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第一列变色
            requestParams.put("orderby", "1");
            if (!firstSortDescending){
                requestParams.put("sc", "desc");
                firstSortArrow.setImageResource(R.mipmap.sort_pre_down);
            }else {
                requestParams.put("sc", "asc");
                firstSortArrow.setImageResource(R.mipmap.sort_pre_up);
            }
            //第一列正序或者反序
            firstSortDescending = !firstSortDescending;
            //第二列变色
            secondSortText.setTextColor(Color.parseColor("#000000"));
            secondSortArrow.setImageResource(R.mipmap.sort_nor);
            //第三列变色
            thirdSortText.setTextColor(Color.parseColor("#000000"));
            thirdSortArrow.setImageResource(R.mipmap.sort_nor);
        }else if (v == secondSortText){
            secondSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第二列变色
            if (!secondSortDescending){
                secondSortArrow.setImageResource(R.mipmap.sort_pre_down);
            }else {
                secondSortArrow.setImageResource(R.mipmap.sort_pre_up);
            }
            //第二列正序或者反序
            secondSortDescending = !secondSortDescending;
            //第一列变色
            firstSortText.setTextColor(Color.parseColor("#000000"));
            firstSortArrow.setImageResource(R.mipmap.sort_nor);
            //第三列变色
            thirdSortText.setTextColor(Color.parseColor("#000000"));
            thirdSortArrow.setImageResource(R.mipmap.sort_nor);
        }else if (v == thirdSortText){
            // This header requests orderby 2, with sc taken from its own toggle.
            requestParams.put("orderby", "2");
            thirdSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第三列变色
            if (!thirdSortDescending){//第三列正序反序
                requestParams.put("sc", "desc");
                thirdSortArrow.setImageResource(R.mipmap.sort_pre_down);
            }else {
                requestParams.put("sc", "asc");
                thirdSortArrow.setImageResource(R.mipmap.sort_pre_up);
            }
            //第三列正序或者反序
            thirdSortDescending = !thirdSortDescending;
            //第一列变色
            firstSortText.setTextColor(Color.parseColor("#000000"));
            firstSortArrow.setImageResource(R.mipmap.sort_nor);
            //第二列变色
            secondSortText.setTextColor(Color.parseColor("#000000"));
            secondSortArrow.setImageResource(R.mipmap.sort_nor);
        }
        // Reloads through buildParams, which keeps the order written above.
        requestData();
    }

}
