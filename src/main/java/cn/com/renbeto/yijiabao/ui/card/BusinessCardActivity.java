/*
 * Shows the broker's business card. initViews wires the buttons and asks BrokerPresenter to load
 * the broker's info. The presenter answers through the StyleShowView callbacks: showStyles on
 * success, showErrorDialog on failure. The cardNotLoaded flag is shared between those callbacks
 * and the click handlers, and it keeps the WeChat dialog and the edit screen closed until a card
 * has arrived, because both read cardEntity. The share button builds a popup whose link carries
 * the stored brokerId, and back closes that popup before it leaves the screen.
 */
package cn.com.renbeto.yijiabao.ui.card;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.adapter.StyleShowAdapterNoAdd;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.presenter.BrokerPresenter;
import cn.com.renbeto.yijiabao.entity.StyleShowEntity;
import cn.com.renbeto.yijiabao.view.StyleShowView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.PersonalInfoActivity;
import cn.com.renbeto.yijiabao.widget.WeChatDialog;
import cn.com.renbeto.yijiabao.widget.pop.SharePopWindow;
import cn.com.renbeto.yijiabao.widget.transform.CircleTransform;

import com.blankj.utilcode.util.SPUtils;
import com.squareup.picasso.Picasso;

public class BusinessCardActivity extends XActivity<BrokerPresenter> implements StyleShowView, View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView nameView;
    private TextView typeView;
    private TextView personDescribeView;
    private TextView publicDescribeView;
    private ImageView photoView;
    private StyleShowEntity cardEntity;
    /**
     * Starts true because cardEntity is null until the first successful load; showStyles clears it
     * and showErrorDialog sets it again.
     */
    private boolean cardNotLoaded =true;
    SharePopWindow sharePopWindow;

    @Override
    public void initViews() {

        // Callers that pass type "noEdit" get a read-only card, and the edit control is taken out
        // of the layout with GONE.
        String type = getIntent().getStringExtra("type");
        if (type!=null && type.equals("noEdit")){
            findViewById(R.id.editName).setVisibility(View.GONE);
        }

        nameView = (TextView)findViewById(R.id.name);
        personDescribeView = (TextView)findViewById(R.id.personDescribe);
        typeView  = (TextView)findViewById(R.id.type);
        publicDescribeView  = (TextView)findViewById(R.id.publicDescribe);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        photoView = (ImageView)findViewById(R.id.imagePhoto);

        findViewById(R.id.addWeChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cardNotLoaded){
                    WeChatDialog dialog = new WeChatDialog(BusinessCardActivity.this,R.style.CustomDialog,cardEntity.getWechat());
                    dialog.setInfo(cardEntity.getHeadImg(), cardEntity.getName(), cardEntity.getIndividual());
                    dialog.show();
                }

            }
        });

        findViewById(R.id.iv_shared).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showSharePopWindow();
            }
        });

        // The reply comes back later through showStyles or showErrorDialog, not as a return value.
        getPresenter().loadBrokerInfo();
    }

    public void showSharePopWindow()
    {
        // A new popup is built on each tap, and the field keeps the latest one so onBackPressed
        // can dismiss it.
        sharePopWindow = new SharePopWindow(this,R.id.iv_shared);

        // The link is the app base URL plus the card page with the brokerId saved in SPUtils. The
        // title is whatever nameView shows followed by a fixed suffix, so a tap before loading
        // uses the layout's default text.
        sharePopWindow.setUrl(ApiUrls.appUrl + "ourCards.html?brokerId=" + SPUtils.getInstance().getString("brokerId") + "&platCode=iOS&isShare=true", nameView.getText().toString()+"个人名片", "让生活更美好，让保险更简单");
        sharePopWindow.createPopupWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_businiess_card;
    }
    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }

    @Override
    public void onBackPressed() {
        if (sharePopWindow != null && sharePopWindow.isShowing()) {
            sharePopWindow.dismiss();
            // Clearing the field means the next back press, with no popup, falls through and
            // closes the activity.
            sharePopWindow = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.editName){
            if (!cardNotLoaded) {
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
            }
        }


    }

    @Override
    public void showErrorDialog(String msg) {
        super.showErrorDialog(msg);
        cardNotLoaded = true;
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        
    }

    @Override
    public void showStyles(StyleShowEntity cardEntity) {
            cardNotLoaded=false;
            this.cardEntity = cardEntity;
            // Concatenating with an empty string turns a null name or grade into the text "null"
            // instead of handing null to setText.
            nameView.setText(""+cardEntity.getName());
            typeView.setText(""+cardEntity.getBrokeGrade());
            personDescribeView.setText(cardEntity.getIndividual());
            publicDescribeView.setText(cardEntity.getCompanyPro());
        Picasso.get().load(cardEntity.getHeadImg()).transform(new CircleTransform()).into(photoView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // With no image list the RecyclerView keeps no adapter, or the one from an earlier
            // call, so the strip shows no new images.
            if (cardEntity.getPersonImgs() !=null) {
                StyleShowAdapterNoAdd styleShowAdapterNoAdd = new StyleShowAdapterNoAdd(cardEntity.getPersonImgs());
                recyclerView.setAdapter(styleShowAdapterNoAdd);
            }

    }

    /**
     * Passes the card straight to saveBrokerInfo; nothing here refreshes the displayed fields.
     */
    public void updateCard(StyleShowEntity card){
        getPresenter().saveBrokerInfo(card);
    }
}
