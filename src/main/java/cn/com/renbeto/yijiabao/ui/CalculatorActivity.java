/*
 * Collects four amounts from text fields and sends them as a string map to
 * HomePresenter.calculatePay when Start is pressed. Results come back through showJson, the
 * JsonView callback. showJson shows the total from the "at" object and adds one labelled row per
 * entry of the "money" array. Reset clears only the inputs.
 */
package cn.com.renbeto.yijiabao.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.HomePresenter;
import cn.com.renbeto.yijiabao.view.JsonView;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import cn.com.renbeto.yijiabao.widget.RightAndLeftTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculatorActivity extends XActivity<HomePresenter> implements JsonView {
    private EditText etCommission;
    private EditText etBody;
    private EditText etMoney;
    private EditText etOther;
    private TextView tvMoneyAll;
    private Button btnStart;
    private Button btnReset;
    private LinearLayout linearLayout;

    @Override
    public int getLayoutId() {
        // The layout must contain every id that initViews and showJson look up, including addView
        // and zongMoney.
        return R.layout.activity_calculator;
    }

    @Override
    public void initViews() {
        etCommission = (EditText) findViewById(R.id.yje);
        etBody = (EditText) findViewById(R.id.sqjkBody);
        etMoney = (EditText) findViewById(R.id.sqjkMoney);
        etOther = (EditText) findViewById(R.id.sqjkOther);
        btnReset = (Button) findViewById(R.id.reset);
        btnStart = (Button) findViewById(R.id.start);
        tvMoneyAll = (TextView) findViewById(R.id.moneyAll);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                // An empty field is sent as "0", so every key always has a value; any other text
                // is passed exactly as typed. For example, "" becomes "0" and "12.5" stays "12.5".
                map.put("commission", etCommission.getText().toString().equals("") ? "0" : etCommission.getText().toString());
                map.put("sq_wp", etBody.getText().toString().equals("") ? "0" : etBody.getText().toString());
                map.put("sq_xj", etMoney.getText().toString().equals("") ? "0" : etMoney.getText().toString());
                map.put("sq_qt", etOther.getText().toString().equals("") ? "0" : etOther.getText().toString());
                getPresenter().calculatePay(map);
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The total and the result rows keep showing the last calculation until Start is
                // pressed again.
                etCommission.setText("");
                etBody.setText("");
                etMoney.setText("");
                etOther.setText("");
            }
        });
    }

    @Override
    public HomePresenter newP() {
        return new HomePresenter();
    }

    @Override
    public void showJson(JSONObject jsonObjectData) {
        findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
        LinearLayout llAdd = (LinearLayout) findViewById(R.id.addView);
        // Rows from the previous result are removed first, so pressing Start repeatedly does not
        // stack old rows under new ones.
        llAdd.removeAllViews();
        // optDouble gives NaN when "value" is absent, which would be shown as the text "NaN".
        // Concatenating a double gives text such as "120.0" for 120.
        double attPrice = jsonObjectData.optJSONObject("at").optDouble("value");
        tvMoneyAll.setText(attPrice + "");

        findViewById(R.id.zongMoney).setVisibility(View.VISIBLE);
        findViewById(R.id.linearLayout).setVisibility(View.VISIBLE);
        JSONArray jsonArray = jsonObjectData.optJSONArray("money");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject moneyItem = jsonArray.optJSONObject(i);
            // Because the parent is null, the layout_ attributes on the item's root are ignored,
            // and addView applies the LinearLayout's default layout params.
            View calculatorView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calculator_item, null);
            RightAndLeftTextView tv = (RightAndLeftTextView) calculatorView.findViewById(R.id.tv);
            tv.setLeftText(moneyItem.optString("name"));
            tv.setRightText(moneyItem.optDouble("value") + "");
            llAdd.addView(calculatorView);
        }


    }
}
