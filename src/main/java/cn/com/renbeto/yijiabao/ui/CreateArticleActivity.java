/*
 * Lets the user create an article from a pasted link. initViews fills the link field from the
 * launching intent and, for official accounts, fetches the article categories. The product row and
 * the category dialog set insuranceId and typeId. Tapping the submit button locks it and calls
 * submitArticle, which posts the product id, link and category. On success the activity opens the
 * article list and then the editing web page, and finishes; on a 401 it opens login and resubmits
 * from onStart when the user comes back; other failures unlock the button.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.api.ApiPaths;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.api.RequestUtil;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ClipboardUtils;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.HeadLineTypeEntity;
import cn.com.renbeto.yijiabao.entity.InsuranceEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/*
 *创建文章页
 */
public class CreateArticleActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.rl_product)
    RelativeLayout rlProduct;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.insName)
    TextView insName;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Link passed in by the launching intent under "url". It is used only to fill the link field;
     * the link that is submitted is read from the field itself.
     */
    private String sourceUrl;
    //创建文章时需要的输入
    private int insuranceId;

    /**
     * Set from a successful create response; the id, title, subtitle and image URL all come from
     * its "result" object.
     */
    private String articleId;
    private String articleTitle;
    private String articleSubtitle;
    private String articleImageUrl;
    /**
     * Category list from the server. typeNames holds their names at the same indexes, so a dialog
     * position picks the matching entry here.
     */
    List<HeadLineTypeEntity.ResultBean> headlineTypes;
    /**
     * Stays null until loadArticleTypes gets a 200 response; the category row uses null to decide
     * whether to fetch instead of showing the dialog.
     */
    private String[] typeNames;
    /**
     * 0 means no category has been chosen, and it is then sent as an empty string.
     */
    private int typeId;
    //是否正在提交，提交过程中再次点击“生成”不会重复提交
    private boolean submitting = false;
    //是否需要重新登录
    private boolean needsRelogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_article;
    }

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.rl_find, R.id.tv_show, R.id.rl_product, R.id.rl_type, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_product:
                // Request code 0 is the one onActivityResult reads the chosen product back for.
                Intent intent = new Intent(this, AddInsuranceComparedActivity.class);
                intent.putExtra("checkedID", "");
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_type:
                // If the categories have not arrived yet, this tap only starts a fetch and no
                // dialog opens; the user has to tap again once the list is in.
                if (typeNames == null) {
                    loadArticleTypes();
                    break;
                }
                new MaterialDialog.Builder(this)
                        .title("选择文章类别")
                        .itemsColorRes(R.color.button_next_step_color)
                        .items(typeNames)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // position indexes both arrays built together in loadArticleTypes,
                                // e.g. position 2 gives the third entry's typeId and the third
                                // name.
                                typeId = headlineTypes.get(position).getTypeId();
                                tvType.setText(typeNames[position]);
                            }
                        })
                        .show();
                break;
            case R.id.rl_find:
                // Both guide rows open a page under the app base URL in NewWebViewActivity and
                // differ only in the page name.
                String url = ApiUrls.appUrl + "guideEst.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", url));
                break;
            case R.id.tv_show:
                url = ApiUrls.appUrl + "guideLink.html";
                startActivity(new Intent(this, NewWebViewActivity.class).putExtra("url", url));
                break;
            case R.id.tv_next:
                // This guards against a second submit while one is running. The flag is cleared
                // when a submit fails for any reason other than a timeout or a 401; on 401 it stays
                // set and onStart resubmits.
                if (!submitting) {
                    // The button is greyed, relabelled and disabled before the request goes out;
                    // resetSubmitButton or the failure branch in onResponse restores it.
                    tvNext.setBackgroundColor(getResources().getColor(R.color.cancel));
                    tvNext.setText("生成中");
                    tvNext.setEnabled(false);
                    submitArticle();
                    showLoadingDialog();
                    submitting = true;
                }
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("创建文章");
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
        tvShow.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.blue_bg), getResources().getColor(R.color.blue_bg), 100));
        // The field is filled only when the extra is non-empty, so a missing or empty extra leaves
        // it as laid out.
        sourceUrl = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(sourceUrl)) etUrl.setText(sourceUrl);
        //官方账号才需要选择文章类别
        if ("Y".equals(SPUtils.getInstance().getString("isOfficial"))) {
            loadArticleTypes();
        } else {
            rlType.setVisibility(View.GONE);
        }
        ClipboardUtils.setText("");
        CommonUtils.showWabaoDialog(this, "3");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with request code 0 (the product picker) is handled. The chosen
        // entity comes in the "entity0" extra, and its id and name replace any earlier choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                InsuranceEntity entity = (InsuranceEntity) data.getSerializableExtra("entity0");
                insuranceId = entity.getId();
                insName.setText(entity.getInsName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set by a 401 response. When LoginActivity closes and this activity starts again, the
        // submission is repeated once with the current inputs, and the flag is cleared so later
        // starts do not resubmit.
        if(needsRelogin) {
            submitArticle();
            needsRelogin = false;
        }
    }

    //向服务器提交创建文章的请求
    private void submitArticle() {
        ArticleApi articleApi = new ArticleApi();
        Map<String, String> parameters = new HashMap<>();
        // insuranceId is 0 when no product has been picked, so "0" is sent in that case.
        parameters.put("insId", "" + insuranceId);
        parameters.put("url", etUrl.getText().toString());
        // Example: typeId 5 sends "5"; typeId 0 sends "".
        parameters.put("typeId", typeId != 0 ? ("" + typeId) : "");
        articleApi.createArticle(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e) {
                LogUtils.e(e.getMessage());
                // Only an exception whose message is exactly "timeout" triggers a new request,
                // with no retry count, and the button stays locked through each retry; any other
                // error unlocks it.
                if ("timeout".equals(e.getMessage()))
                    submitArticle();
                else {
                    e.printStackTrace();
                    resetSubmitButton();
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Code 200 carries the created article as a JSON string in "result", which is
                    // parsed a second time here. Any missing key throws into the catch below,
                    // which unlocks the button.
                    if (jsonObject.getInt("code") == 200) {
                        String articleInfo = jsonObject.getString("result");
                        JSONObject article = new JSONObject(articleInfo);
                        articleId = article.getString("id");
                        // The id is also saved in shared preferences under "articleId".
                        SPUtils.getInstance().put("articleId", articleId);
                        articleTitle = article.getString("title");
                        articleSubtitle = article.getString("subtitle");
                        articleImageUrl = article.getString("imageUrl");
                        // Example: articleId "12" with stored brokerId "7" gives appUrl +
                        // "editArticle.html?articleId=12&brokerId=7".
                        String url = ApiUrls.appUrl + "editArticle.html?articleId=" + articleId + "&brokerId=" + SPUtils.getInstance().getString("brokerId");
                        // The article list is started before the web page, so the web page sits on
                        // top and closing it returns to the list. This activity and any open
                        // StudyActivity are then finished.
                        Intent intent = new Intent(CreateArticleActivity.this, MyArticleActivity.class);
                        startActivity(intent);
                        startActivity(new Intent(CreateArticleActivity.this, NewWebViewActivity.class)
                                .putExtra("url", url)
                                .putExtra("newtitle", articleTitle)
                                .putExtra("subtitle", articleSubtitle));
                        finish();
                        ActivityUtils.finishActivity(StudyActivity.class);
                        dismissLoadingDialog();
                    } else if (jsonObject.getInt("code") == 401) {
                        // On 401 the loading dialog closes, but submitting stays true and the
                        // button stays locked until onStart resubmits after login.
                        ActivityUtils.startActivity(LoginActivity.class);
                        needsRelogin = true;
                        dismissLoadingDialog();
                    } else {
                        // Any other code shows the server's msg and unlocks the button, doing what
                        // resetSubmitButton does.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        dismissLoadingDialog();
                        //请求失败，允许重新提交
                        submitting = false;
                        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
                        tvNext.setText("生成");
                        tvNext.setEnabled(true);
                    }
                } catch (Exception e) {
                    // Catches JSON parse errors and missing keys from either branch above.
                    ToastUtils.showShort(e.getMessage());
                    resetSubmitButton();
                }
            }
        }, parameters);
    }

    //提交失败，允许重新提交
    private void resetSubmitButton() {
        // Undoes what the submit tap did: closes the loading dialog, clears submitting, and
        // restores the button's rounded background, label and enabled state.
        dismissLoadingDialog();
        submitting = false;
        tvNext.setBackgroundDrawable(CommonUtils.createGradientDrawable(getResources().getColor(R.color.next), getResources().getColor(R.color.next), 15));
        tvNext.setText("生成");
        tvNext.setEnabled(true);
    }

    //获取文章类型列表
    private void loadArticleTypes() {
        // No parameters are posted; a network error only shows a toast and leaves typeNames
        // unchanged.
        RequestUtil.postTo(ApiPaths.HeadlineFindUrls.headlineTypesUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("获取文章类别失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                HeadLineTypeEntity headLineTypeEntity;
                try {
                    headLineTypeEntity = new Gson().fromJson(response, HeadLineTypeEntity.class);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                    // An unparseable body is only logged and typeNames stays as it was, so the
                    // category row keeps fetching on tap.
                    return;
                }
                if (headLineTypeEntity.getCode() == 200) {
                    //保存文章分类列表
                    headlineTypes = headLineTypeEntity.getResult();
                    // typeNames is rebuilt each time with the same length and order as
                    // headlineTypes; an empty list gives an empty dialog.
                    typeNames = new String[headlineTypes.size()];
                    for(int i = 0; i < headlineTypes.size(); i++)
                        typeNames[i] = headlineTypes.get(i).getName();
                } else {
                    ToastUtils.showShort(headLineTypeEntity.getMsg());
                }
            }
        });
    }
}
