/*
 * Fetches the business-type list once, when the views are set up, and shows each type's name in a
 * list. The chosen type is left in shared preferences rather than returned as an activity result.
 * The back icon closes the screen without storing anything.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.BusinessTypeResponse;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Lists business types. Picking one passes its type and name to SPUtils.getInstance().put under "selectType" and
 * "selectTypeSend", then closes the screen.
 */
public class SlideFromBottomActivity extends XActivity {
    /**
     * A new client replaces this one on each load, and only loadBusinessTypes uses it.
     */
    EvaApi apiClient;

    RecyclerView recyclerView;
    PopupAdapter adapter;
    ImageView backButton;
    TextView titleText;



    /**
     * On error the failure is only logged and the list stays empty. On success the parsed data is
     * handed to adapter.setNewData.
     */
    private void loadBusinessTypes() {
        apiClient = new EvaApi();
        apiClient.postWithToken(ApiPaths.DynamicUrls.businessCodesUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});
            }

            @Override
            public void onResponse(String response) {
                BusinessTypeResponse businessTypeResponse = JSON.parseObject(response, BusinessTypeResponse.class);
                // setNewData replaces the adapter's data, which is empty until this first
                // response.
                adapter.setNewData(businessTypeResponse.getData());

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_slide_from_bottom;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.recycler);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        titleText.setText("业务类型");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled only by the network response.
        adapter = new PopupAdapter(R.layout.item_senddynamic);
        recyclerView.setAdapter(adapter);



        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's own data, so the cast matches the PopupAdapter
                // element type. Both values are stored before finish closes the screen.
                BusinessTypeResponse.BusinessType item  = (BusinessTypeResponse.BusinessType) adapter.getItem(position);
                SPUtils.getInstance().put("selectType", item.getType());
                SPUtils.getInstance().put("selectTypeSend", item.getName());
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last, so the adapter that the response writes to already exists.
        loadBusinessTypes();
    }

    public class PopupAdapter extends BaseQuickAdapter<BusinessTypeResponse.BusinessType, BaseViewHolder> {

        public PopupAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessTypeResponse.BusinessType item) {
            // Only the name is shown. The type is read only when an item is picked.
            helper.setText(R.id.tv_type, item.getName());
        }
    }

}
