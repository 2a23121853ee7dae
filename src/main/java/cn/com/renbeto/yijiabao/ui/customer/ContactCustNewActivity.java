/*
 * Lets the user pick device contacts from an indexed, searchable list and posts them as a JSON
 * body to the customer import endpoint. initData2 sets up the list and adapter, asks for contact
 * permissions, shows a popup that outside taps cannot close, and then calls loadContacts. The
 * delayed runnable in loadContacts fills contactList and dismisses that popup. Row taps in
 * ContactNewAdapter toggle per-item flags and rewrite the JSON selection under the
 * SharedPreferences key "selectContact". The select-all control sets allSelected, which every
 * later bind reads, and tv_add sends either the select-all list or that stored JSON, closing only
 * on a 200 reply.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ContactItem;
import cn.com.renbeto.yijiabao.common.ContactLoader;
import cn.com.renbeto.yijiabao.entity.ContactsObject;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import okhttp3.Call;

public class ContactCustNewActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    RelativeLayout defaultLayout;
    IndexableLayout indexableLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rbtn_no)
    RadioButton rbtnNo;
    @BindView(R.id.ll_all_select)
    LinearLayout ll_all_select;
    List<UserEntity> userList = new ArrayList<>();
    UserApi userApi;
    private ContactNewAdapter adapter;
    private String selectKey;

    ArrayList<ContactItem> contactList = new ArrayList<>();  // 所有通讯录
    ArrayList<ContactItem> filteredList = new ArrayList<>();  //搜索过滤的list

    /**
     * Replaced by ContactLoader.selectedContacts in loadContacts and serialized by tv_add only
     * when select-all is on. It is a different list from the adapter's field of the same name,
     * which row taps fill.
     */
    ArrayList<ContactsObject> selectedContacts=new ArrayList<>();
    UploadAudioPopup uploadPopup;
    private final Handler loadHandler = new Handler();
    /**
     * Posts the load to the main-thread Handler with a 1000 ms delay, so the popup stays up until
     * the runnable swaps in the loaded contactList, refreshes the adapter and dismisses it.
     * adapter and uploadPopup must both exist before this is called, which is why initData2 calls
     * it after creating both.
     */
    private void loadContacts() {
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载通讯录
                contactList = ContactLoader.loadContacts(ContactCustNewActivity.this);
                selectedContacts = ContactLoader.selectedContacts;
                adapter.setDatas(contactList);
                adapter.notifyDataSetChanged();
                uploadPopup.dismiss();
            }
        }, 1000);  // 延迟1秒后加载数据
    }

    @Override
    protected void onDestroy() {
        // Drops a load runnable that is still pending, so it cannot touch the adapter or dismiss
        // the popup after the activity is gone.
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @OnClick({R.id.iv_left,
            R.id.ll_all_select,
            R.id.rbtn_no,
            R.id.tv_all,
            R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
            case R.id.ll_all_select:
                // The button is flipped first and the branch reads its new state: checked turns
                // select-all on, unchecked clears everything.
                rbtnNo.setChecked(!rbtnNo.isChecked());
                if (rbtnNo.isChecked()){
                    // The count is the full contactList size, not the filtered view, so 50 loaded
                    // contacts show 已选中50项. Item flags are not set in this loop-free branch; they
                    // change only as rows are bound.
                    tvAllCount.setText("已选中"+ contactList.size()+"项");
                    SPUtils.getInstance().put("selectContact", "");
                    allSelected=true;
                    adapter.notifyDataSetChanged();
                }else {
                    tvAllCount.setText("已选中0项");
                    // Unchecking resets every item flag in contactList and empties both adapter
                    // collections, so the next row tap starts a fresh selection.
                    for (ContactItem item : contactList) {
                        item.setChecked(false);
                    }
                    adapter.selectedContacts.clear();
                    adapter.selectedObjects.clear();
                    SPUtils.getInstance().put("selectContact", "");
                    adapter.notifyDataSetChanged();
                    allSelected=false;
                }

                break;
            case R.id.tv_add:
                // With select-all on, the list taken from ContactLoader is serialized. With it off
                // and a non-empty "selectContact", that stored JSON is sent as is. With it off and
                // nothing stored, the body is the empty string set here. For example, tapping two
                // rows with select-all off sends the two-element JSON the adapter last wrote.
                String selectedJson="";
                if (rbtnNo.isChecked() || StringUtils.isEmpty(SPUtils.getInstance().getString("selectContact"))){
                    if (rbtnNo.isChecked()){
                        selectedJson=  JSONObject.toJSONString(selectedContacts);
                    }
                }else {
                    selectedJson= SPUtils.getInstance().getString("selectContact");
                }
                // The screen closes only when the response's "code" is 200. Any other code passes
                // the server's "msg" to ToastUtils.showShort and leaves the screen open.
                RequestUtil.postBodyTo(ApiUrls.CustomerApi.customerImport, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A transport failure is only logged, so the user sees no message and the
                        // screen stays open.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                             JSONObject jsonObject = JSONObject.parseObject(response);
                            int jsonCode = jsonObject.getIntValue("code");
                            if(jsonCode == 200) {
                                finish();
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                    }
                },selectedJson);

                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_cust_new;
    }

    @Override
    protected void initView2() {

    }


    /**
     * Binds index titles and contact rows for IndexableLayout. Its selection lives in two places
     * that must move together: selectedContacts is the ordered list written to SharedPreferences,
     * and selectedObjects maps each checked ContactItem to the exact object put in that list.
     */
    public class ContactNewAdapter extends IndexableAdapter<ContactItem> {
        ArrayList<ContactsObject> selectedContacts=new ArrayList<>();
        /**
         * IdentityHashMap compares keys with ==, so each ContactItem instance gets its own entry
         * whatever its equals does.
         */
        IdentityHashMap<ContactItem, ContactsObject> selectedObjects = new IdentityHashMap<>();
        private LayoutInflater inflater;

        public ContactNewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new, parent, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder viewHolder = (TitleViewHolder) holder;
            viewHolder.indexView.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactItem entity) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.nameView.setText(entity.getIndexText());
            viewHolder.checkBox.setChecked(entity.checked);
            // allSelected takes precedence over the stored state. While it is set, each bind
            // marks entity.checked true, replacing the value set just above.
            if (allSelected){
                viewHolder.checkBox.setChecked(true);
                entity.setChecked(true);
            }
            // A fresh object per bind, captured by the listener. selectedObjects keeps the object
            // added for each checked entity, so a later uncheck removes that same instance.
            ContactsObject contactsObject =new ContactsObject();
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button is set to the negation of the old flag and then the flag is
                    // flipped, so both hold the same value before the branch reads entity.checked.
                    viewHolder.checkBox.setChecked(!entity.checked);
                    entity.setChecked(!entity.checked);
                    if (entity.checked){
                        contactsObject.setName(entity.getIndexText());
                        contactsObject.setMobile(entity.getPinyin());
                        selectedContacts.add(contactsObject);
                        selectedObjects.put(entity, contactsObject);
                    }else {
                        // Removing from the map returns the object added on check, and the list
                        // then drops that same object. A row checked only by a select-all bind has
                        // no map entry, so the map returns null and the list is left unchanged.
                        selectedContacts.remove(selectedObjects.remove(entity));
                    }
                    // After every tap the whole adapter list is serialized and overwrites
                    // "selectContact", which tv_add reads when select-all is off.
                    String phoneJson=JSONObject.toJSONString(selectedContacts);
                    SPUtils.getInstance().put("selectContact", phoneJson);

                    LogUtils.i(phoneJson);
                }
            });
        }


        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView indexView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                indexView = itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            RadioButton checkBox;
            RelativeLayout mainLayout;

            public ContentViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                checkBox= itemView.findViewById(R.id.rbtn_no);
                mainLayout= itemView.findViewById(R.id.rl_main);
            }
        }
    }

    private boolean allSelected = false; // 全选标志位

    /**
     * The adapter is created before the permission callbacks and loadContacts can use it, and
     * uploadPopup is built before loadContacts runs, so that the delayed runnable can dismiss it.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {

        ivRight.setVisibility(View.GONE);
        tvCenter.setText("通讯录导入客户");
        indexableLayout = findViewById(R.id.indexableLayout);
        defaultLayout=findViewById(R.id.rl_default);


        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        adapter = new ContactNewAdapter(this);
        // Starts each visit with an empty stored selection, so JSON left by an earlier visit is
        // not sent by tv_add.
        SPUtils.getInstance().put("selectContact", "");



        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactItem>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactItem entity) {
                // Only the negative-position case acts here; row selection is handled by the
                // mainLayout listener set in onBindContentViewHolder.
                if (originalPosition < 0) {
                    //HeaderView or FooterView
                    ToastUtils.showShort("选中Header/Footer:" + entity.getIndexText() + "  当前位置:" + currentPosition);
                }
            }
        });

        String[] permissions = { Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS };
        // With permission already held, the adapter gets a list at once. contactList, which search
        // and select-all read, stays empty until the delayed runnable in loadContacts replaces it.
        if (PermissionUtils.isGranted(permissions)) {
            adapter.setDatas(ContactLoader.loadContacts(this));
        } else {
            final PermissionUtils permissionUtils = PermissionUtils.permission(permissions);
            permissionUtils.request();
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onDenied() {
                    ToastUtils.showShort("请允许开启通讯录权限");
                }

                @Override
                public void onGranted() {
                    adapter.setDatas(ContactLoader.loadContacts(ContactCustNewActivity.this));
                    adapter.notifyDataSetChanged();
                }
            });
            permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                @Override
                public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                    shouldRequest.again(true);
                }
            });
        }



        // 设置编辑文本输入框属性
        et_search.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.fatherBackColor), getResources().getColor(R.color.fatherBackColor), 100));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters contactList by a case-sensitive substring match on getIndexText().
                // Typing 张 keeps every name containing it, and an empty box matches all contacts,
                // since contains("") is true. A query with no match hands the adapter an empty
                // list.
                filteredList.clear(); // 清空上一次搜索的结果
                for (int j = 0; j < contactList.size(); j++) {
                    if (contactList.get(j).getIndexText().contains(editable.toString())) {
                        filteredList.add(contactList.get(j));
                    }
                }
                adapter.setDatas(filteredList);
                adapter.notifyDataSetChanged();
            }
        });
// 设置列表
        indexableLayout.setAdapter(adapter);

       // Outside taps cannot dismiss the popup; only the runnable in loadContacts closes it, about
       // one second later.
       uploadPopup=new UploadAudioPopup(ContactCustNewActivity.this);
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        uploadPopup.showPopupWindow();
        // 加载通讯录列表
        loadContacts();
    }
}
