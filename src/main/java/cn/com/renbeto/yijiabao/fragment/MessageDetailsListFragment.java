/*
 * Shows one category of mail messages as a list and tracks their read state. getRequestParams
 * fixes the category from the "type" argument and builds the api/mail/listDetail request, and
 * showText unwraps the response into items. onListItemClick opens a screen chosen by the category
 * and marks the item read, and onBackPressed marks every item read. In convertItem, state 1 hides
 * the unread marker.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.MessageDetailsEntity;
import cn.com.renbeto.yijiabao.ui.NewsReadActivity;
import cn.com.renbeto.yijiabao.ui.PlanDetailsActivity;
import cn.com.renbeto.yijiabao.ui.RiskTestResultActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailsListFragment extends XStringListFragment<MessageDetailsEntity> {
    /**
     * Defaults to 7 until getRequestParams reads the "type" argument; onListItemClick relies on that
     * value.
     */
    private int messageType = 7;

    @Override
    public void showText(String text) {
        // Any response containing the substring "list" is treated as an object wrapping a "list"
        // array, so {"list":[a,b],"total":2} becomes [a,b]. If that parse throws JSONException,
        // the original text is passed on unchanged, as with a bare array whose item text contains
        // "list".
        if (text.contains("list")) {
            try {
                JSONObject json = new JSONObject(text);
                text = json.optJSONArray("list").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showList(MessageDetailsEntity.fromJson(text));
    }

    @Override
    protected Class<MessageDetailsEntity> getItemClass() {
        return MessageDetailsEntity.class;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        // Requires an arguments bundle. The value read here is kept in messageType and also sent
        // as the "type" request parameter.
        messageType = getArguments().getInt("type", 7);
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/mail/listDetail");
        params.put("type", messageType + "");
        return params;
    }

    @Override
    public boolean onBackPressed() {
        // Only the local items change state; the result of super.onBackPressed decides whether the
        // back press is consumed.
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setState(1);
        }
        getAdapter().notifyDataSetChanged();
        return super.onBackPressed();
    }

    @Override
    protected void onListItemClick(View v, int position) {
        Intent intent = null;
        // Type 3 passes the item id as "extId" and the type as a string. Type 1 needs extId to be
        // a decimal integer string, since Integer.parseInt throws otherwise. Types other than 1 to
        // 3 open nothing.
        if (messageType == 3) {
            intent = new Intent(getContext(), RiskTestResultActivity.class);
            intent.putExtra("extId", getItems().get(position).getId());
            intent.putExtra("type", messageType + "");
        } else if (messageType == 1) {
            intent = new Intent(getActivity(), PlanDetailsActivity.class);
            intent.putExtra("planID", Integer.parseInt(getItems().get(position).getExtId()));
            intent.putExtra("readId", getItems().get(position).getId());
        } else if (messageType == 2) {
            intent = new Intent(getActivity(), NewsReadActivity.class);
            intent.putExtra("id", getItems().get(position).getId());
        }
        if (intent != null) {
            startActivity(intent);
        }
        // The item is marked read whether or not a screen was opened, and then the whole list is
        // refreshed.
        getItems().get(position).setState(1);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MessageDetailsEntity item) {
        holder.setText(R.id.time, item.getShowTime());
        holder.setText(R.id.title, item.getTitle());
        holder.setText(R.id.content, item.getLog());
        // INVISIBLE keeps the marker's space so read and unread rows line up, whereas the time
        // view is removed with GONE when isShow is false.
        if (item.getState() == 1) {
            holder.setVisible(R.id.state, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.state, View.VISIBLE);
        }
        if (item.isShow()) {
            holder.setVisible(R.id.time, View.VISIBLE);
        } else {
            holder.setVisible(R.id.time, View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message_details;
    }
}
