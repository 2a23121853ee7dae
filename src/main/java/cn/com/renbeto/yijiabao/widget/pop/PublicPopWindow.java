/*
 * A filter sheet that fills its content container with one FilterButtonLinearLayout row per entry,
 * from either a JSONArray or a FilterEntity list, and keeps the rows in list in the order they
 * were added. OK joins every row's getSelect value with "#", passes the string to the
 * OkClickListener and closes; reset calls setDefault on every row without closing; dismiss just
 * closes. bindView must have run before initInfo, because rows are added to content.
 */
package cn.com.renbeto.yijiabao.widget.pop;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.entity.FilterEntity;
import cn.com.renbeto.yijiabao.widget.FilterButtonLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PublicPopWindow extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout content;
    private OkClickListener okClickListener;
    /**
     * Each initInfo call appends rather than replaces, so calling it twice doubles the rows and
     * the number of "#"-separated parts.
     */
    private List<FilterButtonLinearLayout> list=new ArrayList<>();

    public PublicPopWindow(Activity context, int layoutNum) {
        super(context,layoutNum);

    }

    @Override
    void bindView() {
        content = (LinearLayout) findViewById(R.id.content);
        findViewById(R.id.dismiss).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
    }

    public OkClickListener getOkClickListener() {
        return okClickListener;
    }

    public void initInfo(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            FilterButtonLinearLayout filterButtonLinearLayout=new FilterButtonLinearLayout(mContext);
            filterButtonLinearLayout.setData(jsonArray.optJSONObject(i));
            list.add(filterButtonLinearLayout);
            content.addView(filterButtonLinearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dismiss) {
            dismiss();
        } else if (viewId == R.id.ok) {
            // Example: rows selecting "A", "" and "C" give "A##C"; with no rows the tag is the
            // empty string.
            String tag="";
            for(int i=0;i<list.size();i++){
                if(i==0){
                    tag+=list.get(i).getSelect();
                }else{
                    tag+="#"+list.get(i).getSelect();
                }
            }
            // A listener has to be set before OK is tapped, as it is called here without a null
            // check.
            okClickListener.onLick(tag);
            dismiss();
        } else if (viewId == R.id.reset) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setDefault();
            }
        }
    }

    @Override
    int getContentId() {
        return R.layout.pop_public;
    }

    public void setOkClickListener(OkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void initInfo(List<FilterEntity> filterEntityList) {
        for (int i = 0; i < filterEntityList.size(); i++) {
            FilterButtonLinearLayout filterButtonLinearLayout=new FilterButtonLinearLayout(mContext);
            filterButtonLinearLayout.setData(filterEntityList.get(i));
            list.add(filterButtonLinearLayout);
            content.addView(filterButtonLinearLayout);
        }
    }

    public interface OkClickListener {
        void onLick(String tag);
    }
}
