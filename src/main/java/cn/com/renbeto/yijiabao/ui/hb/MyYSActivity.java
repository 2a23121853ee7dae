/*
 * Lists the user's pre-receipt entries on RecyclerScreen. Each row shows an entry's name and
 * premium over its organisation, broker and pay duration. load fetches one page and passes the
 * rows to showRows. The "新增" dialog starts one of two entry screens for a result, and a long press
 * on a row asks before unbinding that entry. A return from either entry screen, and every delete
 * reply, calls load again, so the list is rebuilt from the server rather than edited in place.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.entity.YSEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.ui.RecyclerScreen;

/**
 * My pre-receipt entries (My "预收录单"): its first hundred entries;
 * "新增" leads to a new entry (YSLDActivity) or a new group (LuDanActivity), a long press unbinds
 * an entry; the list reloads when those return.
 */
public class MyYSActivity extends RecyclerScreen {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("预收录单");
        // tv_right is the title bar's right-hand text, reused here as the add button.
        TextView add = findViewById(R.id.tv_right);
        add.setText("新增");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MyYSActivity.this)
                        .setItems(new String[]{"预收录单", "团体录入"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 starts YSLDActivity and any other item starts
                                // LuDanActivity. Request code 1 is never checked, because
                                // onActivityResult reloads for every result.
                                startActivityForResult(new Intent(MyYSActivity.this,
                                        which == 0 ? YSLDActivity.class : LuDanActivity.class), 1);
                            }
                        }).show();
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // simple_list_item_2 supplies the two text views text1 and text2 filled below.
        return new BaseQuickAdapter<YSEntity.ResultBeanX.ResultBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(final BaseViewHolder helper, YSEntity.ResultBeanX.ResultBean item) {
                // When insShortName is null the product name is shown; otherwise it is
                // entShortName, a space and insShortName. For example, ent "E", ins "I" and
                // premium 300 give "E I  300元".
                helper.setText(android.R.id.text1, (item.getInsShortName() == null ? item.getPrdName() : item.getEntShortName() + " " + item.getInsShortName()) + "  " + item.getPremium() + "元");
                // String concatenation prints a null part as the text "null".
                helper.setText(android.R.id.text2, item.getOrgShortName() + " · " + item.getBrokerName() + " · " + item.getPayDura());
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The position is read at press time, not when the row was bound, so the
                        // entry matches the row's current place after the list changes.
                        confirmDelete(getItem(helper.getAdapterPosition()));
                        return true;
                    }
                });
            }
        };
    }

    @Override
    protected void load() {
        // Only page 1 with pageSize 100 is requested, so entries past the hundredth are never
        // shown.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        RequestUtil.postMapTo(ApiUrls.CongratsApi.preIncludList, reply(YSEntity.class, new Reply<YSEntity>() {
            @Override
            public void on(YSEntity entity) {
                // The rows are shown only when the code is 200 and the result is present;
                // otherwise the reply's message is toasted and the old rows stay.
                if (entity.getCode() == 200 && entity.getResult() != null) {
                    showRows(entity.getResult().getResult());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }
        }), params);
    }

    private void confirmDelete(final YSEntity.ResultBeanX.ResultBean entry) {
        new AlertDialog.Builder(this).setMessage("确定解绑该录单吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> params = new HashMap<>();
                        // The server identifies the entry to unbind by its id alone.
                        params.put("id", entry.getId());
                        RequestUtil.postMapTo(ApiUrls.CongratsApi.preIncludDel, reply(JsonObject.class, new Reply<JsonObject>() {
                            @Override
                            public void on(JsonObject reply) {
                                // The reply is read as raw JSON: code 200 toasts "已解绑", and any
                                // other code toasts the reply's msg field.
                                ToastUtils.showShort(reply.get("code").getAsInt() == 200 ? "已解绑" : reply.get("msg").getAsString());
                                // Reloads after every reply, whether or not the delete succeeded.
                                load();
                            }
                        }), params);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request and result code, including a cancelled screen, so the list may
        // be fetched again with nothing changed.
        load();
    }
}
