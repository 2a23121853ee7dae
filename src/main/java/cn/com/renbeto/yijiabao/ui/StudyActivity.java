/*
 * Shows article categories as tabs, each a StudyFragment in a ViewPager, plus a floating satellite
 * menu for creating or listing your own articles. initViews creates the pager adapter and menu
 * first, then fetches the category list; the callback fills the adapter, attaches it to the pager
 * and sets up the scrolling tab indicator from the collected titles. While the menu is open a
 * backdrop view is shown, and tapping it forwards a click to the menu. Menu actions need a saved
 * token and otherwise open the login screen.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.ViewPagerAdapter;
import cn.com.renbeto.yijiabao.api.ArticleApi;
import cn.com.renbeto.yijiabao.common.CommonUtils;
import cn.com.renbeto.yijiabao.entity.HeadLineTypeEntity;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.fragment.StudyFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.satellitemenu.SatelliteMenu;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Call;

public class StudyActivity extends XActivity implements FragmentConsumer {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.magic_indicator7)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * 头条分类
     */
    List<HeadLineTypeEntity.ResultBean> headLines;
    private List<String> titles = new ArrayList<>();

    ArticleApi articleApi;
    ViewPagerAdapter pagerAdapter;

    @BindView(R.id.bianan)
    View bianan;
    @BindView(R.id.mSatelliteMenuLeftTop)
    SatelliteMenu mSatelliteMenuLeftTop;

    /**
     * On code 200, one fragment and one tab title are added per category in the order returned;
     * any other code only shows the server message. Network errors are just logged.
     */
    private void loadHeadLines() {
        articleApi.getArticleCategories(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(new Object[]{e.getMessage()});

            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                HeadLineTypeEntity headLineTypeEntity =
                        new Gson().fromJson(response, HeadLineTypeEntity.class);
                if (headLineTypeEntity.getCode() == 200) {
                    headLines = headLineTypeEntity.getResult();
                    for (int i = 0; i < headLines.size(); i++) {
                        pagerAdapter.addFragmentWithTitle(new StudyFragment(headLines.get(i).getTypeId()), headLines.get(i).getName());
                        titles.add(headLines.get(i).getName());
                    }
                    // Set only after every fragment is added, so the pager reads the full count
                    // the first time.
                    mViewPager.setAdapter(pagerAdapter);

                    // Tab titles come from titles, which lines up index for index with the pager's
                    // fragments.
                    CommonUtils.initScrollTabIndicator(getApplicationContext(), magicIndicator, titles
                            , mViewPager);
                    CommonUtils.showWabaoDialog(StudyActivity.this, "2");
                } else {
                    ToastUtils.showShort(headLineTypeEntity.getMsg());
                }
            }
        });
    }

    private void initSatelliteMenu() {
        bianan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a throwaway view with the ivAdd ID so the menu handles it as a click from
                // that ID.
                View view = new View(StudyActivity.this);
                view.setId(R.id.ivAdd);
                mSatelliteMenuLeftTop.onClick(view);
            }
        });

        List<Integer> drawables = new ArrayList<>();
        drawables.add(R.mipmap.poster_my);
        drawables.add(R.mipmap.poster_create);
        List<String> ids = new ArrayList<String>();
        ids.add("创建头条");
        ids.add("我的头条");

        mSatelliteMenuLeftTop.setOnMenuOpenListener(new SatelliteMenu.OnMenuOpenListener() {
            @Override
            public void onMenuOpenClick(boolean isOpen) {
                // The backdrop is shown only while the menu is open.
                if (isOpen) {
                    bianan.setVisibility(View.VISIBLE);
                } else {
                    bianan.setVisibility(View.GONE);
                }
            }
        });
        mSatelliteMenuLeftTop.getmBuilder()
                .setMenuImage(R.mipmap.iocn_add)
                .setMenuItemNameTexts(ids)
                .setMenuItemImageResource(drawables)
                .setOnMenuItemClickListener(new SatelliteMenu.OnMenuItemClickListener() {
                    @Override
                    public void onClick(View view, int index) {

                        // An empty or missing token sends the user to login whatever the index;
                        // otherwise index 0 opens article creation and index 1 opens the user's
                        // own articles.
                        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            if (index == 1) {
                                Intent intent = new Intent(StudyActivity.this,
                                        MyArticleActivity.class);
                                startActivity(intent);
                            } else if (index == 0) {
                                Intent intent = new Intent(StudyActivity.this,
                                        CreateArticleActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            startActivity(new Intent(StudyActivity.this, LoginActivity.class));
                        }

                    }


                }).creat();
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTitle.setText("热门头条");
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.icon_search);

        // Must exist before loadHeadLines, since the response callback adds fragments to it.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        initSatelliteMenu();

        articleApi = new ArticleApi();
        loadHeadLines();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_viewpager_product;
    }

    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Back closes the screen; the edit icon, shown with a search image, opens the article search.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                ActivityUtils.startActivity(StorySearchActivity.class);
                break;
            case R.id.tv_edit:
                ActivityUtils.startActivity(MyArticleActivity.class);
                break;
            case R.id.tv_create:
                ActivityUtils.startActivity(CreateArticleActivity.class);
                break;
            default:
                break;
        }
    }
}
