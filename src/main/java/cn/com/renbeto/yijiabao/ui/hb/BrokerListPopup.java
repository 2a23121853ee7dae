/*
 * A bottom popup that lists the contact items it is given in an indexed list, narrows them to the
 * text typed in a search box, and records a tapped row's title and index text through SPUtils.
 * onCreate binds the views, builds a ContactsAdapter over the contacts list and wires up the
 * search watcher and both buttons, so none of that exists before the popup is created. A row click
 * writes the choice to SPUtils, and the OK button then posts a "broderName" notification and
 * closes. The contacts list is the caller's own object, and its items' checked flags are changed
 * in place.
 */
package cn.com.renbeto.yijiabao.ui.hb;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.common.ContactItem;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.ContactsObject;
import cn.com.renbeto.yijiabao.entity.UserEntity;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.sample.notificatonlibrary.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

public class BrokerListPopup extends BottomPopupView {
    TextView tvCancel,tvOk,tvHeader;
    List<UserEntity> users = new ArrayList<>();

    RelativeLayout rlEmpty;
    IndexableLayout indexableLayout;
    private ContactsAdapter adapter;

    UploadAudioPopup loadingPopup;

    UserApi presenter;

    EditText etSearch;

    /**
     * Replaced in the constructor by the caller's list reference, so the empty ArrayList here is
     * only the value before construction finishes.
     */
    List<ContactItem> contacts = new ArrayList<>();

    /**
     * Cleared and refilled on every text change, then passed to the adapter when it has at least
     * one match.
     */
    List<ContactItem> filteredContacts = new ArrayList<>();


    private String keyword;
    private String selectedCustomerName;

    Context context;

    /**
     * The context must be an Activity, because the cancel button and row clicks cast it to
     * Activity to hide the soft keyboard.
     */
    public BrokerListPopup( @NonNull Context context,List<ContactItem> contactItems) {
        super(context);
        this.context = context;
        this.contacts = contactItems;
    }


    /**
     * Shows the loading popup, then after 1000 ms puts the full contacts list back in the adapter
     * and closes the loading popup. It relies on onCreate having set adapter and loadingPopup. The
     * no-argument Handler binds to the calling thread's Looper, so it must be called on a thread
     * that has one, such as the main thread.
     */
    private  void refreshAfterDelay(){
        loadingPopup.showPopupWindow();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(contacts);
                adapter.notifyDataSetChanged();
                loadingPopup.dismiss();
            }
        },1000);
    }

    @Override
    protected int getMaxHeight() {
        // Height cap is 85% of the value XPopupUtils.getWindowHeight gives for the context, truncated: 2000 gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        etSearch = findViewById(R.id.et_search);
        indexableLayout = findViewById(R.id.indexableLayout);
        rlEmpty = findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        adapter = new ContactsAdapter(context);
        indexableLayout.setAdapter(adapter);

        // Before any search, the list shows every contact passed to the constructor.
        adapter.setDatas(contacts);
        adapter.notifyDataSetChanged();

        // Touches outside the loading popup are ignored, so only refreshAfterDelay's timer closes
        // it.
        loadingPopup = new UploadAudioPopup(context);
        loadingPopup.setAllowDismissWhenTouchOutside(false);
        etSearch.setBackground(CommonUtils.createGradientDrawable(getResources().getColor(R.color.fatherBackColor),getResources().getColor(R.color.fatherBackColor), 100));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The match is a case-sensitive substring test on each item's index text. An empty
                // box matches every item because contains("") is true, which restores the full
                // list. Typing "an" keeps "Zhang" and "Wang" and drops "Li".
                filteredContacts.clear();
                for (int j = 0; j < contacts.size(); j++) {
                    if (contacts.get(j).getIndexText().contains(editable.toString())) {
                        filteredContacts.add(contacts.get(j));
                    }
                }
                // With no match, only the empty-state layout is shown, and the adapter keeps the
                // data it was last given.
                if (filteredContacts.size() > 0) {
                    adapter.setDatas(filteredContacts);
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(GONE);
                } else {
                    rlEmpty.setVisibility(VISIBLE);

                }
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first and the keyboard is hidden after it, on the same
                // Activity cast as the row click.
                dismiss();
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((Activity) context);
            }
        });

        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent with this notification. The chosen row's title and index text
                // were already handed to SPUtils when the row was clicked.
                NotificationCenter.getInstance().postNotification("broderName", (Object) null);
                dismiss();
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.brokerlist_popup;
    }


    /**
     * Binds content rows to ContactItem values, showing the index text and a red or white mark
     * from isChecked. Header rows show the index title that IndexableAdapter hands to
     * onBindTitleViewHolder.
     */
    public class ContactsAdapter extends IndexableAdapter<ContactItem> {

        ArrayList<ContactsObject> contactsList = new ArrayList<>();

        private LayoutInflater inflater;

        public ContactsAdapter(Context context) {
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
            return new ContactViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, final ContactItem entity) {
            ContactViewHolder vh = (ContactViewHolder) viewHolder;
            vh.tvName.setText(entity.getIndexText());
            // The red icon shows while an item's checked flag is set, and the white icon
            // otherwise.
            if (entity.isChecked()){
                vh.ivChoose.setImageResource(R.drawable.icon_base_red);
            }
            else {
                vh.ivChoose.setImageResource(R.drawable.icon_base_white);

            }
            vh.rlMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is flagged and redrawn so the red mark appears. Its title is stored
                    // under "selectCustoerID" and its index text under "selectCustoerName", where
                    // later readers find the choice. The flag is cleared after 300 ms on a
                    // background thread with no redraw, so the mark turns white again only when
                    // the row is next bound.
                    entity.setChecked(true);
                    selectedCustomerName = entity.getIndexText();
                    SPUtils.getInstance().put("selectCustoerID",entity.getTitle());
                    SPUtils.getInstance().put("selectCustoerName",entity.getIndexText());
                    notifyDataSetChanged();
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // 当前线程睡眠0.3秒
                                Thread.sleep(300);
                                entity.setChecked(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    KeyboardUtils.hideSoftInput((Activity) context);

                }
            });



        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexTitle) {
            // The header text is the index title the base adapter passes in for that group.
            TitleViewHolder vh = (TitleViewHolder) viewHolder;
            vh.tvIndex.setText(indexTitle);
        }


        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            public TitleViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContactViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivChoose;
            RelativeLayout rlMain;
            public ContactViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);
                rlMain = itemView.findViewById(R.id.rl_main);
            }
        }
    }

}
