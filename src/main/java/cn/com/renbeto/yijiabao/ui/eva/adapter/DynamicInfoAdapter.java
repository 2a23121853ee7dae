/*
 * Binds each row of a list of string maps to the adapter_dynamicinfo layout, using the "ISEMPTY"
 * value to choose between an empty placeholder and a populated entry. For a populated entry it
 * loads a round-cropped photo and fills in the nickname, date and evaluation text. It also
 * registers the reply view as a child click target of the adapter.
 */
package cn.com.renbeto.yijiabao.ui.eva.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class DynamicInfoAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public DynamicInfoAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.adapter_dynamicinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // Each item must contain ISEMPTY, because a string switch cannot take null; values other
        // than "0" and "1" bind nothing.
        switch (item.get("ISEMPTY")) {
            case "0":
                helper.setGone(R.id.ll_normalado, false)
                        .setGone(R.id.ll_emptyado, true);
                break;
            case "1":
                Picasso.get().load(item.get("PHOTO")).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.civ_photoado));
                helper.setText(R.id.tv_nnameado, item.get("NICKNAME"))
                        .setText(R.id.tv_dataado, item.get("DATA"))
                        .setGone(R.id.ll_normalado, true)
                        .setGone(R.id.ll_emptyado, false);
                // TYPE "1" shows the evaluation as is, while TYPE "2" prefixes the replied-to
                // user, so REPLYUSERNAME "A" with EVALUATE "ok" shows "回复A:ok".
                if (item.get("TYPE").equals("1")) {
                    helper.setText(R.id.tv_evaluateado, item.get("EVALUATE"));
                }
                if (item.get("TYPE").equals("2")) {
                    helper.setText(R.id.tv_evaluateado, "回复" + item.get("REPLYUSERNAME") + ":" + item.get("EVALUATE"));
                }

                helper.addOnClickListener(R.id.tv_replayado);
                break;
        }

    }
}
