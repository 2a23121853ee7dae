/*
 * Loads customers for the type given to the constructor, shows them in an alphabetically indexed
 * list, and opens a detail screen for a tapped entry. The type travels through the fragment
 * arguments, and initView reads it back before it sets up the views and adapter and calls
 * initData. The response callback fills the shared contacts list from the groups A to Z and "#",
 * and only after a parse with no exception does it pass the list to the adapter and hide the empty
 * view. A RESULT_OK reply to request code 0 empties the list and repeats the request.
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
import cn.com.renbeto.yijiabao.adapter.ContactAdapter;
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

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ContactFragment extends XFragment {
    /**
     * Appended to by the response callback and emptied by onActivityResult before each reload.
     */
    List<UserEntity> contacts = new ArrayList<>();
    private ContactAdapter adapter;
    /**
     * Filled by the constructor and overwritten in initView from the arguments. initData sends its
     * value as the request type.
     */
    private String type;
    IndexableLayout indexableLayout;
    UserApi repository;
    RelativeLayout emptyView;
    /**
     * Sends the request with the current type. The callback only appends, so a reload relies on
     * contacts having been emptied beforehand.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        repository.getMyCustomers(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, and nothing on screen changes.
                LogUtils.e(e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                LogUtils.d(response);

                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // The "result" text is parsed again as an object of letter groups.
                    String result =object.getString("result");
                    LogUtils.d(result);
                    JSONObject jResult=new JSONObject(result);
                    JSONArray jsonArray=null;
                    UserEntity person;String key;
                    // 依次读取 A-Z 各字母分组
                    for (int i=0;i<26;i++){
                        // 65 is the code of 'A', so the loop builds "A" through "Z"; for example,
                        // i = 2 gives "C".
                        key=(char) (65+i)+"";
                        // If a letter key is missing, getJSONArray throws and control jumps to the
                        // catch, so later groups and the adapter refresh are both skipped.
                        jsonArray=jResult.getJSONArray(key);
                        JSONObject user;
                        for (int j=0;j<jsonArray.length();j++){
                            user=jsonArray.getJSONObject(j);
                            String name = user.getString("name");
                            String status = user.getString("state");
                            String time = user.getString("time");
                            String icon = user.getString("headImg");
                            String uid = user.getString("id");
                            // In lettered groups the name is both the first and the last
                            // constructor argument.
                            person = new UserEntity(name,status,icon,time,uid,name);
                            contacts.add(person);
                        }
                    }
                    // 非字母分组
                    jsonArray=jResult.getJSONArray("#");
                    JSONObject user;
                    for (int j=0;j<jsonArray.length();j++){
                        user=jsonArray.getJSONObject(j);
                        String name = user.getString("name");
                        String status = user.getString("state");
                        String time = user.getString("time");
                        String icon = user.getString("headImg");
                        String uid = user.getString("id");
                        // The "#" group puts "#" in the first argument and keeps the name as the
                        // last.
                        person = new UserEntity("#",status,icon,time,uid,name);
                        contacts.add(person);
                    }

                    // The refresh sits inside the try, so any JSONException, from a malformed
                    // reply or a missing group, leaves the adapter showing its earlier data.
                    adapter.setDatas(contacts);
                    indexableLayout.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The empty view is hidden once at least one entry was read; a single "#"
                    // entry is enough.
                    if(contacts.size()>0){
                        emptyView.setVisibility(View.GONE);

                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

        },params);
    }

    /**
     * Keeps type in the arguments too: the system re-creates the fragment with the no-argument
     * constructor, and initView reads the type back before initData needs it.
     */
    @SuppressLint("ValidFragment")
    public ContactFragment(String type) {

        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public ContactFragment() {
    }


    @Override
    public void showToast() {

    }

    @Override
    protected void initView() {
        // Reading type here on each view set-up makes the arguments, not the field, the source of
        // the value that initData sends.
        type = getArguments().getString("type");

        indexableLayout=(IndexableLayout)findViewById(R.id.indexableLayout);
        emptyView=(RelativeLayout)findViewById(R.id.rl_default);

        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));

        // Material Design 风格的索引提示
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        // 比较模式
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);   // 设置是否显示所有字母

        adapter = new ContactAdapter(getContext());
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                if (originalPosition >= 0) {
                // A non-negative original position marks a data row. Its id is sent as "cid" with
                // request code 0, which onActivityResult checks.
                startActivityForResult(new Intent(getActivity(),CustomerDetailActivity.class).putExtra("cid",entity.getId()),0);
               } else {
                    // Entries with a negative original position only produce a toast with their
                    // name and current position.
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });

        // Created before initData, which uses it straight away.
        repository=new UserApi();
        initData();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 0){
            // Emptying the list first stops the reload from adding a second copy of each contact,
            // because the callback only appends.
            contacts.clear();

            initData();

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Object newP() {
        return null;
    }
}
