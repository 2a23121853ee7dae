/*
 * Backs a single-choice set of filter buttons. Each FilterEntity.Filters item carries its own
 * click flag, and the adapter mirrors the chosen item in selectedIndex and selectedName. The
 * constructor seeds both from the first flagged item. A tap moves the flag and redraws,
 * resetSelection moves it back to item 0, and getSelectedName reports the current choice.
 */
package cn.com.renbeto.yijiabao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.FilterEntity;
import cn.com.renbeto.yijiabao.widget.FilterButton;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private Context context;
    private List<FilterEntity.Filters> filters;
    /**
     * Stays 0, with selectedName empty, when no item starts flagged.
     */
    private int selectedIndex = 0;
    private String selectedName="";
    public FilterAdapter(Context context, List<FilterEntity.Filters> filters) {
        this.context = context;
        this.filters = filters;
        for (int i=0;i<filters.size();i++){
            if (filters.get(i).isClick()){
                selectedName=filters.get(i).getFilterName();
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int i) {
        return filters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View views = LayoutInflater.from(context).inflate(R.layout.item_filter_pop, null);
        FilterButton button = views.findViewById(R.id.button);
        button.setClick(filters.get(i).isClick());
        String gradeName=filters.get(i).getFilterName();
        String number=filters.get(i).getFilterCount();
        // A non-empty count goes on a second line in brackets, so name A with count 12 shows as A,
        // a line break, then (12); getFilterCount must not return null here.
        if(!number.equals("")){
            button.setText(gradeName+"\n("+number+")");
        }else{
            button.setText(gradeName);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedName=filters.get(i).getFilterName();
                // Clearing the old index before flagging the new one keeps at most one item
                // flagged. Tapping the already selected item clears and re-sets the same flag, so
                // it stays selected.
                filters.get(selectedIndex).setClick(false);
                filters.get(i).setClick(true);
                selectedIndex = i;
                notifyDataSetChanged();
            }
        });
        return views;
    }

    public void resetSelection(){
        // Does nothing when item 0 is already selected, which also keeps an empty list from being
        // indexed; selectedName is then left unchanged.
        if(selectedIndex!=0){
            filters.get(selectedIndex).setClick(false);
            filters.get(0).setClick(true);
            selectedIndex=0;
            selectedName=filters.get(0).getFilterName();
            notifyDataSetChanged();
        }
    }
    public String getSelectedName(){
        return selectedName;
    }
}
