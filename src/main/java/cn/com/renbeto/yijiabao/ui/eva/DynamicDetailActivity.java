/*
 * Shows one post with its comments in a single scrolling list, with the post itself as the list
 * header. initViews reads dynamicId from the launching Intent, wires the title bar, comment
 * adapter, pull-to-refresh and input watcher, attaches the header built by initHeader, and then
 * issues the detail request and the first comment-page request one after the other. The detail
 * response is kept in detailInfo, which praise later reads and updates to toggle the like state.
 * Comments are fetched ten per page using pageNo, which refresh, load-more and a successful send
 * all adjust. Tapping a comment sets the reply state (commentType, replyId, replyUserId), and
 * sendComment consumes it; deletion, sharing and liking change the screen only when the server
 * answers with code 200.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.eva.adapter.DynamicInfoAdapter;
import cn.com.renbeto.yijiabao.ui.eva.api.EvaApi;
import cn.com.renbeto.yijiabao.ui.eva.bean.DynamicDetailResponse;
import cn.com.renbeto.yijiabao.ui.eva.bean.EvaluationBean;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 新测评详情页，自己的
 */

public class DynamicDetailActivity extends XActivity {

    /**
     * Values for the "type" field of a comment request; only TYPE_COMMENT and TYPE_REPLY are ever
     * assigned to commentType here.
     */
    private static final String TYPE_COMMENT = "1";
    private static final String TYPE_REPLY = "2";
    private static final String TYPE_FORWARD = "3";
    private static final String TYPE_DELETE = "4";

    /**
     * Read from the "dynamicId" Intent extra in initViews and sent with the delete, share, detail,
     * comment-list and comment-send requests.
     */
    private String dynamicId;
    private EvaApi dynamicNet;

    /**
     * Next comment page to request. It starts at 1 and is set back to 1 on refresh or after
     * sending. Load-more increments it, and a failed page decrements it again so the same page is
     * requested on the next try.
     */
    int pageNo = 1;

    /**
     * Post photo URLs split from the semicolon-separated photos string; cleared and refilled on
     * each successful detail response.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Rows for the comment adapter, one map per comment keyed by the KEY_ constants; loadComments
     * points this field at a new list for every page.
     */
    private List<Map<String, String>> commentMaps = new ArrayList<>();
    private RecyclerView recyclerView;

    private TextView collectCountText;
    private ImageView collectIcon;
    private ImageView praiseIcon;
    private ImageView avatarView;
    private TextView nameText;
    private TextView companyText;
    private TextView dateText;
    private TextView praiseCountText;
    private TextView shareCountText;
    private TextView commentCountText;
    private TextView contentText;
    private RelativeLayout imagesContainer;
    private LinearLayout imagesLayout;
    private ImageView singleImage;
    private LinearLayout contentLayout;
    private LinearLayout collectionLayout;
    private LinearLayout deleteLayout;
    private LinearLayout praiseLayout;
    private View headerView;

    private String pendingText;
    /**
     * Switches to TYPE_REPLY when a child view of a comment row is tapped and back to TYPE_COMMENT
     * after a successful send; sendComment adds replyId and replyUserId only in reply mode.
     */
    private String commentType = TYPE_COMMENT;

    /**
     * Collects every image view that loadImage fills; loadDetail creates it before calling
     * showImages, because loadImage appends to it.
     */
    private List<ImageView> imageViews;
    private static final String MAX_COUNT = "100";
    /**
     * Grid shape chosen by showImages from the number of photos.
     */
    private int rowCount;
    private int columnCount;
    /**
     * Copied from the tapped row's KEY_REPLY_ID and KEY_REPLY_USER_ID entries and sent only while
     * commentType is TYPE_REPLY.
     */
    private String replyId = "";
    private String replyUserId = "";

    /**
     * Keys of a comment row map, written in loadComments and read back by the reply click handler;
     * KEY_IS_EMPTY is "1" for a real comment and "0" for the single placeholder row used when
     * there are no comments.
     */
    public static final String KEY_PHOTO = "PHOTO";
    public static final String KEY_NICKNAME = "NICKNAME";
    public static final String KEY_DATA = "DATA";
    public static final String KEY_EVALUATE = "EVALUATE";
    public static final String KEY_REPLY_USER_NAME = "REPLYUSERNAME";
    public static final String KEY_REPLY_FLAG = "REPLY2";
    public static final String KEY_TYPE = "TYPE";
    public static final String KEY_REPLY_ID = "replyId";
    public static final String KEY_REPLY_USER_ID = "replyUserid";
    public static final String KEY_IS_EMPTY = "ISEMPTY";
    private String defaultCommentKind = "1";
    private String defaultReplyKind = "1";
    private LinearLayout allCommentLayout;
    private LinearLayout lineCommentLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    /**
     * Holds the header view plus one row per comment, with paging driven by the adapter's
     * load-more listener.
     */
    @BindView(R.id.rv_adn)
    RecyclerView recycler;
    @BindView(R.id.srl_adc)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_emptyerror)
    LinearLayout llEmptyerror;
    @BindView(R.id.ll_nonetlayout)
    LinearLayout llNonetlayout;
    @BindView(R.id.ll_normaladw)
    LinearLayout llNormaladw;
    @BindView(R.id.et_sayadc)
    EditText etSayadc;
    @BindView(R.id.ll_nocommadc)
    LinearLayout llNocommadc;
    @BindView(R.id.tv_sendadc)
    TextView tvSendadc;
    /**
     * Bottom-bar like control; its icon and the header's praiseIcon are switched together by
     * praise so both show the same state.
     */
    @BindView(R.id.ll_praiseadc)
    LinearLayout llPraiseadc;
    @BindView(R.id.tv_praiseadc)
    ImageView tvPraiseadc;
    @BindView(R.id.ll_shareadc)
    LinearLayout llShareadc;
    @BindView(R.id.tv_shareadc)
    ImageView tvShareadc;
    LinearLayout headerLayout;
    LinearLayout footerLayout;
    TextView tipText;
    TextView emptyText;
    ImageView sendIcon;
    ImageView commentIcon;
    DynamicInfoAdapter commentAdapter;
    List<EvaluationBean.EvaluationDetailBean.EvaluationItemBean> comments;
    int totalPage, lastPage;
    /**
     * Last parsed detail response; praise reads and rewrites its isPraise flag, so liking depends
     * on loadDetail having returned first.
     */
    DynamicDetailResponse detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        // On back, stores a true "tab2" flag in shared preferences and reports RESULT_OK.
        super.onBackPressed();
        SPUtils.getInstance().put("tab2",true);
        setResult(Activity.RESULT_OK);
    }

    /**
     * 点赞
     */
    private void praise() {
        // Picks the praise or cancel-praise URL from isPraise: "1" means already liked, and any
        // other value, null included, means not liked. On code 200 the icons, the flag and the
        // displayed count are changed locally, without fetching the detail again.
        String netUrl;
        if (!"1".equals(detailInfo.getData().getIsPraise())) {
            netUrl = ApiPaths.DynamicUrls.praiseDynamicUrl;
        } else {
            netUrl = ApiPaths.DynamicUrls.cancelPraiseUrl;
        }
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", detailInfo.getData().getId() + "");
        dynamicNet.postBodyToUrl(netUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                int code = object.getIntValue("code");
                if (code == 200) {
                    String count = praiseCountText.getText().toString();
                    // 取开头的全部数字，计数可能不止一位；没有数字（服务端未给计数）按0算
                    int digitEnd = 0;
                    while (digitEnd < count.length() && Character.isDigit(count.charAt(digitEnd))) {
                        digitEnd++;
                    }
                    String tempValue = digitEnd > 0 ? count.substring(0, digitEnd) : "0";
                    // Liked case: with count text "12…", the count becomes 11 and isPraise becomes
                    // "2". A leading count of 0, or no leading digits, shows 0 instead of going
                    // negative.
                    if (detailInfo.getData().getIsPraise().equals("1")) {
                        praiseIcon.setImageResource(R.mipmap.dy_like_no);
                        tvPraiseadc.setImageResource(R.mipmap.dy_like_no);
                        int value = 0;
                        if (!tempValue.equals("0")) {
                            value = Integer.parseInt(tempValue) - 1;
                        }
                        praiseCountText.setText(value + getString(R.string.zaninfo));
                        detailInfo.getData().setIsPraise("2");
                    } else {
                        // Not-liked case: "12…" becomes 13 and isPraise is set to "1", so the next
                        // tap takes the cancel branch.
                        praiseIcon.setImageResource(R.mipmap.dy_like);
                        tvPraiseadc.setImageResource(R.mipmap.dy_like);
                        int value = Integer.parseInt(tempValue) + 1;
                        praiseCountText.setText(value + getString(R.string.zaninfo));
                        detailInfo.getData().setIsPraise("1");
                    }
                }
            }
        }, map);
    }

    /**
     * 删除动态
     */
    private void delete() {
        // Posts the delete for dynamicId; on code 200 it sets the "tab2" preference and closes the
        // page, otherwise it shows the server's msg.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicNet.postBodyToUrl(ApiPaths.DynamicUrls.delDynamicUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                int code = object.getIntValue("code");
                if (code == 200) {
                    //已删除
                    SPUtils.getInstance().put("tab2",true);
                    finish();
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, map);
    }

    /**
     * Handles the bound title-bar and bottom-bar views. The bottom like and share buttons call the
     * same praise and share methods as the header controls.
     */
    @OnClick({R.id.iv_left, R.id.ll_shareadc, R.id.tv_sendadc, R.id.ll_praiseadc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                setResult(Activity.RESULT_OK);
                break;
            case R.id.ll_praiseadc:
                praise();
                break;
            case R.id.ll_shareadc://分享
                share();
                break;
            case R.id.tv_sendadc:
                // Counts raw characters, while sendComment trims the text before sending it as
                // content.
                if (etSayadc.getText().length() > 0) {
                    sendComment();
                } else {
                    ToastUtils.showShort("请输入评论的内容");
                }
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Requests share settings for this post; on code 200 it opens a SharePopWindow filled with
        // the result's shareUrl, shareTitle, shareText and sharePicUrl, otherwise it shows msg.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicNet.postBodyToUrl(ApiPaths.QuestionUrls.dynamicShareConfigUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                JSONObject info = JSONObject.parseObject(object.getString("result"));
                int code = object.getIntValue("code");
                if (code == 200) {//分享请求成功
                    SharePopWindow sharePopWindow = new SharePopWindow(DynamicDetailActivity.this, R.id.commitOrShareImg);
                    sharePopWindow.setUrl(info.getString("shareUrl"),
                            info.getString("shareTitle"),
                            info.getString("shareText"),
                            info.getString("sharePicUrl"));
                    sharePopWindow.createPopupWindow();
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamicnew;
    }

    private void loadDetail() {
        // Requests the post, stores the parsed response in detailInfo and, on code 200, fills the
        // header and bottom bar. Null text fields are shown as empty strings through null2Length0.
        // Any other code shows the response's msg.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        dynamicNet.postDynamicDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                detailInfo = new Gson().fromJson(response, DynamicDetailResponse.class);
                if (detailInfo.getCode() == 200) {
                    DynamicDetailResponse.DynamicDetailData detail = detailInfo.getData();
                    //点赞按钮状态
                    if ("1".equals(detail.getIsPraise())) {
                        tvPraiseadc.setImageResource(R.mipmap.dy_like);
                    } else {
                        tvPraiseadc.setImageResource(R.mipmap.dy_like_no);
                    }
                    //头像image
                    Picasso.get().load(detail.getHeadUrl())
                           .transform(new CircleTransform())
                           .into(avatarView);
                    nameText.setText(StringUtils.null2Length0(detail.getUserName()));
                    // Joins company and job title, so company "A" with a null job title reads "A |
                    // ".
                    companyText.setText(StringUtils.null2Length0(detail.getCompany()) + " | " + StringUtils.null2Length0(detail.getJobTitle()));
                    dateText.setText(StringUtils.null2Length0(detail.getCreateDate()));
                    praiseCountText.setText(StringUtils.null2Length0(detail.getPraiseNum()) + getString(R.string.zaninfo));
                    shareCountText.setText(StringUtils.null2Length0(detail.getShareNum()) + getString(R.string.shareinfo));
                    bindOptionalText(detail, contentText, contentLayout);
                    bindPraiseIcon(detail, praiseIcon);

                    //图片
                    if (detail.getPhotos() != null) {
                        String[] photos = detail.getPhotos().split(";");
                        imageUrls.clear();
                        for (int i = 0; i < photos.length; i++) {
                            imageUrls.add(photos[i]);
                        }
                        if (imageViews == null) {
                            imageViews = new ArrayList<>();
                        }
                        // Makes the content layout visible whenever photos are present, even if
                        // bindOptionalText just hid it because of short text.
                        contentLayout.setVisibility(View.VISIBLE);
                        // Passes a fresh list as the local collection; loadImage also appends each
                        // filled view to the imageViews field.
                        showImages(imageUrls, new ArrayList<ImageView>(), imagesContainer);
                    }
                } else {
                    ToastUtils.showShort(detailInfo.getMsg());
                }
            }
        }, map);
    }

    private void initHeader() {
        // Inflates the header that shows the post and looks up every view the detail and comment
        // callbacks write to. It must run before those requests return, which is why initViews
        // calls it before starting them.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_dynamicnew_mine, null);
        avatarView = headerView.findViewById(R.id.iv_headurlidwe);
        nameText = headerView.findViewById(R.id.tv_nameidwe);
        companyText = headerView.findViewById(R.id.tv_companyidwe);
        dateText = headerView.findViewById(R.id.tv_dataidwe);
        commentCountText = headerView.findViewById(R.id.tv_cnumidwe);
        collectionLayout = headerView.findViewById(R.id.ll_collectionidwe);
        deleteLayout = headerView.findViewById(R.id.ll_delidwe);
        praiseLayout = headerView.findViewById(R.id.ll_zanidwe);
        collectIcon = headerView.findViewById(R.id.iv_collidwe);
        collectCountText = headerView.findViewById(R.id.tv_collidwe);
        imagesContainer = headerView.findViewById(R.id.rl_imgs);
        contentText = headerView.findViewById(R.id.tv_contentidwe);
        praiseCountText = headerView.findViewById(R.id.tv_znumidwe);
        shareCountText = headerView.findViewById(R.id.tv_sharenumidwe);
        contentText = headerView.findViewById(R.id.tv_contentidwe);
        contentLayout = headerView.findViewById(R.id.ll_contentidwe);
        praiseIcon = headerView.findViewById(R.id.iv_zanidwe);
        imagesLayout = headerView.findViewById(R.id.ll_imgs);
        singleImage = headerView.findViewById(R.id.ll_iv);

        allCommentLayout = headerView.findViewById(R.id.ll_allcommentidwe);
        lineCommentLayout = headerView.findViewById(R.id.ll_linecomment);
        // The header's delete, like and share-count controls call the same request methods as the
        // bottom bar.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                delete();
            }
        });
        praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                praise();
            }
        });
        shareCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                share();
            }
        });
    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // Sends the trimmed input as a comment, or as a reply carrying replyId and replyUserId
        // when commentType is TYPE_REPLY.
        Map<String, String> map = new HashMap<>();
        map.put("type", commentType);
        map.put("content", etSayadc.getText().toString().trim());
        map.put("dynamicId", dynamicId);
        if (commentType.equals(TYPE_REPLY)) {
            map.put("replyId", replyId);
            map.put("replyUserid", replyUserId);
        }
        dynamicNet.postBodyToUrl(ApiPaths.DynamicUrls.commentDynamicUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                JSONObject object = JSONObject.parseObject(response);
                int code = object.getIntValue("code");
                if (code == 200) {
                    switch (commentType) {
                        case TYPE_COMMENT:
                            ToastUtils.showShort("");
                            break;
                        case TYPE_REPLY:
                            ToastUtils.showShort("");
                            break;
                    }
                    // On success it clears the input and returns to plain-comment mode. It then
                    // reloads from page 1, which replaces the adapter data so the new comment
                    // appears.
                    etSayadc.getText().clear();
                    // After this reset, a send without tapping a comment posts a top-level
                    // comment; the old replyId and replyUserId stay stored but are not sent.
                    commentType = TYPE_COMMENT;
                    pageNo = 1;
                    loadComments(true);
                } else {
                    ToastUtils.showShort(object.getString("msg"));
                }
            }
        }, map);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        // Order matters: dynamicId, dynamicNet, the adapter and headerView must all exist before
        // loadDetail and loadComments run, because their callbacks use them.
        tvCenter.setText("");
        ivRight.setVisibility(View.GONE);
        dynamicId = getIntent().getStringExtra("dynamicId");
        dynamicNet = new EvaApi();
        commentAdapter = new DynamicInfoAdapter(commentMaps);
        // Tapping a child view in a comment row focuses the input, opens the keyboard and switches
        // to reply mode, targeting that row's comment id and user id.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击事件
                etSayadc.requestFocus();
                KeyboardUtils.showSoftInput(DynamicDetailActivity.this);
                replyId = commentAdapter.getData().get(position).get(KEY_REPLY_ID);
                replyUserId = commentAdapter.getData().get(position).get(KEY_REPLY_USER_ID);
                commentType = TYPE_REPLY;
            }
        });
        // Advances pageNo before the request; loadComments moves it back if that page fails or
        // returns a non-200 code.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                loadComments(false);
            }
        }, recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Refresh turns load-more off while page 1 reloads, so the two requests don't overlap;
        // every refresh outcome in loadComments turns it back on or ends it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                commentAdapter.setEnableLoadMore(false);
                loadComments(true);
            }
        });
        // Swaps between the no-comment bar and the send button as the input goes from empty to
        // non-empty and back.
        etSayadc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setSendVisible(true);
                } else {
                    setSendVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initHeader();
        commentAdapter.setHeaderView(headerView);
        recycler.setAdapter(commentAdapter);
        //加载动态详情的数据
        loadDetail();

        loadComments(true);
    }

    /**
     * Visibility is only set when it differs from the current state. Hiding the send button also
     * hides the keyboard, so clearing the input after a send closes it.
     */
    private void setSendVisible(boolean visible) {
        if (visible) {
            if (llNocommadc.getVisibility() != View.GONE) {
                llNocommadc.setVisibility(View.GONE);
            }
            if (tvSendadc.getVisibility() != View.VISIBLE) {
                tvSendadc.setVisibility(View.VISIBLE);
            }
        } else {
            KeyboardUtils.hideSoftInput(this);
            if (llNocommadc.getVisibility() != View.VISIBLE) {
                llNocommadc.setVisibility(View.VISIBLE);
            }
            if (tvSendadc.getVisibility() != View.GONE) {
                tvSendadc.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Requests ten comments for pageNo and maps each item into a row map. When isRefresh is true
     * the adapter data is replaced; otherwise the rows are appended. Failures stop the refresh
     * spinner, or undo the pageNo increment for load-more.
     */
    private void loadComments(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicId", dynamicId);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "10");
        dynamicNet.postBodyToUrl(ApiPaths.DynamicUrls.dynamicCommentsUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    commentAdapter.setEnableLoadMore(true);
                } else {
                    pageNo--;
                    commentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                EvaluationBean responseBean = new Gson().fromJson(response, EvaluationBean.class);
                EvaluationBean.EvaluationDetailBean detailBean = responseBean.getData();
                if (responseBean.getCode() == 200) {//请求成功
                    commentMaps = new ArrayList<>(); // this page's rows; the adapter keeps the earlier pages
                    for (int i = 0; i < detailBean.getList().size(); i++) {
                        Map<String, String> item = new HashMap<>();
                        item.put(KEY_PHOTO, detailBean.getList().get(i).getPhoto());
                        item.put(KEY_NICKNAME, detailBean.getList().get(i).getNickname());
                        item.put(KEY_DATA, detailBean.getList().get(i).getDate());
                        item.put(KEY_EVALUATE, detailBean.getList().get(i).getContent());
                        item.put(KEY_TYPE, detailBean.getList().get(i).getType());
                        // The comment id becomes the row's reply id, so a tap on this row replies
                        // to this comment.
                        item.put(KEY_REPLY_ID, "" + detailBean.getList().get(i).getId());
                        item.put(KEY_REPLY_USER_ID, detailBean.getList().get(i).getUserId());
                        item.put(KEY_REPLY_USER_NAME, detailBean.getList().get(i).getReplyUserName());
                        item.put(KEY_IS_EMPTY, "1");
                        commentMaps.add(item);
                    }
                    // An empty page during refresh gets one placeholder row with KEY_IS_EMPTY "0"
                    // in place of comments. It also hides the "all comments" heading and its
                    // divider, and ends load-more. An empty page during load-more goes to the
                    // other branch instead.
                    if (commentMaps.size() < 1 && isRefresh) {
                        Map<String, String> item = new HashMap<>();
                        item.put(KEY_IS_EMPTY, "0");
                        commentMaps.add(item);
                        commentAdapter.setNewData(commentMaps);
                        mSwipeRefreshLayout.setRefreshing(false);
                        allCommentLayout.setVisibility(View.GONE);
                        lineCommentLayout.setVisibility(View.GONE);
                        if (commentAdapter.getData().size() < 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            recycler.setBackgroundColor(getResources().getColor(R.color.white));
                        }

                        commentAdapter.loadMoreEnd();
                    } else {//有数据
                        allCommentLayout.setVisibility(View.VISIBLE);
                        lineCommentLayout.setVisibility(View.VISIBLE);
                        // Shows the server's total in parentheses, e.g. "(23)", not the number of
                        // rows loaded so far.
                        commentCountText.setText("(" + detailBean.getTotal() + ")");
                        if (isRefresh) {
                            commentAdapter.setNewData(commentMaps);
                            commentAdapter.setEnableLoadMore(true);
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            if (detailBean.getList().size() > 0) {//加载更多
                                commentAdapter.addData((Collection<Map<String, String>>) commentMaps);
                            }
                        }
                        // Decides whether more pages exist from the server's pageNo and pageSize.
                        // With pageSize 10, 4 items on page 1 call loadMoreEnd(true), 4 items on
                        // page 3 call loadMoreEnd(), and a full 10 items keep load-more open.
                        if (detailBean.getPageNo() == 1 && detailBean.getList().size() < detailBean.getPageSize()) {
                            //第一页，但数据不足一页
                            commentAdapter.loadMoreEnd(true);
                        } else if (detailBean.getList().size() < detailBean.getPageSize()) {//未满一页
                            commentAdapter.loadMoreEnd();
                        } else {
                            commentAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    ToastUtils.showShort(responseBean.getMsg());
                    if (isRefresh) { // undone like a failed request
                        mSwipeRefreshLayout.setRefreshing(false);
                        commentAdapter.setEnableLoadMore(true);
                    } else {
                        pageNo--;
                        commentAdapter.loadMoreComplete();
                    }
                }
            }
        }, map);
    }

    //点赞按钮状态
    private void bindPraiseIcon(DynamicDetailResponse.DynamicDetailData detail, ImageView praiseIcon) {
        //赞与取消赞图片状态改变
        if (detail.getIsPraise().equals("1")) {
            praiseIcon.setImageResource(R.mipmap.dy_like);
        } else {
            praiseIcon.setImageResource(R.mipmap.dy_like_no);
        }
    }

    @Override
    public void showToast() {
    }

    //显示图片
    private void showImages(List<String> imageUrls, ArrayList<ImageView> imageViews, RelativeLayout rl) {
        if (imageUrls == null || imageUrls.size() == 0) {
            rl.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
        } else {
            rl.setVisibility(View.VISIBLE);
            if (imageUrls.size() == 1) {
                //一张图时使用single
                loadImage(singleImage, imageUrls.get(0), 0, imageViews);
            } else {
                //多张图时使用grid
                imagesLayout.setVisibility(View.VISIBLE);
                // Hides all nine grid cells and all three rows first, so cells from an earlier,
                // larger set don't stay visible. The casts expect three row LinearLayouts, each
                // holding three RelativeLayouts whose first child is the image.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        View gridImage = ((RelativeLayout) ((LinearLayout) imagesLayout.getChildAt(i)).getChildAt(j)).getChildAt(0);
                        if (gridImage.getVisibility() != View.GONE) {
                            gridImage.setVisibility(View.GONE);
                        }
                    }
                    imagesLayout.getChildAt(i).setVisibility(View.GONE);
                }
                // 2–3 photos give one row of 3; exactly 4 give a 2×2 grid; 5 give two rows of 3; 6
                // or more give 3×3, so only the first nine URLs are shown.
                rowCount = 3;
                columnCount = 3;
                if (imageUrls.size() < 4) {
                    rowCount = 1;
                } else if (imageUrls.size() == 4) {
                    rowCount = 2;
                    columnCount = 2;
                } else if (imageUrls.size() < 6) {
                    rowCount = 2;
                }
                for (int i = 0; i < rowCount; i++) {
                    LinearLayout rowLayout = (LinearLayout) imagesLayout.getChildAt(i);
                    rowLayout.setVisibility(View.VISIBLE);
                    for (int j = 0; j < columnCount; j++) {
                        // Fills cells row by row. With 5 photos, row 0 takes positions 0–2 and row
                        // 1 takes 3–4, and the check stops at position 5, leaving the last cell
                        // hidden.
                        final int position = i * columnCount + j;
                        if (position >= imageUrls.size()) {
                            break;
                        }
                        loadImage((ImageView) ((RelativeLayout) rowLayout.getChildAt(j)).getChildAt(0), imageUrls.get(position), position, imageViews);
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null view or an empty URL, so that cell stays hidden. Otherwise it shows
     * the view, loads the URL with Picasso, and tags the view with its position and URL under the
     * ivTag and urlTag keys.
     */
    private void loadImage(ImageView imageView, String imageUrl, int position, List<ImageView> imageViews) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        //加载图片
        Picasso.get().load(imageUrl)
                .into(imageView);
        imageView.setTag(R.string.ivTag, position);
        imageView.setTag(R.string.urlTag, imageUrl);
        // Records the view in both the caller's list and the imageViews field; the field must
        // already exist, which loadDetail ensures.
        imageViews.add(imageView);
        this.imageViews.add(imageView);
        ImageView normalImageView = headerView.findViewById(imageView.getId());
    }

    /**
     * 绑定文本
     */
    private void bindOptionalText(DynamicDetailResponse.DynamicDetailData detail, TextView textView, LinearLayout layout) {
        if (StringUtils.null2Length0(detail.getContent()).length() > 1) {
            layout.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(StringUtils.null2Length0(detail.getContent()));
        } else {
            layout.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }
}
