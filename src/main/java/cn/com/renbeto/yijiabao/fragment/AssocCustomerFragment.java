/*
 * Shows associated customers of one type in an alphabet-indexed list and opens a customer's detail
 * screen on tap. initView reads the type, sets up the IndexableLayout and adapter, and starts
 * initData. initData posts the type through UserApi, appends the parsed customers to the shared
 * customers list and then notifies the adapter. When the detail screen returns RESULT_OK for
 * request code 0, the list is cleared and loaded again through the same callback path.
 */
package cn.com.renbeto.yijiabao.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.AssocCustomerAdapter;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.ui.CustomerDetailActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built with new AssocCustomerFragment(type), which also keeps the list type in the arguments; the
 * system re-creates the fragment with the no-argument constructor and initView reads the type back.
 */
@SuppressLint("ValidFragment")
public class AssocCustomerFragment extends XFragment {
    private AssocCustomerAdapter adapter;


    /**
     * Shared between initData, which appends each parsed customer to it, and the adapter, which is
     * given it once in initView and told of changes with notifyDataSetChanged; entries are removed
     * only by the clear before a reload.
     */
    List<UserEntity> customers = new ArrayList<>();

    IndexableLayout indexableLayout;
    RelativeLayout emptyView;

    UserApi customerApi;

    private String type;

    @SuppressLint("ValidFragment")
    public AssocCustomerFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public AssocCustomerFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView() {
        // The fragment needs an arguments Bundle carrying "type", even when it is re-created
        // through the no-argument constructor; initData later sends this value as the "type"
        // parameter.
        type = getArguments().getString("type");
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyView = (RelativeLayout) findViewById(R.id.rl_default);

        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);

        indexableLayout.showAllLetter(false);


        adapter = new AssocCustomerAdapter(getContext());
        adapter.setDatas(customers);
        indexableLayout.setAdapter(adapter);
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // A negative originalPosition is treated as a header or footer row and only shows
                // a toast; real rows open the detail screen with the customer id under "cid".
                if (originalPosition >= 0) {

                    // Request code 0 is the code onActivityResult checks before it reloads the
                    // list.
                    startActivityForResult(new Intent(getActivity(), CustomerDetailActivity.class)
                            .putExtra("cid",entity.getId()),0);

                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);

                }
            }
        });

        customerApi = new UserApi();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            // Cleared first because initData only appends; without this, each OK return from the
            // detail screen would list every customer twice.
            customers.clear();
            initData();
        }
    }

    private void initData() {


        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        customerApi.getAssocCustomers(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    LogUtils.d(jsonObject.getString("result"));
                    // The result field is read as a string and parsed a second time, so it must
                    // hold JSON object text keyed by group.
                    JSONObject resultObj = new JSONObject(jsonObject.getString("result"));
                    // customers are grouped by initial letter 'A'..'Z', the rest under "#"
                    int letter = 65;
                    // letter starts at 65 and is incremented after each lookup, so the 26 passes
                    // read keys 'A' through 'Z' in order. getJSONArray throws JSONException when a
                    // key is missing, so every letter key and "#" must be present. On a throw, the
                    // catch below only prints the trace, and the customers added so far get no
                    // notifyDataSetChanged or empty-view update.
                    for (int i = 0; i < 26; i++) {

                        JSONArray customerArray = resultObj.getJSONArray(String.valueOf((char) letter++));
                        for (int j = 0; j < customerArray.length(); j++) {
                            JSONObject customerObj = customerArray.getJSONObject(j);

                            String name = customerObj.getString("name");
                            String status = customerObj.getString("state");
                            String time = customerObj.getString("time");
                            String headImg = customerObj.getString("headImg");

                            String cid = customerObj.getString("id");

                            // Each entry copies the name, state, time, headImg and id strings;
                            // getString throws for a missing field, which ends parsing the same
                            // way.
                            UserEntity entity = new UserEntity(name, status, headImg, time, cid, name);
                            customers.add(entity);
                        }
                    }
                    JSONArray customerArray = resultObj.getJSONArray("#");
                    for (int j = 0; j < customerArray.length(); j++) {
                        JSONObject customerObj = customerArray.getJSONObject(j);
                        String name = customerObj.getString("name");
                        String status = customerObj.getString("state");
                        String time = customerObj.getString("time");
                        String headImg = customerObj.getString("headImg");

                        String cid = customerObj.getString("id");

                        // Unlike the letter groups, the first argument here is the literal "#"
                        // rather than the name; the name is still passed last.
                        UserEntity entity = new UserEntity("#", status, headImg, time, cid, name);
                        customers.add(entity);

                    }
                    adapter.notifyDataSetChanged();
                    // The empty view is hidden when customers came back, and shown again when a
                    // reload has none.
                    if (customers.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }, map);
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

}
