/*
 * A ListView adapter over a list of Tip it does not own: getView reuses an old row when one is
 * given, or inflates simple_list_item_2, and fills it with the tip's name and address. Changes the
 * caller makes to the list appear after notifyDataSetChanged.
 */
package cn.com.renbeto.yijiabao.ui.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;

import java.util.List;

/** ListView rows of place suggestions: the name over the address. */
public class InputTipsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is stored as given, with no copy, so it is read live on each call.
     */
    private final List<Tip> tips;

    public InputTipsAdapter(Context context, List<Tip> tips) {
        this.context = context;
        this.tips = tips;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, though getItem would still throw on it.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Tip getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row already has both text views, so it is only refilled below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Tip tip = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(tip.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(tip.getAddress());
        return view;
    }
}
