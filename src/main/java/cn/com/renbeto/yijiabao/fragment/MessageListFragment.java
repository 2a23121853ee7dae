/*
 * Lists the mail categories for the stored brokerId, fetched from api/mail/list. Each row shows an
 * icon, name, summary and an unread-count badge. The list is re-requested on every onResume, and a
 * tap opens the screen for that category.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.MessageListEntity;
import cn.com.renbeto.yijiabao.ui.CardReadActivity;
import cn.com.renbeto.yijiabao.ui.MessageDetailsActivity;
import cn.com.renbeto.yijiabao.widget.recycler.BaseViewHolder;
import cn.com.renbeto.yijiabao.widget.recycler.RecycleViewDivider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends XListFragment<MessageListEntity> {

    /**
     * Delegates to XListFragment unchanged, as showErrorDialog does below.
     */
    @Override
    public void showText(String json) {
        super.showText(json);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds a vertical RecycleViewDivider after the base setup in super.initView has run.
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 25, 0));
    }

    @Override
    protected Class<MessageListEntity> getItemClass() {
        return MessageListEntity.class;
    }

    @Override
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("brokerId", SPUtils.getInstance().getString("brokerId"));
        params.put("URL", "api/mail/list");
        return params;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, including the first, so returning from CardReadActivity or
        // MessageDetailsActivity reloads the rows.
        requestData();
    }

    @Override
    public void showErrorDialog(String msg) {
        super.showErrorDialog(msg);
    }

    @Override
    protected void onListItemClick(View v, int position) {
        // Type 6 opens CardReadActivity through ActivityUtils.startActivity; every other type opens
        // MessageDetailsActivity with its type and name.
        if (getDataList().get(position).getType() == 6) {
            ActivityUtils.startActivity(new Intent(getActivity(), CardReadActivity.class).putExtra("type", getDataList().get(position).getType()));
        } else {
            Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
            intent.putExtra("type", getDataList().get(position).getType());
            intent.putExtra("name", getDataList().get(position).getName());
            startActivity(intent);
        }
    }

    @Override
    protected void convertItem(BaseViewHolder holder, MessageListEntity item) {
        // The icon URL is used with "?imageslim" appended as a query string.
        holder.setImageUrl(R.id.image, item.getIcon() + "?imageslim");
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.content, item.getLog());
        // A count of 0 hides the badge with GONE. The text is still set, so a count of 3 shows a
        // visible badge reading "3".
        if (item.getCount() == 0) {
            holder.setVisible(R.id.countTxt, View.GONE);
        } else {
            holder.setVisible(R.id.countTxt, View.VISIBLE);
        }
        holder.setText(R.id.countTxt, "" + item.getCount());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_message;
    }
}
