/*
 * Lists the individual sales behind one insurance product, with the product's summary card above
 * three sortable header columns. The product entity comes from the entity argument, read in
 * getRequestParams, which also builds the detail request keyed by its insCode. initView reads that
 * same entity to fill the card, so getRequestParams must have run before it. Replies arrive as raw
 * text in showText, which pulls out the list array with org.json and Gson, and sortByColumn writes
 * the order into the shared map and reloads from the first page.
 */
package cn.com.renbeto.yijiabao.fragment.team;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.team.SaleListDetailEntity;
import cn.com.renbeto.yijiabao.entity.team.TeamDetailsRightEntity;
import cn.com.renbeto.yijiabao.fragment.XStringListFragment;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends XStringListFragment, which hands raw reply text to showText and takes request parameters
 * from getRequestParams.
 */
public class TeamInsPolicyDetailsFragment extends XStringListFragment<SaleListDetailEntity> implements View.OnClickListener {

    //排序列
    private TextView firstSortText;
    private TextView secondSortText;
    private TextView thirdSortText;

    /**
     * false means the next tap on that header requests desc with the down arrow, then flips; taps
     * alternate desc, asc, desc.
     */
    private boolean firstSortDescending;
    private boolean secondSortDescending;
    private boolean thirdSortDescending;

    private ImageView firstSortArrow;
    private ImageView secondSortArrow;
    private ImageView thirdSortArrow;


    /**
     * Last parsed list; replaced by each reply that contains list, otherwise kept.
     */
    private List<SaleListDetailEntity> policyDetailList;
    /**
     * Persists across loads, so the order written by sortByColumn survives into every later
     * getRequestParams call.
     */
    private Map<String, String> requestParams = new HashMap<>();
    /**
     * Assigned only in getRequestParams; initView dereferences it.
     */
    private TeamDetailsRightEntity insEntity;


    @Override
    public void showText(String value) {
        // A plain substring test on the raw reply; a parse failure is only logged.
        if (value.contains("list")) {
            try {
                JSONObject jsonobject = new JSONObject(value);
                // optString yields an empty string instead of throwing when the key is absent; the
                // array text is then turned into entities by Gson.
                String order = jsonobject.optString("list");
                policyDetailList = new Gson().fromJson(order, new TypeToken<List<SaleListDetailEntity>>() {}.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // When nothing new was parsed, the previous list, null before the first successful parse,
        // is passed to showList again.
        showList(policyDetailList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_policy;
    }

    @Override
    protected void initView() {
        super.initView();

        firstSortText = (TextView) findViewById(R.id.desc);
        secondSortText = (TextView) findViewById(R.id.desc2);
        thirdSortText = (TextView) findViewById(R.id.desc3);

        firstSortArrow = (ImageView) findViewById(R.id.descTop);
        secondSortArrow = (ImageView) findViewById(R.id.descTop2);
        thirdSortArrow = (ImageView) findViewById(R.id.descTop3);

        findViewById(R.id.descFatherOne).setOnClickListener(this);
        findViewById(R.id.descFatherTwo).setOnClickListener(this);
        findViewById(R.id.descFatherThree).setOnClickListener(this);


        // Needs insEntity set already; getRequestParams is where it is read from the arguments.
        ImageView insImage = (ImageView) findViewById(R.id.insImage);
        ImageLoader2.loadImage(insEntity.getInsImg(), insImage);

        TextView insName = (TextView) findViewById(R.id.insName);
        TextView count = (TextView) findViewById(R.id.count);
        TextView money = (TextView) findViewById(R.id.money);
        insName.setText(insEntity.getInsName());
        count.setText("销量："+insEntity.getSaleCount());
        money.setText("￥"+insEntity.getStandPrem());


    }

    @Override
    protected Class<SaleListDetailEntity> getItemClass() {
        return SaleListDetailEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_team_ins_policy_details;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Read again from the arguments on each load, so insCode always matches the argument
        // entity.
        insEntity = (TeamDetailsRightEntity) getArguments().getSerializable("entity");
        requestParams.put("URL", "api/team/salelistDetail");
        requestParams.put("insCode", insEntity.getInsCode());
        // The order defaults to column 1 descending; later calls keep whatever sortByColumn last
        // wrote.
        if (!requestParams.containsKey("orderby")) {
            requestParams.put("orderby", "1");
            requestParams.put("sc", "desc");
        }
        // type is rewritten every load; brokerType 99 switches it to 99 and adds the stored
        // brokerId, which then stays in the map.
        requestParams.put("type", "1");
        if (SPUtils.getInstance().getString("brokerType").equals("99")) {
            requestParams.put("type", "99");
            requestParams.put("brokerId",  SPUtils.getInstance().getString("brokerId"));
        }
        return requestParams;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
    protected void convertItem(BaseViewHolder holder, final SaleListDetailEntity entity) {

        // The head image is loaded with no transformation; money and count get fixed prefixes.
        holder.setImageTransformationUrl(R.id.headImg, entity.getHeadImg(), null);
        holder.setText(R.id.username, entity.getBrokerName());
        holder.setText(R.id.positon, entity.getGeneral());
        holder.setText(R.id.money, "￥"+entity.getTotalPrem());
        holder.setText(R.id.count, "份数："+entity.getSaleCount());
        holder.setText(R.id.teme, entity.getDate());
    }

    /**
     * 排序列
     */
    public void sortByColumn(View v) {
        // Example: headers 1 to 3 send orderby 1 to 3. The first tap on header 3 writes sc desc
        // with the down arrow, the second sc asc with the up arrow; choosing another header greys
        // this one but keeps its toggle.
        if (v == firstSortText) {
            firstSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第一列变色
            requestParams.put("orderby", "1");
            if (!firstSortDescending){
                firstSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            }else {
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
        }else if (v == secondSortText){
            secondSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第二列变色
            requestParams.put("orderby", "2");
            if (!secondSortDescending){
                secondSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            }else {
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
        }else if (v == thirdSortText){
            thirdSortText.setTextColor(Color.parseColor("#FF5DB0F4"));//第三列变色
            requestParams.put("orderby", "3");
            if (!thirdSortDescending){//第三列正序反序
                thirdSortArrow.setImageResource(R.mipmap.sort_pre_down);
                requestParams.put("sc", "desc");
            }else {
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
        // Reloads the first page in the new order, as a pull-to-refresh does.
        requestType = "1";
        pageIndex = 0;
        loadData();
    }

    @Override
    protected void onListItemClick(View view, int position) {

    }
}
