/*
 * Shows insurance products grouped under sticky section headers, built from a grouped JSON
 * response. getRequestParams supplies the request path and an insClass taken from the "type"
 * argument. showText flattens each group's items into one list, tags every item with its group's
 * insTag and hands the list to the base class. The sticky decoration reads that tag back per
 * position through sectionProvider to draw headers. Tapping a row opens the details screen only
 * when a token is stored, and otherwise the login screen.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.InsListFragmentEntity;
import cn.com.renbeto.yijiabao.ui.InsuranceDetailsActivity;
import cn.com.renbeto.yijiabao.ui.login.PwdLoginActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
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

public class InsListAllFragment extends XStringListFragment<InsListFragmentEntity> {
  List<InsListFragmentEntity> entities = null;
  private boolean decorationAdded = false;

  /**
   * json is parsed as an array of groups, each with "insTag" and "insList". The list is rebuilt
   * from scratch on every call.
   */
  @Override public void showText(String json) {
    entities = new ArrayList<>();
    entities.clear();
    try {
      JSONArray arry = new JSONArray(json);
      // The catch sits outside both loops, so a JSONException stops parsing there, but the items
      // added before it are still shown below.
      for (int i = 0; i < arry.length(); i++) {
        JSONObject jsonObject = arry.optJSONObject(i);
        final String insTag = jsonObject.optString("insTag");
        JSONArray insListArry = jsonObject.optJSONArray("insList");
        if (insListArry != null) {
          for (int j = 0; j < insListArry.length(); j++) {
            // Each item is turned back into text and parsed by a new Gson instance. setType then
            // stamps the group's tag over any type value the item carried.
            InsListFragmentEntity ent = new Gson().fromJson(insListArry.optJSONObject(j).toString(), InsListFragmentEntity.class);
            ent.setType(insTag);
            entities.add(ent);
          }
        }
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
    // The showList override below only delegates to the base method, so both branches end in the
    // base showList.
    if (getArguments().getString("type").equals("0")){
      showList(entities);
    }else {
      super.showList(entities);
    }
  }

  @Override
  protected void initView() {
    // The flag makes the base setup and the decoration run only on the first call, so later calls
    // cannot stack a second decoration.
    if (!decorationAdded) {
      super.initView();
      recyclerView.addItemDecoration(stickyDecoration);
      decorationAdded = true;
    }
  }



  @Override protected Class<InsListFragmentEntity> getItemClass() {
    return InsListFragmentEntity.class;
  }

  @Override protected Map<String, String> getRequestParams() {
    Map<String, String> params = new HashMap<String, String>();
    params.put("URL", "api/ins/list");
    params.put("insClass", getArguments().getString("type"));
    return params;
  }

  @Override protected void onListItemClick(View view, int position) {
    // StringUtils.isEmpty treats a null token like an empty one, so either case counts as logged
    // out and leads to the login screen.
    if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
      Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
      intent.putExtra("entity", getItems().get(position).toInsuranceEntity());
      startActivity(intent);
    } else {
      startActivity(new Intent(getActivity(), PwdLoginActivity.class));
    }
  }

  /**
   * The name is the insTag that showText stored on each item. For example, tags A, A, B at
   * positions 0 to 2 put rows 0 and 1 under one header and start another at row 2.
   */
  GroupListener sectionProvider = new GroupListener() {
    @Override public String getGroupName(int position) {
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
   * Declared after sectionProvider because field initializers run in textual order. If it were
   * placed above, init would receive null.
   */
  StickyDecoration stickyDecoration = StickyDecoration.Builder.init(sectionProvider)
      .setGroupBackground(Color.WHITE)
      .setGroupTextColor(Color.BLACK)
      .setGroupHeight(45)
      .setDivideHeight(1)
      .build();

  @Override protected void convertItem(BaseViewHolder h, InsListFragmentEntity item) {
    h.setText(R.id.title, item.getInsName());
    h.setImageUrl(R.id.image, item.getInsImg()+"?imageslim|roundPic/radius/5");
    h.setText(R.id.typeName, item.getShortInsurerName());
    h.setText(R.id.money, item.getMiniPrem() + "");
    if(h.getLayoutPosition() == getItems().size()){
      h.setVisible(R.id.viewSSS, View.INVISIBLE);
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
