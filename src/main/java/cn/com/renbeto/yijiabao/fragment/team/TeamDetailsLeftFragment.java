/*
 * Shows a team's member list with a filter popup and three sortable header columns. initView first
 * asks the member filter endpoint, through the presenter, for filter groups. It parses them with
 * Gson and marks the first option of each group as chosen, and the filter button does nothing
 * until that reply has arrived. One requestParams map carries every request: buildParams rewrites
 * URL, type and the three named filters for the list call, and the popup's OK action and
 * sortByColumn add their keys before calling requestData. Tapping a row opens that member's detail
 * screen, and the phone button on a row dials the member.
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
import cn.com.renbeto.yijiabao.entity.team.TeamDetailsLeftEntity;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.ui.team.TeamPersonInfoActivity;
import cn.com.renbeto.yijiabao.widget.pop.PublicPopWindow;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.transform.FrameCircleTransform;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Builds the member list on XListFragment, which calls buildParams for each load and convertItem
 * for each row; this class also handles the filter button and header taps itself.
 */
public class TeamDetailsLeftFragment extends XListFragment<TeamDetailsLeftEntity> implements View.OnClickListener {

    //排序列
    private TextView firstSortText;
    private TextView secondSortText;
    private TextView thirdSortText;
    private TextView fourthSortText;

    /**
     * Per-column toggle for the next tap: false means the next tap requests desc with the down
     * arrow and then flips, so taps on one column alternate desc, asc, desc.
     */
    private boolean firstSortDescending;
    private boolean secondSortDescending;
    private boolean thirdSortDescending;

    private ImageView firstSortArrow;
    private ImageView secondSortArrow;
    private ImageView thirdSortArrow;
    private ImageView fourthSortArrow;


    /**
     * Filter groups parsed from the filter reply; null until that reply arrives, and the filter
     * button ignores taps while it is null.
     */
    private List<FilterEntity> filterList;
    private String filterJson;
    /**
     * Holds the most recent popup only; each filter tap replaces it, and onBackPressed checks just
     * this one.
     */
    private PublicPopWindow filterPopWindow;
    /**
     * Shared by the filter request, every list request and both click handlers; keys persist
     * between requests, so a value stays until something overwrites it.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Once sortByColumn sets this, buildParams stops resetting the order to column 1 descending;
     * nothing in this class sets it back to false.
     */
    private boolean sortChosen;//用户是否选择了排序

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta;
    }

    @Override
    protected void initView() {
        super.initView();
        // The filter endpoint goes first; buildParams later overwrites URL and type in this same
        // map for the list request.
        requestParams.put("URL", "api/team/memberListFilter");
        // The argument bundle must be present, since type is read from it without a check.
        requestParams.put("type", getArguments().getString("type"));

        // When SPUtils.getInstance().getString("brokerType") is "99", type is forced to "99" and brokerId is added.
        // Nothing in this class removes brokerId afterwards.
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            requestParams.put("type", "99");
            requestParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }

        ((ListPresenter) getP()).sendRequest(requestParams, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String message, String json) {
                //保存后台返回的数据
                filterJson = json;
                // Gson gives one FilterEntity per group, and the loop preselects option 0 of every
                // group, so each group needs at least one option or get(0) throws.
                filterList = new Gson().fromJson(json, new TypeToken<List<FilterEntity>>() {
                }.getType());
                for (int i = 0; i < filterList.size(); i++) {
                    filterList.get(i).getFilters().get(0).setClick(true);
                }
            }

            // Failures are dropped, so filterList stays null and the filter button keeps doing
            // nothing.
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

        // The click sits on each header's parent view; onClick maps it to the matching text view,
        // which sortByColumn compares by identity.
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);

    }

    @Override
    protected Class<TeamDetailsLeftEntity> getItemClass() {
        return TeamDetailsLeftEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_detiles_new;
    }


    /**
     * Runs for each load: list URL, type 1 (or 99 with brokerId), and all three named filters
     * reset to 全部. The popup's filter entry is left in the map, so the last chosen filter goes
     * along with later loads.
     */
    @Override
    protected Map<String, String> buildParams() {
        requestParams.put("URL", "api/team/memberlist");
        requestParams.put("type", "1");

        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            requestParams.put("type", "99");
            requestParams.put("brokerId", SPUtils.getInstance().getString("brokerId_other"));
        }

        requestParams.put("rsFilter", "全部");
        requestParams.put("rankFilter", "全部");
        requestParams.put("timeFilter", "全部");


        // Before any header tap the list defaults to column 1 descending; after a tap, the order
        // written by sortByColumn is kept.
        if (!sortChosen) {
            requestParams.put("orderby", "1");
            requestParams.put("sc", "desc");
        }

        return requestParams;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true, consuming back, only when the popup was showing and has just been
        // dismissed; false lets the host handle back.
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
                // A new popup is built on every tap and fed the same filterList instance.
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
        // position indexes getDataList(), so it must match the adapter's data; only the member's
        // brokerId is passed on.
        Intent intent = new Intent(mContext, TeamPersonInfoActivity.class);
        intent.putExtra("brokerId", getDataList().get(position).getBrokerId());
        mContext.startActivity(intent);
    }

    @Override
    protected void convertItem(BaseViewHolder holder, final TeamDetailsLeftEntity entity) {
        holder.setText(R.id.name, entity.getBrokerName());

        // StringUtils.isEmpty treats null as empty, so a missing grade or general label is hidden
        // rather than shown blank.
        if (!StringUtils.isEmpty(entity.getBrokeGrade())) {
            holder.getView(R.id.grade).setVisibility(View.VISIBLE);
        } else {
        holder.getView(R.id.grade).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(entity.getGeneral())) {
            holder.getView(R.id.general).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.general).setVisibility(View.GONE);
        }
        ImageView iv_huoyue = (ImageView) holder.getView(R.id.iv_huoyue);
        // The literal comes first, so a null isActive shows no icon instead of throwing.
        if ("1".equals(entity.getIsActive())) {
            holder.setVisible(R.id.iv_huoyue,View.VISIBLE);
            iv_huoyue.setImageResource(R.mipmap.icon_team_hu);
        }else {
            holder.setVisible(R.id.iv_huoyue,View.GONE);
        }
        holder.setText(R.id.grade, entity.getBrokeGrade());
        holder.setText(R.id.general, entity.getGeneral());
        holder.setText(R.id.premTotal, entity.getPremTotal());
        // Counts are joined as strings, so a null count would print as the word null.
        holder.setText(R.id.addCount, "增员：" + entity.getAddCount() + "人");
        holder.setText(R.id.saleCount, "销量：" + entity.getSaleCount() + "份");
        holder.setImageTransformationUrl(R.id.headImgView, entity.getHeadImg(), new FrameCircleTransform());

        // A new listener is bound on every bind, so a recycled row always dials the entity it was
        // last bound to.
        holder.getView(R.id.tv_tell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.call(entity.getMobile());
            }
        });

    }

    /**
     * 排序列
     */
    public void sortByColumn(View v) {
        // Set before the request so buildParams no longer forces column 1 descending.
        sortChosen = true;
        // Example: the first tap on column 2 writes orderby 2, sc desc and the down arrow; a
        // second tap writes sc asc and the up arrow. Choosing column 1 in between greys columns 2
        // and 3 but keeps their toggles, so the next tap on column 2 goes on from where it left
        // off. A view matching no header changes no column but still reloads.
        if (v == firstSortText) {
            firstSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第一列变色
            requestParams.put("orderby", "1");
            if (!firstSortDescending) {
                firstSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            } else {
                firstSortArrow.setImageResource(R.mipmap.sort_pre_up);
                requestParams.put("sc", "asc");
            }
            //第一列正序或者反序
            firstSortDescending = !firstSortDescending;
            //第二列变色
            secondSortText.setTextColor(Color.parseColor("#000000"));
            secondSortArrow.setImageResource(R.mipmap.sort_nor);
            //第三列变色
            thirdSortText.setTextColor(Color.parseColor("#000000"));
            thirdSortArrow.setImageResource(R.mipmap.sort_nor);
        } else if (v == secondSortText) {
            secondSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第二列变色
            requestParams.put("orderby", "2");
            if (!secondSortDescending) {
                secondSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            } else {
                secondSortArrow.setImageResource(R.mipmap.sort_pre_up);
                requestParams.put("sc", "asc");
            }
            //第二列正序或者反序
            secondSortDescending = !secondSortDescending;
            //第一列变色
            firstSortText.setTextColor(Color.parseColor("#000000"));
            firstSortArrow.setImageResource(R.mipmap.sort_nor);
            //第三列变色
            thirdSortText.setTextColor(Color.parseColor("#000000"));
            thirdSortArrow.setImageResource(R.mipmap.sort_nor);

        } else if (v == thirdSortText) {
            thirdSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第三列变色
            requestParams.put("orderby", "3");
            if (!thirdSortDescending) {
                //第三列正序反序
                thirdSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            } else {
                thirdSortArrow.setImageResource(R.mipmap.sort_pre_up);
                requestParams.put("sc", "asc");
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
        // requestData goes through buildParams, which now leaves orderby and sc as just written.
        requestData();
    }

}
