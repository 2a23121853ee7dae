/*
 * Shows a customer's tags as a three-column grid of group headers and tag cells, lets the user
 * pick tags, and posts the picks back to the server. initView2 fetches the groups for the stored
 * customer id and appends headers, tags and a final add-tag cell to sections, the list the adapter
 * draws. Taps change each tag's checked and isSelect flags and two maps keyed by list position:
 * selectedIds holds the chosen tag ids and groupNames the group of each recorded tag. The save
 * click joins selectedIds into one comma string and closes with RESULT_OK on success, while adding
 * a custom tag clears all this state and reloads.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.CustomerTagListEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.widget.AddEventDialog;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CustomerTagListActivity extends BaseActivity implements DataView {

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    /**
     * Flat list of headers and tag rows, shared with the adapter by reference, so it is mutated in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<EventSection> sections = new ArrayList<>();

    AddVisitedAdapter adapter;

    /**
     * Position string to group name for tags recorded as selected; single-choice taps scan it to
     * find the other pick in the same group. Entries leave it only when the whole list is
     * reloaded.
     */
    Map<String, String> groupNames = new HashMap<>();
    /**
     * Position string to tag id for every tag currently chosen; its values are what the save click
     * sends. Keys are adapter positions, so they stay meaningful only while sections keeps its
     * order.
     */
    Map<String, String> selectedIds = new HashMap<>();
    ArrayList<String> pendingTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_customer_tag_list;
    }

    /**
     * Rebuilt on each save click as a comma-prefixed id string.
     */
    private String laberIds;

    @Override
    public void initData2(Bundle bundle) {
        // Three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new AddVisitedAdapter(R.layout.item_tag, R.layout.item_tag_title, sections);
        mRecyclerView.setAdapter(adapter);
        tvTitle.setText("客户标签");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Headers are ignored; for a tag row, the item's t holds the tag bean whose flags
                // are flipped below.
                EventSection model = (EventSection) baseQuickAdapter.getItem(i);
                AddEventDialog dialog = null;
                if (model.isHeader) {
                    return;
                } else {
                    // The add-tag cell is recognised by its label rather than its id, and opens an
                    // input dialog instead of toggling.
                    if (model.t.getName().equals("+添加标签")) {
                        dialog = new AddEventDialog(CustomerTagListActivity.this);
                        dialog.setMessage("添加标签");
                        dialog.setNoText("取消");
                        dialog.setYesText("确定");

                        AddEventDialog finalDialog = dialog;
                        dialog.setYesOnclickListener(new AddEventDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                // Posts the typed name with type 1; on a network error or a code
                                // other than 200 the dialog stays open, so the user can retry.
                                Map<String, String> params = new HashMap<>();
                                params.put("type", "1");
                                params.put("name", finalDialog.getInput());
                                String input = finalDialog.getInput();
                                RequestUtil.postMapTo(ApiUrls.CustomerApi.visitAdd, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e) {
                                        LogUtils.e(e.getMessage());
                                        ToastUtils.showShort("网络连接失败，请重试");
                                    }

                                    @Override
                                    public void onResponse(String s) {
                                        LogUtils.d(s);
                                        JSONObject parse = JSONObject.parseObject(s);
                                        if (parse.getIntValue("code") == 200) {
                                            // The new tag only appears after a reload, so the list
                                            // and both position maps are emptied first; otherwise
                                            // initView2 would append a second copy and old keys
                                            // would point at shifted positions.
                                            sections.clear();
                                            selectedIds.clear();
                                            groupNames.clear();
                                            adapter.notifyDataSetChanged();
                                            initView2();
                                            finalDialog.dismiss();
                                        } else {
                                            ToastUtils.showShort(parse.getString("msg"));

                                        }
                                    }
                                }, params);
                            }
                        });

                        dialog.setNoOnclickListener(new AddEventDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                finalDialog.dismiss();
                            }
                        });
                        dialog.show();

                    } else {
                        // Single-choice tags: a tap on a selected tag clears it; otherwise any
                        // other pick in its group is cleared before this one is set.
                        if (model.t.isSingle()) {
                            // isSelect holds the string "1" for selected, set either by the server
                            // or by an earlier tap.
                            if (model.t.getIsSelect().equals("1")) {
                                model.t.setChecked(false);
                                model.t.setIsSelect("0");
                                selectedIds.remove("" + i);
                            } else {
                                // single choice: clear the tag already selected in the same group
                                for (Map.Entry<String, String> entry : groupNames.entrySet()) {
                                    System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
                                    // Matches by group name; e.g. with groupNames {"2":"A"} and a
                                    // tap on position 3 in group A, the tag at 2 is unchecked and
                                    // its id leaves selectedIds before 3 is added.
                                    if (entry.getValue().equals(model.t.getGroupName())) {

                                        EventSection tagModel = (EventSection) baseQuickAdapter.getItem(Integer.parseInt(entry.getKey()));
                                        tagModel.t.setChecked(false);
                                        tagModel.t.setIsSelect("0");
                                        selectedIds.remove(entry.getKey());

                                    }

                                }
                                model.t.setChecked(true);
                                model.t.setIsSelect("1");
                                groupNames.put("" + i, "" + model.t.getGroupName());
                                selectedIds.put("" + i, "" + model.t.getId());

                            }

                        } else {
                            // Multiple-choice tags toggle checked. isSelect is forced to "0" so
                            // that bindTag, which re-checks any tag whose isSelect is "1", does
                            // not undo an unchecking tap.
                            model.t.setChecked(!model.t.isChecked());
                            if (model.t.getIsSelect().equals("1")) {
                                model.t.setIsSelect("0");
                            }
                            if (model.t.isChecked()) {
                                selectedIds.put("" + i, "" + model.t.getId());
                            } else {
                                selectedIds.remove("" + i);

                            }

                        }
                    }
                    // Rebinds every cell so the tapped tag and any cleared sibling both show their
                    // new backgrounds.
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    protected void initView2() {

        // The customer id is read from shared preferences under the cid key.
        Map<String, String> params = new HashMap<>();
        params.put("cid", SPUtils.getInstance().getString("cid"));
        RequestUtil.postMapTo(ApiUrls.CustomerApi.visitLaberList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                LogUtils.d(s);
                // Rows are built into a separate list and added to sections in one step, followed
                // by a single adapter refresh.
                CustomerTagListEntity entity = new Gson().fromJson(s, CustomerTagListEntity.class);
                if (entity.getCode() == 200) {
                    if (entity.getResult() != null && entity.getResult().size() > 0) {

                        List<EventSection> loadedSections = new ArrayList<>();

                        for (int i = 0; i < entity.getResult().size(); i++) {
                            // Each group starts with a header row.
                            loadedSections.add(new EventSection(true, entity.getResult().get(i).getGroupName(), true));

                            if (entity.getResult().get(i).getLaberList() != null && entity.getResult().get(i).getLaberList().size() > 0) {
                                for (int j = 0; j < entity.getResult().get(i).getLaberList().size(); j++) {

                                    CustomerTagListEntity.ResultBean.LaberListBean laberListBean
                                            = entity.getResult().get(i).getLaberList().get(j);
                                    if ("1".equals(laberListBean.getIsSelect())) {
                                        // Computed before this tag is added, so it equals the
                                        // tag's future adapter position: a group header at 0 and
                                        // its first tag give loadedSections size 1 and key "1",
                                        // the index the tag lands on once an empty sections takes
                                        // the batch.
                                        String position = "" + (sections.size() + loadedSections.size());
                                        selectedIds.put(position, "" + laberListBean.getId());
                                        groupNames.put(position, "" + entity.getResult().get(i).getGroupName());
                                    }
                                    // Copies the bean with the group name attached, and with the
                                    // single flag set when the group's isSingle equals 0.
                                    loadedSections.add(new EventSection(laberListBean = new CustomerTagListEntity.ResultBean.LaberListBean(laberListBean.getId(), laberListBean.getName(),
                                            entity.getResult().get(i).getIsSingle() == 0, entity.getResult().get(i).getGroupName(), laberListBean.getIsSelect())));
                                }

                            }

                        }
                        // trailing entry that opens the custom tag dialog
                        loadedSections.add(new EventSection(new CustomerTagListEntity.ResultBean.LaberListBean(1,
                                "+添加标签", false, "自定义标签", "0")));
                        sections.addAll(loadedSections);
                        adapter.notifyDataSetChanged();

                    }
                } else {
                    // A non-200 code shows the server message and leaves the list unchanged.
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }, params);

    }

    @Override
    public void showResult(String result) {

    }

    @Override
    public void showList(List<?> list) {

    }

    /**
     * Binds header rows through bindSection and tag rows through bindTag, both reading the
     * EventSection list passed in.
     */
    public class AddVisitedAdapter extends BaseSectionQuickAdapter {
        private boolean headersVisible = true;

        public AddVisitedAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        protected void bindTag(BaseViewHolder idViewHolder, EventSection eventSection) {
            CustomerTagListEntity.ResultBean.LaberListBean localEvent = eventSection.t;

            ImageView ivDelete = idViewHolder.getView(R.id.iv_delete);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyItemMoved(idViewHolder.getAdapterPosition(), idViewHolder.getAdapterPosition() + 1);
                }
            });

            TextView tvTag = idViewHolder.getView(R.id.tv_desc);
            idViewHolder.setText(R.id.tv_desc, localEvent.getName());
            // Checked tags get the selected drawable; others get a shape built by CommonUtils from
            // the white and control colors and the value 15.
            if (localEvent.isChecked()) {
                tvTag.setBackgroundResource(R.drawable.icon_add_tag);
            } else {
                tvTag.setBackground(CommonUtils.createGradientDrawable(mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.colorControlNormal), 15));
            }

            // Tags the server marks as selected are set checked and written into both maps here,
            // under the row's current position. They are also recorded when the list is loaded.
            if (localEvent.getIsSelect().equals("1")) {
                eventSection.t.setChecked(true);
                tvTag.setBackgroundResource(R.drawable.icon_add_tag);

                selectedIds.put("" + idViewHolder.getAdapterPosition(), "" + localEvent.getId());
                groupNames.put("" + idViewHolder.getAdapterPosition(), "" + eventSection.t.getGroupName());
            }


        }

        protected void bindSection(BaseViewHolder holder, EventSection eventSection) {
            holder.setText(R.id.header, eventSection.header);
            // The label beside each header is fixed per group name: five names get the
            // single-choice label, three the multiple-choice label, and any other name gets an
            // empty label.
            switch (eventSection.header) {
                case "客户年龄":
                case "职业":
                case "家庭状况":
                case "客户来源":
                case "客户家庭收入":
                    holder.setText(R.id.tv_select_type, "(单选)");
                    break;
                case "负债状况":
                case "保险配置情况":
                case "客户兴趣爱好":
                    holder.setText(R.id.tv_select_type, "(多选)");
                    break;

                default:
                    holder.setText(R.id.tv_select_type, "");
                    break;

            }
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindTag(helper, (EventSection) item);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, SectionEntity item) {
            bindSection(helper, (EventSection) item);
        }

    }

    /**
     * List row that is either a header, carrying a header string and isMore, or a tag, carrying
     * the tag bean in t.
     */
    public class EventSection extends SectionEntity<CustomerTagListEntity.ResultBean.LaberListBean> {

        private boolean isMore;

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public EventSection(CustomerTagListEntity.ResultBean.LaberListBean t) {
            super(t);
        }

        /**
         * Used for headers; initView2 passes true for isMore.
         */
        public EventSection(boolean isHeader, String header, boolean isMore) {
            super(isHeader, header);
            this.isMore = isMore;
        }

    }

    @OnClick({R.id.tv_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:

                // Reset before joining so repeated saves do not pile up ids.
                laberIds = "";
                for (Map.Entry<String, String> entry : selectedIds.entrySet()) {
                    System.out.println("Key: " + entry.getKey() + " Value: " + entry.getValue());
                    // Each id is prefixed with a comma; e.g. ids 5 and 9 give ",5,9", and the
                    // substring below drops the first comma to send "5,9". HashMap iteration order
                    // decides the id order.
                    laberIds = laberIds + "," + entry.getValue();
                }

                Map<String, String> params = new HashMap<>();
                params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
                params.put("cid", SPUtils.getInstance().getString("cid"));
                // With nothing selected, the laberId parameter is left out entirely.
                if (!StringUtils.isEmpty(laberIds)) {
                    params.put("laberId", laberIds.substring(1));
                }
                RequestUtil.postMapTo(ApiUrls.CustomerApi.setCustomerLaber, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        LogUtils.d(s);
                        JSONObject parse = JSONObject.parseObject(s);
                        if (parse.getIntValue("code") == 200) {

                            // Only a 200 response returns RESULT_OK and closes; other codes show a
                            // toast and network errors are only logged, so the screen stays open.
                            setResult(Activity.RESULT_OK);
                            finish();

                        } else {
                            ToastUtils.showShort(parse.getString("msg"));

                        }
                    }
                }, params);


                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
