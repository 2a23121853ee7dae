/*
 * Downloads a remote PDF and shows its pages in a swipeable pager with a circle page indicator.
 * initData2 reads the URL and title from the intent and creates the RemotePDFViewPager, which
 * downloads the file and reports back through the DownloadFile.Listener methods. onSuccess builds
 * a PDFPagerAdapter on the downloaded file, sizes the indicator to the page count and swaps the
 * pager into the layout; onFailure only hides the progress bar and shows a toast. The adapter is
 * closed in onDestroy.
 */
package cn.com.renbeto.yijiabao.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.newbase.base.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class RemotePDFActivity extends BaseActivity implements DownloadFile.Listener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.magic_indicator1)
    MagicIndicator magicIndicator1;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    /**
     * Replaced in initData2 by the intent extras, which are null if the extras are missing.
     */
    private String pdfUrl = "";
    private String pdfName = "";

    /**
     * Clears the root, including the progress bar, then adds the code-created pager before the
     * indicator so the indicator is drawn above it.
     */
    private void refreshViews() {
        remotePdfRoot.removeAllViewsInLayout();
        remotePdfRoot.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        remotePdfRoot.addView(magicIndicator1);
    }

    @Override
    public void onSuccess(String url, String filename) {
        pbBar.setVisibility(View.GONE);
        // The adapter opens the local file by a name derived from the URL.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // Must run before refreshViews so the indicator already has its circles when it is
        // re-added.
        setupCircleIndicator(adapter.getCount());
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is null if the download never succeeded, so there is nothing to close.
        if (adapter != null) {
            adapter.close();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_pdf;
    }

    @Override
    protected void initView2() {

    }

    protected void initPdfViewPager() {
        // Passing this activity as the listener routes download results to onSuccess and
        // onFailure.
        remotePDFViewPager = new RemotePDFViewPager(this, pdfUrl, this);
        // Gives the pager an id because it is created in code rather than inflated from the
        // layout.
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        pdfUrl = getIntent().getStringExtra("pdfURL");
        pdfName = getIntent().getStringExtra("name");
        tvTitle.setText(pdfName);
        initPdfViewPager();
    }

    @Override
    public void onFailure(Exception e) {
        pbBar.setVisibility(View.GONE);
        ToastUtils.showShort("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int currentPage, int totalPages) {
    }

    /**
     * One circle per PDF page; tapping circle index i jumps the pager to page i.
     */
    private void setupCircleIndicator(int count) {
        CircleNavigator circleNavigator = new CircleNavigator(this);
        circleNavigator.setCircleCount(count);
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                remotePDFViewPager.setCurrentItem(index);
            }
        });
        magicIndicator1.setNavigator(circleNavigator);
        // Keeps the indicator's selected circle in step with pager swipes.
        ViewPagerHelper.bind(magicIndicator1, remotePDFViewPager);
    }

}
