/*
 * Lists 贺报 templates loaded through DataPresenter and marks the one whose id matches the modelId
 * extra. Tapping a template saves its image and id to SharedPreferences, finishes any open
 * HBEditActivity and starts a fresh one, posts the chosen id to the selectBackground endpoint,
 * then closes this screen. The post does not block the close, and its response is only logged.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.view.View;
import android.widget.ImageView;

import lib.image.loader.core.ImageLoader;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.HBModelEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.BaseListActivity;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@Presenter(presenter = DataPresenter.class)
public class HBModelActivity extends BaseListActivity {
    /**
     * Id of the template in use, read in initData with a default of 15. The adapter compares it
     * against each item to place the badge.
     */
    int modelId;

    @Override
    protected void initView2() {
        ((DataPresenter) getPresenter()).loadList(ApiUrls.CongratsApi.selectTemplate, HBModelEntity.ResultBean.class);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new HBModelAdapter(R.layout.item_hb_model);
    }

    @Override
    public void initData() {
        tvCenter.setText("贺报模版");
        layoutType = "horizontal";
        modelId = getIntent().getIntExtra("modelId", 15);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HBModelEntity.ResultBean item = (HBModelEntity.ResultBean) adapter.getItem(position);
                // Both values are written before HBEditActivity is restarted, so the new instance
                // can read the selection.
                SPUtils.getInstance().put("selectModel", item.getImg());
                SPUtils.getInstance().put("modelId", item.getId());
                // Finishing before starting leaves a single edit screen instead of stacking a
                // second one.
                ActivityUtils.finishActivity(HBEditActivity.class);
                ActivityUtils.startActivity(HBEditActivity.class);
                Map<String, String> map = new HashMap<>();
                map.put("id", item.getId() + "");
                // Fire-and-forget request: finish() below runs without waiting, and both callbacks
                // only log.
                RequestUtil.postMapTo(ApiUrls.CongratsApi.selectBackground, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(new Object[]{e.getMessage()});
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.e(new Object[]{response});

                    }
                }, map);

                finish();

            }
        });


    }

    public class HBModelAdapter extends BaseQuickAdapter<HBModelEntity.ResultBean, BaseViewHolder> {
        public HBModelAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HBModelEntity.ResultBean item) {
            // Only the matching template shows tv_shiyong, with a rounded black_50 background of
            // radius 100. The else branch hides it on recycled holders.
            if (modelId == item.getId()) {
                helper.getView(R.id.tv_shiyong).setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.black_50), getResources().getColor(R.color.black_50), 100));
                helper.setVisible(R.id.tv_shiyong, true);
            } else {
                helper.setVisible(R.id.tv_shiyong, false);
            }

            // Numbering comes from the adapter position, not the item id. Position 0 shows 模版001,
            // and position 11 shows 模版0012.
            helper.setText(R.id.tv_num, "模版00" + (helper.getAdapterPosition() + 1));
            // Clearing the drawable when there is no image stops a recycled holder from keeping
            // the previous template's picture.
            if (!StringUtils.isEmpty(item.getImg()))
                ImageLoader.getInstance().load(item.getImg())
                        .into(helper.getView(R.id.iv_image));
            else
                ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(null);

        }
    }
}
