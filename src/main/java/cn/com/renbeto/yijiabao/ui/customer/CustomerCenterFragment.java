/*
 * Shows the customer list for one type, grouped under letter indexes, and lets the user open a
 * customer's details or phone them. Loading starts in onLazyLoad, which sends the type to the
 * injected DataPresenter. Its response text reaches showResult, which flattens the JSON groups A
 * to Z and then "#" into allCustomers and hands them to CustomerIndexAdapter inside the
 * IndexableLayout. For type 0 a starred-customer header built from the "star" array goes above the
 * groups. Details open with request code 0, and a RESULT_OK back for that code clears the list and
 * loads it again.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.UserApi;
import cn.com.renbeto.yijiabao.entity.CustomerEntity;
import cn.com.renbeto.yijiabao.newbase.ApiUrls;
import cn.com.renbeto.yijiabao.newbase.DataPresenter;
import cn.com.renbeto.yijiabao.newbase.DataView;
import cn.com.renbeto.yijiabao.newbase.base.BaseFragment;
import cn.com.renbeto.yijiabao.newbase.mvp.InjectPresenter;
import cn.com.renbeto.yijiabao.newbase.mvp.Presenter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableHeaderAdapter;
import cn.com.renbeto.yijiabao.widget.contact.IndexableLayout;
import cn.com.renbeto.yijiabao.widget.pop.UploadAudioPopup;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type comes through a constructor argument and is kept in the arguments, from which
 * initData3 reads it back when the system re-creates the fragment with the no-argument constructor.
 */
@SuppressLint("ValidFragment")
@Presenter(presenter = DataPresenter.class)
public class CustomerCenterFragment extends BaseFragment implements DataView {
    /**
     * Assigned in initData3 from rootView; showResult uses them, so it relies on initData3 having
     * run first.
     */
    IndexableLayout listLayout;
    RelativeLayout defaultLayout;
    ImageView defaultImage;
    ImageView emptyImage;
    TextView waitText;
    @InjectPresenter
    private DataPresenter presenter;
    private CustomerIndexAdapter adapter;
    /**
     * Flat list of every customer in the order read: groups A to Z, then "#". It is cleared at the
     * start of each parse and again on a successful return from the detail screen.
     */
    List<CustomerEntity> allCustomers = new ArrayList<>();
    /**
     * Customers from the "star" array, filled only when type is 0 and handed to the star header
     * adapter.
     */
    List<CustomerEntity> starCustomers = new ArrayList<>();
    private String title;
    /**
     * Sent as the "type" request parameter; the value 0 also turns on the star header.
     */
    int type;
    UserApi model;
    UploadAudioPopup uploadPopup;
    /**
     * Current star header, kept so the next parse can remove it before adding a new one.
     */
    private CustomerStarHeaderAdapter starHeaderAdapter;

    @SuppressLint("ValidFragment")
    public CustomerCenterFragment(int type) {
        // Kept both in the field and in the arguments; initData3 overwrites the field from the
        // arguments, so the bundle holds the value that counts.
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public CustomerCenterFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }


    /**
     * Runs once the view exists: it reads type back from the arguments, binds the views and builds
     * the adapter, but loads nothing; the request is left to onLazyLoad.
     */
    @Override
    protected void initData3(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        listLayout = rootView.findViewById(R.id.indexableLayout);
        defaultLayout = rootView.findViewById(R.id.rl_default);
        defaultImage = rootView.findViewById(R.id.iv_default);
        emptyImage = rootView.findViewById(R.id.iv_empty);
        waitText = rootView.findViewById(R.id.tv_wait);
        // The layout is set up once here; showResult later only swaps the data and reattaches the
        // adapter.
        listLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        listLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
//设置拼音比较模式
        listLayout.setCompareMode(0);
        listLayout.showAllLetter(false);
        // Created here with no data; showResult fills it through setDatas each time a response
        // arrives.
        adapter = new CustomerIndexAdapter(getContext());
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CustomerEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CustomerEntity entity) {
                // A non-negative originalPosition is a customer from the data list, opened in the
                // detail screen with its id under "cid" and request code 0, which onActivityResult
                // checks. Any other position only shows a toast with the name and the current
                // position.
                if (originalPosition >= 0) {
                    startActivityForResult(new Intent(getActivity(), CustomerDetail2Activity.class)
                            .putExtra("cid", entity.getId()), 0);
                } else {
                    ToastUtils.showShort("选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });

        model = new UserApi();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
    }

    /**
     * Parses one customer-list response and refreshes the list and the empty state from it; runs
     * for every load, reloads included.
     */
    @Override
    public void showResult(String result) {
        // Logs the whole raw response before parsing.
        LogUtils.d(result);
        try {
            // Any JSONException below, such as a missing key or a field of the wrong type, jumps
            // to the catch, which only prints the stack trace, so the adapter and empty-state
            // views are not updated for that response.
            JSONObject jsonObject = new JSONObject(result);

            // Cleared first so that a reload replaces the list rather than appending to it.
            allCustomers.clear();

            // 依次读取 A-Z 各字母分组
            char letter = 'A';
            // Walks 'A' to 'Z' by incrementing the char, 26 steps; letter + "" turns it into the
            // key, so the response must carry every letter key, even with an empty array, or
            // getJSONArray throws.
            for (int i = 0; i < 26; i++) {

                JSONArray array = jsonObject.getJSONArray(letter + "");

                for (int j = 0; j < array.length(); j++) {
                    // Each entry must have all nine fields; getString and getInt throw when one is
                    // missing, and getInt also throws on a value it cannot read as a number.
                    JSONObject customerObj = array.getJSONObject(j);
                    String img = customerObj.getString("img");
                    String name = customerObj.getString("name");
                    String mobile = customerObj.getString("mobile");
                    int count = customerObj.getInt("count");
                    String id = customerObj.getString("id");
                    String nickName = customerObj.getString("nickName");
                    int nearBir = customerObj.getInt("nearBir");
                    int isCount = customerObj.getInt("isCount");
                    int star = customerObj.getInt("star");
                    CustomerEntity entity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                    allCustomers.add(entity);
                }
                letter++;
            }

            // Entries under "#" are read after Z, so they end up last in allCustomers.
            JSONArray array = jsonObject.getJSONArray("#");
            for (int i = 0; i < array.length(); i++) {
                JSONObject customerObj = array.getJSONObject(i);
                String img = customerObj.getString("img");
                String name = customerObj.getString("name");
                String mobile = customerObj.getString("mobile");
                int count = customerObj.getInt("count");
                String id = customerObj.getString("id");
                String nickName = customerObj.getString("nickName");
                int nearBir = customerObj.getInt("nearBir");
                int isCount = customerObj.getInt("isCount");
                int star = customerObj.getInt("star");
                CustomerEntity entity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                allCustomers.add(entity);
            }

            // Only type 0 reads a "star" array; for other types that key is never read, so it may
            // be absent.
            if (type == 0) {
                starCustomers.clear();
                // The previous star header is removed before rebuilding, so a reload, such as the
                // one after returning from details, does not leave an old header in place.
                listLayout.removeHeaderAdapter(starHeaderAdapter);
                JSONArray arrayStar = jsonObject.getJSONArray("star");
                for (int i = 0; i < arrayStar.length(); i++) {
                    JSONObject customerObj = arrayStar.getJSONObject(i);
                    String img = customerObj.getString("img");
                    String name = customerObj.getString("name");
                    String mobile = customerObj.getString("mobile");
                    int count = customerObj.getInt("count");
                    String id = customerObj.getString("id");
                    String nickName = customerObj.getString("nickName");
                    int nearBir = customerObj.getInt("nearBir");
                    int isCount = customerObj.getInt("isCount");
                    int star = customerObj.getInt("star");
                    CustomerEntity entity = new CustomerEntity(img, name, mobile, count, id, nearBir, isCount, star, nickName);
                    starCustomers.add(entity);
                }
                // No header is added when the array is empty, so the star group disappears once no
                // customer is starred.
                if (starCustomers.size() > 0) {
                    starHeaderAdapter = new CustomerStarHeaderAdapter("☆", "☆星标客户", starCustomers);
                    listLayout.addHeaderAdapter(starHeaderAdapter);
                }

                // Data is set and the adapter attached again on every response; both branches do
                // the same three steps and differ only in the header handling above.
                adapter.setDatas(allCustomers);
                listLayout.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setDatas(allCustomers);
                listLayout.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


            // With customers the whole default layout is hidden; with none it stays visible,
            // showing the empty image in place of the waiting text and the default image.
            if (allCustomers.size() > 0) {
                defaultLayout.setVisibility(View.GONE);
            } else {
                emptyImage.setVisibility(View.VISIBLE);
                waitText.setVisibility(View.GONE);
                defaultImage.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request with type as a string, e.g. type 2 gives {"type": "2"}, and passes it to
     * the presenter for the customer list URL; called from onLazyLoad and after a successful
     * return from details.
     */
    public void initData() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", type + "");
        presenter.loadResult(ApiUrls.CustomerApi.customerList, parameters);
    }


    /**
     * Holds the views of one item_customer_center row for the main list; the ids found here are
     * the ones onBindContentViewHolder fills.
     */
    private class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView mobileText;
        TextView bdText;
        ImageView avatarImage;
        ImageView phoneButton;
        ImageView stateImage;
        ImageView stateImage2;
        ImageView starImage;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            bdText = itemView.findViewById(R.id.tv_bd);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            mobileText = (TextView) itemView.findViewById(R.id.tv_mobile);
            avatarImage = (ImageView) itemView.findViewById(R.id.img_avatar);
            phoneButton = (ImageView) itemView.findViewById(R.id.iv_phone);
            stateImage = itemView.findViewById(R.id.iv_state);
            stateImage2 = itemView.findViewById(R.id.iv_state2);
            starImage = itemView.findViewById(R.id.iv_star);
        }
    }


    /**
     * Supplies the two row kinds IndexableAdapter asks for: title rows inflated from
     * item_index_contact that show a group label, and customer rows from item_customer_center.
     */
    public class CustomerIndexAdapter extends IndexableAdapter<CustomerEntity> {
        private LayoutInflater mInflater;

        public CustomerIndexAdapter(Context context) {
            // Inflater taken once from the context given at construction, which is the fragment's
            // context from initData3.
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = mInflater.inflate(R.layout.item_customer_center, parent, false);
            return new CustomerViewHolder(view);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder vh = (TitleViewHolder) holder;
            vh.titleText.setText(indexTitle);
        }

        /**
         * Fills one customer row; every view is set on each call because the holder may have shown
         * another customer before.
         */
        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CustomerEntity entity) {
            CustomerViewHolder vh = (CustomerViewHolder) holder;
            vh.nameText.setText(entity.getName());
            // With no mobile number the row shows a placeholder in colorAccentNew; the plain
            // setText is then replaced by the text SpanUtils builds and sets on the same view.
            if (StringUtils.isEmpty(entity.getMobile())) {
                vh.mobileText.setText("暂无客户联系方式，点击不全信息");
                SpanUtils.with(vh.mobileText)
                        .append("暂无客户联系方式，点击不全信息")
                        .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                        .create();

            } else {
                vh.mobileText.setText(entity.getMobile());
                // A WeChat nickname is appended after two spaces, e.g. mobile 555 with nickname Li
                // gives "555  微信：Li"; without a nickname the plain number from setText remains.
                if (!StringUtils.isEmpty(entity.getNickName())) {
                    SpanUtils.with(vh.mobileText)
                            .append(entity.getMobile())
                            .append("  微信：" + entity.getNickName())
                            .setForegroundColor(getResources().getColor(R.color.colorTime))
                            .create();
                }
            }
            if (!StringUtils.isEmpty(entity.getImg())) {
                // NO_CACHE skips Picasso's memory-cache lookup for this request, so the avatar is
                // loaded again from its URL or the disk cache on each bind.
                Picasso.get().load(entity.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).transform(new CircleTransform()).into(vh.avatarImage);
            } else {
                vh.avatarImage.setImageDrawable(null); // the recycled row may show another customer's
            }
            // Each flag icon shows only for the value 1, e.g. nearBir 0 or 2 hides it; both
            // branches set visibility so a reused holder never keeps the previous customer's icon.
            if (entity.getNearBir() == 1) {
                vh.stateImage.setVisibility(View.VISIBLE);
            } else {
                vh.stateImage.setVisibility(View.GONE);
            }

            if (entity.getIsCount() == 1) {
                vh.stateImage2.setVisibility(View.VISIBLE);
            } else {
                vh.stateImage2.setVisibility(View.GONE);
            }

            if (entity.getStar() == 1) {
                vh.starImage.setVisibility(View.VISIBLE);
            } else {
                vh.starImage.setVisibility(View.GONE);
            }

            // Policy count text, e.g. count 3 gives "保单:3份".
            vh.bdText.setText("保单:" + entity.getCount() + "份");

            // A new listener is set on every bind, so the captured entity is always the customer
            // this holder now shows.
            vh.phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With CALL_PHONE already granted the call starts at once; otherwise the
                    // permission is requested, the call is made in onGranted, and a denial only
                    // shows a toast.
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        PhoneUtils.call(entity.getMobile());
                    } else {
                        PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.CALL_PHONE);
                        permissionUtils.request();
                        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PhoneUtils.call(entity.getMobile());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许开启打电话权限");
                            }
                        });
                        permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                // When a rationale is due, the request is simply repeated, with no
                                // explanation shown to the user.
                                shouldRequest.again(true);
                            }
                        });
                    }
                }
            });
        }

        /**
         * Holder for a group title row; titleText receives the index title in
         * onBindTitleViewHolder.
         */
        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }
    }


    /**
     * Adapter for the starred-customer header shown above the letter groups when type is 0. It
     * binds rows like CustomerIndexAdapter but uses its own holder, which also keeps the row's
     * main layout so a tap can open details.
     */
    public class CustomerStarHeaderAdapter extends IndexableHeaderAdapter<CustomerEntity> {
        private static final int CONTENT_VIEW_TYPE = 1;


        /**
         * Called from showResult with the star symbol as index, a titled group name and the
         * starCustomers list.
         */
        public CustomerStarHeaderAdapter(String index, String indexName, List<CustomerEntity> datas) {
            super(index, indexName, datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // Inflates the same row layout as the main list, using the host activity as context.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_customer_center, parent, false);
            return new CustomerStarViewHolder(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CustomerEntity entity) {
            // The binding repeats CustomerIndexAdapter.onBindContentViewHolder field for field, so
            // any change to how a customer row looks must be made in both places.
            CustomerStarViewHolder vh = (CustomerStarViewHolder) holder;
            vh.nameText.setText(entity.getName());
            if (StringUtils.isEmpty(entity.getMobile())) {
                vh.mobileText.setText("暂无客户联系方式，点击不全信息");
                SpanUtils.with(vh.mobileText)
                        .append("暂无客户联系方式，点击不全信息")
                        .setForegroundColor(getResources().getColor(R.color.colorAccentNew))
                        .create();
            } else {
                vh.mobileText.setText(entity.getMobile());
                if (!StringUtils.isEmpty(entity.getNickName())) {
                    SpanUtils.with(vh.mobileText)
                            .append(entity.getMobile())
                            .append("  微信：" + entity.getNickName())
                            .setForegroundColor(getResources().getColor(R.color.colorTime))
                            .create();
                }
            }
            if (!StringUtils.isEmpty(entity.getImg())) {
                Picasso.get().load(entity.getImg()).memoryPolicy(MemoryPolicy.NO_CACHE, new MemoryPolicy[0]).transform(new CircleTransform()).into(vh.avatarImage);
            } else {
                vh.avatarImage.setImageDrawable(null); // the recycled row may show another customer's
            }
            if (entity.getNearBir() == 1) {
                vh.stateImage.setVisibility(View.VISIBLE);
            } else {
                vh.stateImage.setVisibility(View.GONE);
            }

            if (entity.getIsCount() == 1) {
                vh.stateImage2.setVisibility(View.VISIBLE);
            } else {
                vh.stateImage2.setVisibility(View.GONE);
            }

            if (entity.getStar() == 1) {
                vh.starImage.setVisibility(View.VISIBLE);
            } else {
                vh.starImage.setVisibility(View.GONE);
            }

            vh.bdText.setText("保单:" + entity.getCount() + "份");

            vh.phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        PhoneUtils.call(entity.getMobile());
                    } else {
                        PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.CALL_PHONE);
                        permissionUtils.request();
                        permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                PhoneUtils.call(entity.getMobile());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请允许开启打电话权限");
                            }
                        });
                        permissionUtils.rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                shouldRequest.again(true);
                            }
                        });
                    }
                }
            });

            // Main list rows open details through the layout's item click listener set in
            // initData3, whereas header rows wire the click here, with the same "cid" extra and
            // request code 0 so that a successful return reloads the list.
            vh.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(getActivity(), CustomerDetail2Activity.class)
                            .putExtra("cid", entity.getId()), 0);
                }
            });

        }

        /**
         * Always returns 1, the single content view type this header uses for its rows.
         */
        @Override
        public int getItemViewType() {
            return CONTENT_VIEW_TYPE;
        }

        /**
         * Same lookups as CustomerViewHolder plus rl_main, the view that takes the header row's
         * click.
         */
        private class CustomerStarViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView mobileText;
            TextView bdText;
            ImageView avatarImage;
            ImageView phoneButton;
            ImageView stateImage;
            ImageView stateImage2;
            ImageView starImage;
            RelativeLayout mainLayout;

            public CustomerStarViewHolder(View itemView) {
                super(itemView);
                bdText = itemView.findViewById(R.id.tv_bd);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                mobileText = (TextView) itemView.findViewById(R.id.tv_mobile);
                avatarImage = (ImageView) itemView.findViewById(R.id.img_avatar);
                phoneButton = (ImageView) itemView.findViewById(R.id.iv_phone);
                stateImage = itemView.findViewById(R.id.iv_state);
                stateImage2 = itemView.findViewById(R.id.iv_state2);
                starImage = itemView.findViewById(R.id.iv_star);
                mainLayout = itemView.findViewById(R.id.rl_main);
            }
        }
    }


    @Override
    protected void onLazyLoad() {
        // Calls through to the base class first, then requests the list.
        super.onLazyLoad();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the one used when opening details, together with RESULT_OK triggers
        // a reload; a cancel or any other result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            allCustomers.clear();
            initData();
        }
    }

    @Override
    public void showList(List<?> result) {

    }
}
