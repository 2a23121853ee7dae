/*
 * A vertical layout that inflates a header text and a grid of filter options, binds one filter
 * group to them, and reports the chosen option. One of the setData overloads must run before
 * getSelect or setDefault, because those read the entity and adapter it creates. The JSON overload
 * first converts the object to a FilterEntity with Gson and then binds it the same way.
 */
package cn.com.renbeto.yijiabao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.FilterAdapter;
import cn.com.renbeto.yijiabao.entity.FilterEntity;

import com.google.gson.Gson;

import org.json.JSONObject;

public class FilterButtonLinearLayout extends LinearLayout {

    private TextView textView;

    private FilterEntity filterEntity;

    private GridView gridView;

    private FilterAdapter adapter;


    public FilterButtonLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this, true);
    }

    public FilterButtonLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this, true);
    }

    public FilterButtonLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pop_public_item, this, true);

    }

    public String getSelect() {
        // Joins the group name and the adapter's selected name with a hyphen; for example, group
        // "Size" with "Large" selected gives "Size-Large".
        return filterEntity.getGroupName() + "-" + adapter.getSelectedName();
    }

    public void setData(FilterEntity filterEntity) {
        // The views are looked up here, not in the constructors. Each call builds a new adapter,
        // which drops any earlier selection.
        textView = findViewById(R.id.type);
        this.filterEntity = filterEntity;

        textView.setText(this.filterEntity.getGroupName());
        gridView = findViewById(R.id.gridView);
        adapter = new FilterAdapter(getContext(), this.filterEntity.getFilters());
        gridView.setAdapter(adapter);

    }

    public void setData(JSONObject jsonObject) {
        textView = findViewById(R.id.type);
        this.filterEntity = new Gson().fromJson(jsonObject.toString(), FilterEntity.class);

        textView.setText(this.filterEntity.getGroupName());
        gridView = findViewById(R.id.gridView);
        adapter = new FilterAdapter(getContext(), this.filterEntity.getFilters());
        gridView.setAdapter(adapter);

    }

    public void setDefault() {
        // Delegates to the adapter to clear the current option selection.
        adapter.resetSelection();
    }
}
