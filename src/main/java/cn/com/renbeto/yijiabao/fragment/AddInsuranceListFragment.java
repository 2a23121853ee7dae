/*
 * Lists insurance items from the insList request and lets the user pick up to maxCount of them.
 * buildParams reads the type and the preselected ids from the arguments. convertItem fills each
 * row and ticks preselected items. Row taps toggle selection through check and uncheck, which keep
 * checkedItems, each item's check flag and the CheckListener in step.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddInsuranceListFragment extends XListFragment<InsuranceEntity> {
    private List<InsuranceEntity> checkedItems;
    private String checkedId;

    private String checkedId2;

    /**
     * Selection limit: 2 by default, lowered to 1 in buildParams when the first preselected id is
     * empty.
     */
    private int maxCount = 2;

    private CheckListener checkListener;



    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public List<InsuranceEntity> getCheckedItems() {
        return checkedItems;
    }
    /**
     * Removes the item and reports onCheckChanged(false) on every call, even when the item was not
     * in the list, so a listener must be set before any uncheck.
     */
    public void uncheck(InsuranceEntity item) {
        checkedItems.remove(item);
        checkListener.onCheckChanged(false);
        item.setCheck(false);
    }
    /**
     * Adds only while below maxCount. The listener hears true only when this add fills the last
     * slot; with maxCount 2, the second add reports and the first does not. At the limit the call
     * does nothing.
     */
    public void check(InsuranceEntity item) {
        if (checkedItems.size() < maxCount) {
            checkedItems.add(item);
            item.setCheck(true);
            if (checkedItems.size() == maxCount) { // 已经达到最大数量
                checkListener.onCheckChanged(true);
            }
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, InsuranceEntity item) {
        holder.setText(R.id.title, item.getInsName());
        holder.setImageUrl(R.id.image, item.getInsImg());
        holder.setText(R.id.money, item.getMiniPrem());
        holder.setChecked(R.id.checked, item.isCheck());

        AppCompatCheckBox checkBox = holder.getView(R.id.checked);

        // Ids are compared as text. A match ticks the box and, if the item is not yet selected,
        // runs check, which still applies maxCount.
        if ((item.getId() + "").equals(checkedId)
                || (item.getId() + "").equals(checkedId2)) {
            holder.setChecked(R.id.checked, true);
            if (!checkedItems.contains(item)) {
                check(item);
            }
        }
        if (item.getIsHot() == 1) {
            holder.setVisible(R.id.hotView, View.VISIBLE);
        } else {
            holder.setVisible(R.id.hotView, View.GONE);
        }

        holder.setText(R.id.contentTwo, item.getSup_2());
        holder.setText(R.id.contentThree, item.getSup_3());

        /*
         * 点击事件
         */
        holder.setOnClickListener(R.id.rl_main, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the item's own flag rather than on checkedItems membership, and sets
                // the captured checkBox by hand to match.
                if (item.isCheck()) { // 已经选中
                    uncheck(item);
                    checkBox.setChecked(false);
                } else {  //没有选中
                    if (checkedItems.size() < maxCount) { // 少于最大数量
                        check(item);
                        checkBox.setChecked(true);
                    } else {
                        // 达到最大选择数量,则什么都不会,仍然为不选择的状态
                        checkBox.setChecked(false);
                    }
                }
            }
        });

        RelativeLayout mainLayout = holder.getView(R.id.rl_main);


    }

    @Override
    protected void onListItemClick(View v, int position) {
    }

    @Override
    public void authAgain() {

    }

    @Override
    protected Class<InsuranceEntity> getItemClass() {
        return InsuranceEntity.class;
    }

    @Override
    protected int getItemLayoutId() {
        // checkedItems is made here rather than in a constructor, so check, uncheck and
        // getCheckedItems rely on this method having run; every call starts a new empty selection.
        checkedItems = new ArrayList<>();
        return R.layout.item_list_insurance_add;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        String insId = getArguments().getString("type");
        checkedId = getArguments().getString("checkedID");
        checkedId2 = getArguments().getString("checkedID2");
        // Example: an empty checkedID gives maxCount 1, and any other value keeps 2. checkedID
        // must be present, since equals is called on it.
        if (checkedId.equals("")) {
            maxCount = 1;
        }
        map.put("URL", "api/ins/insList");
        map.put("intClasId", insId);
        return map;
    }

    public interface CheckListener {
        void onCheckChanged(boolean done);
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

}
