/*
 * Shows a swipeable set of posters passed in the launching intent, overlays each page with an
 * avatar, name, phone and a QR code, and lets the user share the current page as an image.
 * initViews inflates one page view per poster and hands the list to the inner adapter, which binds
 * a page whenever the pager creates it. currentPosition is kept up to date by the page listener
 * and is the index every button action reads. updateButtons decides which buttons that page shows.
 * Replacing the author writes the logged-in user's stored profile into the current poster and
 * redraws it.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.entity.Poster.PosterEntity;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.ui.login.LoginActivity;
import cn.com.renbeto.yijiabao.widget.TransFormer;
import cn.com.renbeto.yijiabao.widget.pop.ShareBitmapPopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReadPosterActivity extends XActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private List<View> pageViews;
    /**
     * Index of the page the user is on. It starts from the intent's start index, then follows
     * onPageSelected, and fillAuthorInfo, onActivityResult and sharePoster all read it.
     */
    private int currentPosition = 0;
    /**
     * Side length in pixels given to the QR encoder for every page; the same value is also passed
     * as the request code when the profile screen is opened.
     */
    private int qrCodeSize = 250;
    private View changeImageButton;
    private View previewButton;
    private View replaceMyButton;
    /**
     * Posters from the intent extra "urls". Its size fixes both the page count and the number of
     * page views, so the two lists stay index-aligned.
     */
    private List<PosterEntity> posterEntities;
    private int startIndex;
    /**
     * Share popup currently open, or null; onBackPressed closes it before leaving the screen.
     */
    ShareBitmapPopWindow sharePopup;

    @Override
    public void initViews() {
        MobclickAgent.onEvent(this, "ReadPosterActivity");
        changeImageButton = findViewById(R.id.changeImage);
        previewButton = findViewById(R.id.yulan);
        replaceMyButton = findViewById(R.id.replaceMy);

        // Unchecked cast, so the extra must be a serializable List of PosterEntity. A missing
        // extra leaves this null, and the loop below then throws.
        posterEntities = (List<PosterEntity>) getIntent().getSerializableExtra("urls");
        // Page to open first, 0 when the intent has no "id" extra; for example, five posters with
        // id 2 open on the third page.
        startIndex = getIntent().getIntExtra("id", 0);

        pageViews = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_4));
        // Builds one inflated view per poster with no recycling. The adapter indexes this list by
        // position, so changing this loop's bound breaks instantiateItem.
        for (int i = 0; i < posterEntities.size(); i++) {
            // 页卡视图
            View view = LayoutInflater.from(this).inflate(R.layout.view_pager_poster_itme, null);
            pageViews.add(view);
        }
        // Keeps up to three pages on each side of the current one. With five posters opened at
        // index 2, every page stays attached and none is destroyed.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageTransformer(false, new TransFormer());
        PagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);

        // setCurrentItem runs before the listener below is added, so this initial jump never
        // reaches onPageSelected.
        currentPosition = startIndex;
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is recorded before the buttons change, so button actions and
                // onActivityResult act on the poster now shown.
                currentPosition = position;
                updateButtons(position);
            }
        });
        // Sets the buttons for the starting page, which the listener did not see.
        updateButtons(currentPosition);
    }


    @Override
    public Object newP() {
        // No presenter; this screen does its work directly.
        return null;
    }

    /**
     * With an empty stored token it opens the login screen and changes nothing. Otherwise it
     * copies the stored photo, name, phone and broker id into the current poster and sets
     * isOnePerson to 0. That makes fillPosterView and updateButtons treat the page as the user's
     * own: the page is redrawn and its buttons switch to change-image and preview.
     */
    public void fillAuthorInfo() {
        if (SPUtils.getInstance().getString("token").equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            posterEntities.get(currentPosition).setAuthorHeadimgUrl(SPUtils.getInstance().getString("photoUrl"));
            posterEntities.get(currentPosition).setAuthorWxNick(SPUtils.getInstance().getString("user_name"));
            posterEntities.get(currentPosition).setAuthorUserPhone(SPUtils.getInstance().getString("phone"));
            posterEntities.get(currentPosition).setAuthorUserId(SPUtils.getInstance().getString("brokerId"));
            posterEntities.get(currentPosition).setIsOnePerson(0);
            fillPosterView(pageViews.get(currentPosition), posterEntities.get(currentPosition));
            updateButtons(currentPosition);
        }
    }

    /**
     * Runs for any request and result code, including a cancelled return. It redraws the current
     * page, so profile edits show on a page that uses the stored profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fillPosterView(pageViews.get(currentPosition), posterEntities.get(currentPosition));
    }

    @Override
    public void onBackPressed() {
        // An open share popup is closed and its reference dropped first, so only a second press
        // leaves the screen.
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            sharePopup = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_read;
    }

    /**
     * Serves the pre-inflated page views. getCount follows posterEntities, which has the same size
     * as views, so position % views.size() equals position.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        // 界面列表
        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page the pager discarded. The view stays in the list and is bound again
            // when its page comes back.
            viewPager.removeView(views.get(position % views.size()));
        }

        @Override
        public int getCount() {
            return posterEntities.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the page and binds its poster every time the pager creates it, so a page
            // that returns after being destroyed is fully rebuilt, including a fresh QR code.
            View pageView = views.get(position % views.size());
            viewPager.addView(pageView);
            bindPosterView(pageView, posterEntities.get(position));
            return pageView;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Opens the profile screen for a result; onActivityResult then redraws the current
            // page.
            case R.id.changeImage:
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivityForResult(intent, qrCodeSize);
                break;
            case R.id.replaceMy:
                fillAuthorInfo();
                break;
            // The preview button shares the current page as an image.
            case R.id.yulan:
                MobclickAgent.onEvent(this, "ReadPosterShare");
                sharePoster();
                break;
        }
    }


    /**
     * Captures the current page view as it is drawn now and opens the share popup over the content
     * root with that bitmap and a fixed caption.
     */
    public void sharePoster() {

        Bitmap bitmap = captureView(pageViews.get(currentPosition));

        sharePopup = new ShareBitmapPopWindow(this, android.R.id.content);
        sharePopup.setUrl(bitmap, "分享了海报", "");
        sharePopup.createPopupWindow();
    }


    /**
     * Redraws a page after its author may have changed. When isOnePerson is 0 it takes name,
     * phone, photo and card link from the stored profile; any other value takes them from the
     * poster. Unlike bindPosterView, it leaves the background image alone.
     */
    public void fillPosterView(View view, PosterEntity entity) {
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        ImageView qrCodeImg = (ImageView) view.findViewById(R.id.qrCode);
        TextView publicTel = (TextView) view.findViewById(R.id.tel);
        TextView name = (TextView) view.findViewById(R.id.name);
        String photoUrl, cardUrl;
        if (entity.getIsOnePerson() == 0) {

            publicTel.setText(SPUtils.getInstance().getString("phone"));
            name.setText(SPUtils.getInstance().getString("user_name"));

            photoUrl = SPUtils.getInstance().getString("photoUrl");
            cardUrl = SPUtils.getInstance().getString("cardUrl");
        } else {
            photoUrl = entity.getAuthorHeadimgUrl();

            publicTel.setText(entity.getAuthorUserPhone());
            name.setText(entity.getAuthorWxNick());
            cardUrl = entity.getCardUrl();
        }

        // Appends "?imageslim" unless the URL already contains it: "a.jpg" becomes
        // "a.jpg?imageslim", while "a.jpg?imageslim" is kept. The photo is then cropped to a
        // circle.
        String picUrl = photoUrl;
        if (!picUrl.contains("imageslim")) {
            picUrl += "?imageslim";
        }

        Picasso.get().load(picUrl).transform(new CircleTransform()).into(photo);


        // Encodes the card link synchronously on the UI thread into a square bitmap qrCodeSize
        // pixels wide.
        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(cardUrl, qrCodeSize);
        qrCodeImg.setImageBitmap(mBitmap);
    }

    /**
     * Full bind used when the pager creates a page: it loads the poster image, then picks the
     * author by a different rule than fillPosterView. It uses the stored profile when the poster's
     * author id or phone is empty, and the poster's own author otherwise. Both getters must return
     * non-null, since equals is called on them.
     */
    public void bindPosterView(View view, PosterEntity entity) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        ImageView qrCodeImg = (ImageView) view.findViewById(R.id.qrCode);
        TextView publicTel = (TextView) view.findViewById(R.id.tel);
        TextView name = (TextView) view.findViewById(R.id.name);

        ImageLoader2.loadImage(entity.getImgUrl(), image);


        String photoUrl, cardUrl;
        if (entity.getAuthorUserId().equals("") || entity.getAuthorUserPhone().equals("")) {
            publicTel.setText(SPUtils.getInstance().getString("phone"));
            name.setText(SPUtils.getInstance().getString("user_name"));

            photoUrl = SPUtils.getInstance().getString("photoUrl");
            cardUrl = SPUtils.getInstance().getString("cardUrl");
        } else {
            photoUrl = entity.getAuthorHeadimgUrl();

            publicTel.setText(entity.getAuthorUserPhone());
            name.setText(entity.getAuthorWxNick());
            cardUrl = entity.getCardUrl();
        }
        String picUrl = photoUrl;
        // Same "?imageslim" handling as in fillPosterView, then a circular crop.
        if (!picUrl.contains("imageslim")) {
            picUrl += "?imageslim";
        }

        Picasso.get().load(picUrl).transform(new CircleTransform()).into(photo);


        Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(cardUrl, qrCodeSize);
        qrCodeImg.setImageBitmap(mBitmap);
    }

    /**
     * Users without a token, and posters whose isOnePerson is not 0, see only the replace button.
     * A logged-in user on their own poster (isOnePerson 0) gets change-image and preview instead,
     * so sharing is offered only once the poster carries the user's details.
     */
    public void updateButtons(int position) {
        if (SPUtils.getInstance().getString("token").equals("") ||
                posterEntities.get(position).getIsOnePerson() != 0) {
            replaceMyButton.setVisibility(View.VISIBLE);
            changeImageButton.setVisibility(View.GONE);
            previewButton.setVisibility(View.GONE);
        } else {
            replaceMyButton.setVisibility(View.GONE);
            changeImageButton.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the view through its drawing cache and returns the bitmap. The cache is then
     * destroyed and caching switched off, so the view is not left with it enabled. The view must
     * already have a size.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        view.destroyDrawingCache();

        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

}
