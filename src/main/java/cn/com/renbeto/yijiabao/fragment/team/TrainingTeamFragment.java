/*
 * Shows a paged list of training teams on top of XListFragment. buildParams supplies the list
 * request parameters and convertItem fills each item_training row from a TrainingTeamEntity.
 * initView fetches the filter options into filters. The filter popup shows those options and, on
 * OK, writes "filter" into the shared params map and calls requestData. Taps on three header
 * columns change orderby and sc in the same map and reload the list, so filter and sort choices
 * share one map across requests.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.ListPresenter;
import cn.com.renbeto.yijiabao.entity.FilterEntity;
import cn.com.renbeto.yijiabao.entity.team.TrainingTeamEntity;
import cn.com.renbeto.yijiabao.fragment.XListFragment;
import cn.com.renbeto.yijiabao.transform.JsonResponseCallback;
import cn.com.renbeto.yijiabao.widget.pop.PublicPopWindow;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TrainingTeamFragment extends XListFragment<TrainingTeamEntity> implements View.OnClickListener {
    private PublicPopWindow filterPopup;
    /**
     * Kept for the fragment's lifetime, so values set by the filter popup, sortByColumn and
     * buildParams stay in the map between requests.
     */
    private Map<String, String> params = new HashMap<>();
    private TextView descView1, descView2, descView3, descView4;
    private ImageView arrowOne, arrowTwo, arrowThree, arrowFour;

    /**
     * Each flag starts false. The first tap on a column sends "desc" with a down arrow, then flips
     * the flag, so the next tap sends "asc". Each column keeps its own flag when the user switches
     * columns.
     */
    private boolean sortAscOne, sortAscTwo, sortAscThree;
    private List<FilterEntity> filters;
    private String filterJson;

    @Override
    protected void initView() {

        // A separate map for the filter-options request, whose "URL" key carries the endpoint
        // path.
        Map<String, String> filterParams = new HashMap<>();
        filterParams.put("URL", "api/team/growupTeamFilter");
        String type = SPUtils.getInstance().getString("brokerType");
        // With brokerType "99", type and brokerId_other go into params for the list request, not
        // into filterParams.
        if (type.equals("99")) {
            params.put("type", "99");
            String brokerIdOther = SPUtils.getInstance().getString("brokerId_other");
            params.put("brokerId", brokerIdOther);
        }
        ((ListPresenter) getP()).sendRequest(filterParams, new JsonResponseCallback() {
            @Override
            public void onResult(String code, String msg, String json) {
                filterJson = json;
                filters = new Gson().fromJson(json, new TypeToken<List<FilterEntity>>() {
                }.getType());
                // Marks the first option of every filter group as clicked, which makes it the
                // default choice.
                for (int i = 0; i < filters.size(); i++) {
                    filters.get(i).getFilters().get(0).setClick(true);
                }

            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
        // Called after the filter request has started and before the header views are looked up.
        super.initView();
        findViewById(R.id.filterButton).setOnClickListener(this);
        descView1 = (TextView) findViewById(R.id.desc);
        descView2 = (TextView) findViewById(R.id.desc2);
        descView3 = (TextView) findViewById(R.id.desc3);
        descView4 = (TextView) findViewById(R.id.desc4);

        arrowOne = (ImageView) findViewById(R.id.descTop);
        arrowTwo = (ImageView) findViewById(R.id.descTop2);
        arrowThree = (ImageView) findViewById(R.id.descTop3);
        arrowFour = (ImageView) findViewById(R.id.descTop4);
        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);
        // Adds 20 pixels of top padding to the list.
        recyclerView.setPadding(0, 20, 0, 0);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_training;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_deta;
    }

    /**
     * Stores the given type under "type" in the arguments bundle.
     */
    public static TrainingTeamFragment newInstance(String type) {
        TrainingTeamFragment fragment = new TrainingTeamFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Class getItemClass() {
        return TrainingTeamEntity.class;
    }

    @Override
    protected Map<String, String> buildParams() {
        // Each call writes orderby "1" and sc "desc" into the shared map, along with the list
        // endpoint and the "99" broker fields.
        params.put("orderby", "1");
        params.put("sc", "desc");
        params.put("URL", "api/team/growupTeamList");
        String type = SPUtils.getInstance().getString("brokerType");
        if (type.equals("99")) {
            params.put("type", "99");
            String brokerIdOther = SPUtils.getInstance().getString("brokerId_other");
            params.put("brokerId", brokerIdOther);
        }
        return params;
    }


    @Override
    public boolean onBackPressed() {
        // If the filter popup is showing, the back press only closes it and returns true.
        // Otherwise the superclass decides.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected void onListItemClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filterButton:
                // Builds a new popup on every tap and passes the filters loaded in initView.
                filterPopup = new PublicPopWindow(getActivity(), 0);
                filterPopup.createPopupWindow();
                filterPopup.initInfo(filters);
                filterPopup.setOkClickListener(new PublicPopWindow.OkClickListener() {
                    @Override
                    public void onLick(String result) {
                        // Keeps the popup's result under "filter" in the shared map, then reloads
                        // the list.
                        params.put("filter", result);
                        requestData();
                    }
                });
                break;
            case R.id.descFatherOne:
                sortByColumn(descView1);
                break;
            case R.id.descFatherTwo:
                sortByColumn(descView2);
                break;
            case R.id.descFatherThree:
                sortByColumn(descView3);
                break;
        }
    }

    @Override
    protected void convertItem(BaseViewHolder baseViewHolder, TrainingTeamEntity trainingTeamEntity) {
        baseViewHolder.setText(R.id.teamName, trainingTeamEntity.getTeamName());
        baseViewHolder.setText(R.id.general, trainingTeamEntity.getGeneral());
        baseViewHolder.setText(R.id.majorName, "业务总监：" + trainingTeamEntity.getMajorName());
        baseViewHolder.setText(R.id.brokerCount, trainingTeamEntity.getBrokerCount());
        baseViewHolder.setText(R.id.totalPrem, trainingTeamEntity.getTotalPrem());
        baseViewHolder.setText(R.id.saleCount, trainingTeamEntity.getSaleCount());
    }

    /**
     * Matches the tapped view by identity against the three column headers. It highlights the
     * chosen one, sets orderby to "1", "2" or "3", and resets the other two to the plain colour
     * and neutral arrow. For example, a first tap on column two sends orderby 2 and sc desc with a
     * down arrow, and a second tap sends sc asc with an up arrow.
     */
    public void sortByColumn(View view) {

        if (view == descView1) {
            descView1.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "1");
            if (!sortAscOne) {
                arrowOne.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                arrowOne.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            sortAscOne = !sortAscOne;
            descView2.setTextColor(Color.parseColor("#000000"));
            arrowTwo.setImageResource(R.mipmap.sort_nor);
            descView3.setTextColor(Color.parseColor("#000000"));
            arrowThree.setImageResource(R.mipmap.sort_nor);
        } else if (view == descView2) {
            descView2.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "2");
            if (!sortAscTwo) {
                arrowTwo.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                arrowTwo.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            sortAscTwo = !sortAscTwo;
            descView1.setTextColor(Color.parseColor("#000000"));
            arrowOne.setImageResource(R.mipmap.sort_nor);
            descView3.setTextColor(Color.parseColor("#000000"));
            arrowThree.setImageResource(R.mipmap.sort_nor);

        } else if (view == descView3) {
            descView3.setTextColor(Color.parseColor("#FF5DB0F4"));
            params.put("orderby", "3");
            if (!sortAscThree) {
                arrowThree.setImageResource(R.mipmap.sort_pre_down);
                params.put("sc", "desc");
            } else {
                arrowThree.setImageResource(R.mipmap.sort_pre_up);
                params.put("sc", "asc");
            }
            sortAscThree = !sortAscThree;
            descView1.setTextColor(Color.parseColor("#000000"));
            arrowOne.setImageResource(R.mipmap.sort_nor);
            descView2.setTextColor(Color.parseColor("#000000"));
            arrowTwo.setImageResource(R.mipmap.sort_nor);

        }
        // Runs after any branch, so a view matching no header still triggers a reload with the
        // params unchanged.
        requestData();
    }
}
