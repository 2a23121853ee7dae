/*
 * Lists insurance products grouped under sticky headers, like InsListAllFragment, but a tap always
 * opens the details screen without checking for a token. The request sends the "type" argument as
 * insClass. showText flattens the grouped answer into items tagged with their group, and
 * sectionProvider gives those tags to the sticky decoration for each position. initView may run
 * more than once, and each run leaves exactly one decoration attached.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.gavin.com.library.StickyDecoration;
import com.gavin.com.library.listener.GroupListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

public class InsListFragment extends XStringListFragment<InsListFragmentEntity> {
    /**
     * Replaced on every showText call, so it holds only the most recently parsed list.
     */
    List<InsListFragmentEntity> entities = null;
    private int initCount = 0;

    @Override
    public void showText(String json) {
        // Each call starts from an empty list built from json: an array of groups with "insTag" and
        // "insList".
        entities = new ArrayList<>();
        entities.clear();
        try {
            JSONArray arry = new JSONArray(json);
            for (int i = 0; i < arry.length(); i++) {
                JSONObject jsonObject = arry.optJSONObject(i);
                final String insTag = jsonObject.optString("insTag");
                JSONArray insListArry = jsonObject.optJSONArray("insList");
                if (insListArry != null) {
                    for (int j = 0; j < insListArry.length(); j++) {
                        // A fresh Gson parses each item from its own text. setType then stamps the
                        // group tag, replacing any type value the item carried.
                        InsListFragmentEntity ent = new Gson().fromJson(insListArry.optJSONObject(j).toString(), InsListFragmentEntity.class);
                        ent.setType(insTag);
                        entities.add(ent);
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The showList override only calls the base method, so both branches show the list the
        // same way.
        if (getArguments().getString("type").equals("0")){
            showList(entities);
        }else {
            super.showList(entities);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // initView runs again on a reused view: the decoration is added once.
        recyclerView.removeItemDecoration(stickyDecoration);
        recyclerView.addItemDecoration(stickyDecoration);
    }

    @Override
    protected Class<InsListFragmentEntity> getItemClass() {
        return InsListFragmentEntity.class;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "api/ins/list");
        // insClass carries the same "type" value that picks the branch in showText.
        params.put("insClass", getArguments().getString("type"));
        return params;
    }

    @Override
    protected void onListItemClick(View view, int position) {
        // position indexes getItems(), the list that showText handed to the base class.
        Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
        intent.putExtra("entity", getItems().get(position).toInsuranceEntity());
        startActivity(intent);
    }

    /**
     * Positions outside 0 to items.size()-1 give null. Inside that range the group is the item's
     * insTag, so tags A, A, B give rows 0 and 1 one header and row 2 a new one.
     */
    GroupListener sectionProvider = new GroupListener() {
        @Override
        public String getGroupName(int position) {
            if (position < 0) {
                return null;
            }
            if (position >= items.size()) {
                return null;
            }
            return items.get(position).getType();
        }
    };

    /**
     * Must stay below sectionProvider, because field initializers run in order and init would
     * otherwise receive null.
     */
    StickyDecoration stickyDecoration = StickyDecoration.Builder.init(sectionProvider)
            .setGroupBackground(Color.WHITE)
            .setGroupTextColor(Color.BLACK)
            .setGroupHeight(45)
            .setDivideHeight(1)
            .build();

    @Override
    protected void convertItem(BaseViewHolder h, InsListFragmentEntity item) {
        h.setText(R.id.title, item.getInsName());
        h.setImageUrl(R.id.image, item.getInsImg()+"?imageslim|roundPic/radius/5");
        h.setText(R.id.typeName, item.getShortInsurerName());
        h.setText(R.id.money, item.getMiniPrem() + "");
        // Both branches are needed because holders are recycled: a holder hidden at one position
        // has to be made visible again when it is bound to another.
        if(h.getLayoutPosition() == getItems().size()){
            h.setVisible(R.id.viewSSS, View.INVISIBLE);
        } else {
            h.setVisible(R.id.viewSSS, View.VISIBLE);
        }

        LayoutInflater.from(getActivity()).inflate(R.layout.tiem_insurance_item, null, false);
    }

    @Override
    public void showList(List<InsListFragmentEntity> list) {
        super.showList(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_list_insurance;
    }
}
