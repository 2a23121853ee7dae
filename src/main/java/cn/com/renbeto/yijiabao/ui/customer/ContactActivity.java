/*
 * Lets the user pick phone contacts and post them to the customer import endpoint. initData2 sets
 * up the indexed list, the search box and a loading popup, then either loads contacts at once or
 * asks for READ_CONTACTS, with onRequestPermissionsResult resuming the load once access is
 * granted. Selections live in infoMap, keyed by each contact's title, which is shared by the
 * select-all handler in onViewClicked and the row clicks in ContactAdapter2. Row clicks also save
 * the selection as JSON under the "selectContact" preference. Pressing add posts that stored JSON,
 * or the whole contact list when select-all is on.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContactActivity extends BaseActivity {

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


    UserApi userApi;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rbtn_no)
    CheckBox rbtnNo;
    @BindView(R.id.ll_all_select)
    LinearLayout ll_all_select;

    /**
     * Found with findViewById in initData2 rather than through a binding annotation, so it stays
     * null until that method runs.
     */
    IndexableLayout indexableLayout;
    private ContactAdapter2 contactAdapter;

    UploadAudioPopup uploadPopup;
    /**
     * Created while the activity is constructed on the main thread, so the delayed load in
     * loadContacts also runs on the main thread.
     */
    private final Handler loadHandler = new Handler();
    List<UserEntity> users = new ArrayList<>();
    /**
     * Full list from ContactLoader, read by both the select-all loop and the search filter;
     * loading replaces the list rather than changing it in place.
     */
    ArrayList<ContactItem> contacts = new ArrayList<>();
    /**
     * One instance is reused for every search: it is cleared, refilled and handed to the adapter
     * again.
     */
    ArrayList<ContactItem> filteredContacts = new ArrayList<>();
    /**
     * Every loaded contact as a ContactsObject, sent in full when add is pressed with select-all
     * on and no stored selection.
     */
    ArrayList<ContactsObject> datas = new ArrayList<>();
    /**
     * JSON body for the import request, written by row clicks and by the add button.
     */
    private String selectedJson;
    /**
     * Set to true when select-all turns on and to false when it turns off; row clicks never change
     * it.
     */
    private boolean allSelected =false;
    int selectedPosition = 0;
    /**
     * Selected contacts keyed by getTitle(); two contacts with the same title share one entry, so
     * the count shown can be lower than the number of checked rows.
     */
    Map<String, ContactsObject> infoMap = new HashMap<>();

    RelativeLayout emptyLayout;

    /**
     * Size of infoMap when select-all was last turned on, and 0 until then; a row click that
     * brings infoMap back to this size re-checks the select-all box.
     */
    int infoSize = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initView2() {

    }

    @OnClick({R.id.iv_left, R.id.rbtn_no, R.id.tv_add, R.id.tv_all, R.id.ll_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rbtn_no:
            case R.id.tv_all:
            case R.id.ll_all_select:
                // A click on the CheckBox has already flipped its own state, so that state is
                // kept; a click on the label or the row flips it here, so each path toggles
                // exactly once.
                rbtnNo.setChecked(view.getId() == R.id.rbtn_no ? rbtnNo.isChecked() : !rbtnNo.isChecked());
                if (rbtnNo.isChecked()) {
                    // Clearing the stored selection makes the add button fall back to sending all
                    // of datas.
                    SPUtils.getInstance().put("selectContact","");
                    allSelected=true;
                    // Each contact is checked and added to infoMap with its index text as the name
                    // and its pinyin as the mobile, keyed by its title.
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(true);
                    ContactsObject  object = new ContactsObject();
                        object.setName(contacts.get(i).getIndexText());
                        object.setMobile(contacts.get(i).getPinyin());
                        infoMap.put(contacts.get(i).getTitle(),object);
                    }
                    tvAllCount.setText("已选中" + infoMap.size() + "项");
                    // Example: 40 contacts with distinct titles give infoMap 40 entries and set
                    // infoSize to 40.
                    infoSize = infoMap.size();
                } else {
                    tvAllCount.setText("已选中" + 0 + "项");
                    SPUtils.getInstance().put("selectContact","");
                    for (int i = 0; i < contacts.size(); i++) {
                        contacts.get(i).setChecked(false);
                    }
                    allSelected=false;
                    // infoSize keeps its previous value here.
                    infoMap.clear();
                }
                selectedPosition =0;
                contactAdapter.notifyDataSetChanged();


                break;
            case R.id.tv_add:
                // 没有单独勾选的联系人时，全选状态下导入全部联系人
                if (infoMap.isEmpty() || StringUtils.isEmpty(SPUtils.getInstance().getString("selectContact"))){
                    // With nothing stored and select-all off, an empty body is posted.
                    selectedJson = rbtnNo.isChecked()?JSON.toJSONString(datas):"";
                }else {
                    selectedJson=SPUtils.getInstance().getString("selectContact");
                }
                // Only a response whose code field is 200 closes the screen with RESULT_OK; any
                // other code shows the msg field, and a network error is only logged, so in both
                // cases the screen stays open.
                RequestUtil.postBodyTo(ApiUrls.CustomerApi.customerImport, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        JSONObject obj = JSON.parseObject(response);
                        if (obj.getIntValue("code") == 200) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(obj.getString("msg"));
                        }
                    }
                }, selectedJson);

                break;

        }
    }

    /**
     * Waits one second, then reads the contacts, points datas at ContactLoader's static
     * contactObjects, shows the list and closes the loading popup that initData2 opened.
     */
    private void loadContacts() {
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 开始加载数据
                contacts = ContactLoader.getContacts(ContactActivity.this);
                datas=ContactLoader.contactObjects;
                contactAdapter.setDatas(contacts);
                contactAdapter.notifyDataSetChanged();
                uploadPopup.dismiss();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending load so it cannot touch the adapter or the popup after the activity is
        // gone.
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Request code 1 is the one initData2 uses when it asks for READ_CONTACTS.
        switch (requestCode) {
            case 1:
                // An empty result means the request was cancelled; the popup is still closed so
                // the screen is not left blocked.
                if (permissions.length == 0) {
                    uploadPopup.dismiss();
                    break;
                }
                switch (permissions[0]) {
                    case Manifest.permission.READ_CONTACTS:
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //需要执行授权后的方法
                            loadContacts();
                        } else {
                            // If access is refused the list stays empty, the popup is closed and a
                            // toast asks the user to allow contact access.
                            uploadPopup.dismiss();
                            Toast.makeText(ContactActivity.this, "请允许开启通讯录权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Sets up the title bar, list, search and popup, then either loads contacts or waits for the
     * permission answer.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        ivRight.setVisibility(View.GONE);
        tvCenter.setText("通讯录导入客户");

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // 设置是否开启Materialdesign Overlay效果
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));

        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        contactAdapter = new ContactAdapter2(this);
        // 设置点击事件监听回调，这个不是必须的。
        contactAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactItem>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactItem entity) {
                // A negative original position marks a header or footer row; selecting a contact
                // is handled by the row listener set in onBindContentViewHolder.
                if (originalPosition < 0) {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getIndexText() + "  当前位置:" + currentPosition);
                }
            }
        });

        et_search.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.fatherBackColor), getResources().getColor(R.color.fatherBackColor), 100));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filteredContacts.clear();
                for (int i = 0; i < contacts.size(); i++) {
                    // Uses a case-sensitive substring test on the display text; an empty query
                    // matches every contact, which restores the full list.
                    if (contacts.get(i).getIndexText().contains(s.toString())) {
                        filteredContacts.add(contacts.get(i));
                    }
                }
                contactAdapter.setDatas(filteredContacts);
                contactAdapter.notifyDataSetChanged();
            }
        });
        indexableLayout.setAdapter(contactAdapter);

        uploadPopup = new UploadAudioPopup(this);
        uploadPopup.setAllowDismissWhenTouchOutside(false);
        // Touching outside does not close the popup, so it blocks the screen until loading
        // finishes or permission is refused.
        uploadPopup.showPopupWindow();

        // When permission is missing the method returns here, and loading resumes in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //不具有获取权限，需要进行权限申请
            ActivityCompat.requestPermissions(ContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
            return;
        } else {
            // 开始加载联系人
            loadContacts();
        }

    }


    /**
     * Title rows show the index letter, and content rows show the name with a check state taken
     * from ContactItem.checked; a row click updates infoMap, the stored selection and the count
     * label.
     */
    public class ContactAdapter2 extends IndexableAdapter<ContactItem> {
        private LayoutInflater inflater;
        /**
         * Rebuilt from infoMap on every row click; its JSON becomes the stored selection.
         */
        ArrayList<ContactsObject> list = new ArrayList<>();

        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView indexText;

            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
                indexText = itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            RadioButton checkBox;
            RelativeLayout rowLayout;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
                checkBox = itemView.findViewById(R.id.rbtn_no);
                rowLayout = itemView.findViewById(R.id.rl_main);
            }
        }

        public ContactAdapter2(Context context) {
            this.inflater = LayoutInflater.from(context);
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
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.indexText.setText(indexTitle);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactItem entity) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            contentHolder.nameText.setText(entity.getIndexText());
            // Rows are recycled, so the check state is set from the entity on every bind.
            contentHolder.checkBox.setChecked(entity.checked);
            // A new listener is made on each bind and captures this entity, so a recycled row
            // toggles the contact it currently shows.
            contentHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactsObject infoObject = new ContactsObject();


                    // Flips the visible button and the model together so they stay in step.
                    contentHolder.checkBox.setChecked(!entity.checked);
                    entity.setChecked(!entity.checked);

                    if (entity.checked) {
                        infoObject.setName(entity.getIndexText());
                        infoObject.setMobile(entity.getPinyin());
                        infoMap.put(""+entity.getTitle(),infoObject);

                        // Example: after select-all with infoSize 40, unchecking one row leaves 39
                        // and clears the box; checking that row again returns the count to 40 and
                        // re-checks it.
                        if (infoMap.size() == infoSize) {
                            rbtnNo.setChecked(true);
                        }

                    } else {
                        infoMap.remove(""+entity.getTitle());
                        entity.checked = false;
                        // Any uncheck turns the select-all box off, while allSelected keeps its
                        // value.
                        rbtnNo.setChecked(false);

                    }
                    // Refilled from every entry in infoMap, so the order follows HashMap iteration
                    // order.
                    list.clear();

                    for (Map.Entry<String, ContactsObject> entry : infoMap.entrySet()) {
                        String key = entry.getKey();
                        ContactsObject value = entry.getValue();
                        System.out.println("Key: " + key + " Value: " + value);
                        list.add(value);
                    }

                    selectedJson = JSON.toJSONString(list);
                    // Saved under selectContact so the add button sends only these contacts.
                    SPUtils.getInstance().put("selectContact",selectedJson);
                    LogUtils.i(selectedJson);
                    if (allSelected){
                        tvAllCount.setText("已选中" + infoMap.size() + "项");
                    }else {
                        tvAllCount.setText("已选中" + list.size() + "项");
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }


}
