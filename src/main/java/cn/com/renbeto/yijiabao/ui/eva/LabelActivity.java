/*
 * Lets the user pick at most three ability tags from a sectioned four-column grid and posts their
 * ids. initViews sets up the title bar, the main adapter over sections, and a header that holds a
 * second grid showing selectedSections. It then registers the checkbox listener and loads the tag
 * list. The list reply fills sections in place and only then attaches the adapter. Checking or
 * unchecking a box updates selectedSections, and saving posts the selected ids and closes the
 * screen on code 200.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.BusinessListAdapter;
import cn.com.renbeto.yijiabao.ui.eva.bean.BusinessListBeanNew;
import cn.com.renbeto.yijiabao.ui.eva.bean.BusinessListSection;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 标签
 */
public class LabelActivity extends XActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * This is the same list object given to BusinessListAdapter; buildSections appends to it in
     * place, so the adapter sees the loaded tags.
     */
    private List<BusinessListSection> sections;
    /**
     * Backs headAdapter as well; the click listener keeps it at three entries or fewer.
     */
    private List<BusinessListSection> selectedSections;

    private RecyclerView labelRecycler;
    private BusinessListAdapter adapter;
    private RecyclerView headRecycler;
    private LabelHeadAdapter headAdapter;
    private  View headView;
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void initViews() {
        tvCenter.setText("选择能力标签");
        tvRight.setText("保存");
        ivRight.setVisibility(View.GONE);
        sections = new ArrayList<>();
        selectedSections=new ArrayList<>();
        labelRecycler = (RecyclerView) findViewById(R.id.recycler);
        adapter = new BusinessListAdapter(R.layout.item_x2_topic,
                R.layout.item_bussines_paarent_section, sections);

         // Inflated without a parent and added as the adapter's header, so the selected-tag grid
         // scrolls with the main list.
         headView = View.inflate(activity, R.layout.head_label_activity, null);
        adapter.addHeaderView(headView);
        headRecycler = (RecyclerView) headView.findViewById(R.id.rv_label_head);
        headRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        headAdapter = new LabelHeadAdapter(selectedSections);
        headRecycler.setAdapter(headAdapter);
        setSelectionListener();
        loadBusinessList();
    }

    /**
     * 保存选择的标签
     */
    private void saveSelectedTags() {
        Map<String, String> paramsMap = new HashMap<>();
        // Each id is followed by a comma, so ids 5 and 9 become "5,9," and no selection sends an
        // empty string.
        String ids = "";
        for (int i = 0; i < selectedSections.size(); i++) {
            ids += selectedSections.get(i).t.getId() + ",";
        }
        paramsMap.put("buessTag", ids);
        RequestUtil.postMapTo(ApiPaths.AnchorUrls.updateBuessTagUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("保存失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = (JSONObject) JSONObject.parse(response);
                // Only code 200 closes the screen; any other code leaves it open with no message.
                if (object.getIntValue("code") == 200) {
                    finish();
                }
            }
        }, paramsMap);
    }

    private boolean pendingFlag;

    /**
     * 加载业务列表
     */
    private void loadBusinessList() {
        RequestUtil.postTo(ApiPaths.AnchorUrls.businessTagListUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("加载失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                BusinessListBeanNew businessList = JSONObject.parseObject(response, BusinessListBeanNew.class);
                // The layout manager and adapter are attached only here, so the grid stays empty
                // until the list arrives and stays empty if the request fails.
                labelRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
                sections = buildSections(businessList.getResult());
                labelRecycler.setAdapter(adapter);
            }
        });
    }

    /**
     * 构建标签列表
     */
    private List<BusinessListSection> buildSections(List<BusinessListBeanNew.ResultBean> list) {
        // Each group adds one header entry with its name, then one entry per child code. Groups A
        // with two codes and B with one give five entries: A, a1, a2, B, b1.
        for (int i = 0; i < list.size(); i++) {
            sections.add(new BusinessListSection(true, list.get(i).getName()));
            for (int j = 0; j < list.get(i).getCBusinessCodeVos().size(); j++) {
                sections.add(new BusinessListSection(list.get(i).getCBusinessCodeVos().get(j)));
            }
        }
        return sections;
    }

    public void setSelectionListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click has already toggled the box, so isChecked gives the new state:
                // unchecked removes the entry and checked adds it.
                CheckBox checkBox = (CheckBox) view;
                if (!checkBox.isChecked()) { //反选
                    selectedSections.remove(sections.get(position));
                } else {
                    selectedSections.add(sections.get(position));
                }
                // With three tags chosen, a fourth check makes the size 4, so that tag is removed
                // again, its box is unchecked and the header is not redrawn.
                if (selectedSections.size() > 3) {
                    ToastUtils.showShort("最多选择三项");
                    selectedSections.remove(sections.get(position));
                    checkBox.setChecked(false);
                } else {
                    headAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Each cell shows the busName of one selected section's t.
     */
    private class LabelHeadAdapter extends BaseQuickAdapter<BusinessListSection, BaseViewHolder> {
        public LabelHeadAdapter(@Nullable List<BusinessListSection> data) {
            super(R.layout.item_label_headview, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessListSection item) {
            helper.setText(R.id.tv_item_label_headview, item.t.getBusName());
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // The left icon closes the screen without saving; the right text saves and closes only
        // after a successful reply.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                saveSelectedTags();
                break;
        }
    }
}
