/*
 * Shows the detail of one risk-test record. initViews reads the extId and type extras and asks the
 * MailPresenter for the mail detail. parseJson fills the screen from a JSON text that holds an
 * info object and a list array. The info log decides whether the result page can be opened, and
 * the first list entry supplies the person, place, time, device and customer link.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.common.ApiUrls;
import cn.com.renbeto.yijiabao.common.ImageLoader2;
import cn.com.renbeto.yijiabao.presenter.MailPresenter;
import cn.com.renbeto.yijiabao.view.JsonCallbacks;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskTestResultActivity extends XActivity<MailPresenter> implements JsonCallbacks.JsonParseCallback {

    /**
     * Both come from the starting intent under the keys extId and type, and are passed unchanged
     * to readMailDetail.
     */
    private String extId,recordType;

    @Override
    public void initViews() {
        super.initViews();
        extId = getIntent().getStringExtra("extId");
        recordType = getIntent().getStringExtra("type");
        getPresenter().readMailDetail(extId,recordType);
    }


    @Override
    public void parseJson(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        final JSONObject info = jsonObject.optJSONObject("info");
        TextView content = (TextView) findViewById(R.id.content);
        content.setText(info.optString("log"));
        String log = info.optString("log");
        // A log containing 未完成 is shown in #FF6B6A, and the same text also blocks the
        // click-through below.
        if (log.contains("未完成"))
            content.setTextColor(Color.parseColor("#FF6B6A"));
        TextView title = (TextView) findViewById(R.id.title);
        // Logs containing 查看 or 未完成 hide the left image and leave clickView without a listener.
        // Any other log lets a tap open the result page in NewWebViewActivity; for example, id 42
        // gives riskUrl + result.html?id=42&type=app.
        if (log.contains("查看") || log.contains("未完成")) {
            findViewById(R.id.imageLeft).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.clickView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RiskTestResultActivity.this, NewWebViewActivity.class);
                    intent.putExtra("url", ApiUrls.riskUrl + "result.html?id="+info.optString("id")+"&type=app");
                    intent.putExtra("title", "风险评测");
                    intent.putExtra("share", ".");
                    startActivity(intent);
                }
            });
        }

         // Only the first list entry is read, and its name also builds the title: a name X gives
         // X的风险评测.
         JSONObject item = jsonObject.optJSONArray("list").optJSONObject(0);
        final TextView position = (TextView) findViewById(R.id.position);
        position.setText(item.optString("loaction"));
        TextView time = (TextView) findViewById(R.id.time);
        time.setText(item.optString("createTime"));

        TextView readLen = (TextView) findViewById(R.id.readLen);
        readLen.setText(item.optString("readLen"));
        final TextView phoneModel = (TextView) findViewById(R.id.phone);
        final TextView name = (TextView) findViewById(R.id.name);
        phoneModel.setText(item.optString("phoneModel"));
        title.setText(item.optString("name")+"的风险评测");
        name.setText(item.optString("name"));
        final ImageView head = (ImageView) findViewById(R.id.headImg);
        ImageLoader2.loadCircleImage(item.optString("headImg"), head);
        final ImageView imageTop = (ImageView) findViewById(R.id.imageTop);
        ImageLoader2.loadCircleImage(info.optString("icon"), imageTop);
        // A tap on genjin opens CustomerDetailActivity with this entry's customerId as the cid
        // extra.
        findViewById(R.id.genjin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RiskTestResultActivity.this,CustomerDetailActivity.class).putExtra("cid",item.optString("customerId")));
            }
        });

  }

    @Override
    public MailPresenter newP() {
        return new MailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_risk_test_result;
    }
}
