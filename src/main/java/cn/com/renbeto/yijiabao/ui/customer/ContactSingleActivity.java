/*
 * Shows device contacts in an indexed, searchable list for picking one customer, and returns
 * RESULT_OK when tv_add is tapped. initData2 builds the adapter and popup, then either loads
 * contacts at once or asks for READ_CONTACTS. In the second case, onRequestPermissionsResult
 * starts the load when access is granted. loadContacts shows the popup, waits one second, fills
 * contactList and the adapter, and then dismisses it. A row tap stores that contact's phone and
 * name under two SharedPreferences keys and replaces any earlier pick, so only the last tapped
 * contact is kept.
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
import android.widget.EditText;
import android.widget.ImageView;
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
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.common.ContactItem;
import cn.com.renbeto.yijiabao.common.ContactLoader;
import cn.com.renbeto.yijiabao.entity.ContactsObject;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSingleActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    RelativeLayout defaultLayout;
    IndexableLayout indexableLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    List<UserEntity> userList = new ArrayList<>();
    UserApi contactHelper;
    private ContactSingleAdapter adapter;
    private String selectKey;

    ArrayList<ContactItem> contactList = new ArrayList<>();  // 所有通讯录
    ArrayList<ContactItem> filteredList = new ArrayList<>();  //搜索过滤的list

    ArrayList<ContactsObject> selectedContacts=new ArrayList<>();
        UploadAudioPopup uploadPopup;
    private final Handler loadHandler = new Handler();
    private boolean allSelected = false;
    /**
     * Shows the popup at once and loads after a 1000 ms delay on the main-thread Handler. It is
     * reached from initData2 or from the permission result, and uploadPopup and adapter must
     * already exist when it is called.
     */
    private void loadContacts() {
        uploadPopup.showPopupWindow();
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载通讯录
                contactList = ContactLoader.loadContacts(ContactSingleActivity.this);
                selectedContacts = ContactLoader.selectedContacts;
                adapter.setDatas(contactList);
                adapter.notifyDataSetChanged();
                uploadPopup.dismiss();
            }
        }, 1000);  // 延迟1秒后加载数据
    }

    @Override
    protected void onDestroy() {
        // Cancels a load that is still waiting, so it does not touch the adapter or popup of a
        // destroyed activity.
        loadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Acts only for request code 1, and only when the first requested permission is READ_CONTACTS.
     * An empty permissions array maps to "", which matches no case, so nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_CONTACTS_PERMISSION_REQUEST_CODE:
                switch (permissions.length > 0 ? permissions[0] : "") {
                    // Only the first grant result is checked, which matches the single permission
                    // requested in initData2.
                    case Manifest.permission.READ_CONTACTS:
                        // 用户同意了读取联系人权限请求
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            loadContacts();
                        } else {
                            // 用户拒绝了权限请求
                            Toast.makeText(this, "请允许开启通讯录权限", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Must stay a compile-time constant to serve as a case label; the same value is passed to
     * requestPermissions.
     */
    private static final int READ_CONTACTS_PERMISSION_REQUEST_CODE = 1;

    @OnClick({R.id.iv_left,
            R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // No result intent is attached; the pick is left in the SharedPreferences keys
                // written by the last row tap.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_single;
    }

    @Override
    protected void initView2() {

    }


    /**
     * Row icons follow each ContactItem's checked flag, and a tap records the pick in
     * SharedPreferences rather than in adapter state.
     */
    public class ContactSingleAdapter extends IndexableAdapter<ContactItem> {
        ArrayList<ContactsObject> selectedContacts=new ArrayList<>();
        private LayoutInflater inflater;

        public ContactSingleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new_single, parent, false);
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
           if (entity.isChecked()){
               viewHolder.chooseIcon.setImageResource(R.drawable.icon_base_red);
           }else {
               viewHolder.chooseIcon.setImageResource(R.drawable.icon_base_white);
           }
            viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap marks the item checked and redraws the list so its icon turns red. A
                    // background thread then clears the flag after 300 ms without asking for a
                    // redraw, so the red icon stays until that row is bound again. The phone value
                    // is read from getPinyin(). Both keys are overwritten on each tap, so tapping
                    // A and then B leaves only B stored.
                    entity.setChecked(true);
                    SPUtils.getInstance().put("selectCustoerPhone", entity.getPinyin());
                    SPUtils.getInstance().put("selectCustoerName", entity.getIndexText());
                    notifyDataSetChanged();
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(300);
                                entity.setChecked(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // Hides the keyboard that the search box may have opened once a pick is made.
                    KeyboardUtils.hideSoftInput(ContactSingleActivity.this);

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
            ImageView chooseIcon;
            RelativeLayout mainLayout;

            public ContentViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                chooseIcon= itemView.findViewById(R.id.iv_choose);
                mainLayout= itemView.findViewById(R.id.rl_main);
            }
        }
    }

    /**
     * The adapter is attached and uploadPopup built before the permission check, because either
     * branch can end in loadContacts, which uses both. Only READ_CONTACTS is checked and
     * requested; without it, loading waits for onRequestPermissionsResult.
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
        adapter = new ContactSingleAdapter(this);

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactItem>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ContactItem entity) {
                if (originalPosition < 0) {
                    //HeaderView or FooterView
                    ToastUtils.showShort("选中Header/Footer:" + entity.getIndexText() + "  当前位置:" + currentPosition);
                }
            }
        });

        indexableLayout.setAdapter(adapter);
        // Outside taps cannot close the popup; only the runnable in loadContacts dismisses it.
        uploadPopup=new UploadAudioPopup(ContactSingleActivity.this);
        uploadPopup.setAllowDismissWhenTouchOutside(false);

        // 检查是否已经获得权限
        if (ContextCompat.checkSelfPermission(ContactSingleActivity.this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(ContactSingleActivity.this, new String[]{Manifest.permission.READ_CONTACTS},
                    READ_CONTACTS_PERMISSION_REQUEST_CODE);
        } else {
            // 如果已经有权限，直接加载通讯录
            loadContacts();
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
                // Uses the same case-sensitive substring match over contactList as the import
                // screen. When nothing matches, the adapter keeps its previous list and
                // defaultLayout is made visible, and a later match hides it again. For example,
                // typing 李 with no such contact shows defaultLayout while the earlier rows stay in
                // the adapter.
                filteredList.clear(); // 清空上一次搜索的结果
                for (int j = 0; j < contactList.size(); j++) {
                    if (contactList.get(j).getIndexText().contains(editable.toString())) {
                        filteredList.add(contactList.get(j));
                    }
                }
                if (filteredList.size()>0){
                    adapter.setDatas(filteredList);
                    adapter.notifyDataSetChanged();
                    defaultLayout.setVisibility(View.GONE);
                }else {
                    defaultLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }
}
