/*
 * Edits a short profile text and returns it to the caller. The text arrives as the "content" extra
 * and goes into the EditText. A watcher keeps a length counter and the save button's clickability
 * in step with the text. Save returns the current text as the "data" extra with RESULT_OK, while
 * back finishes without setting a result.
 */
package cn.com.renbeto.yijiabao.ui.card;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.BrokerPresenter;
import cn.com.renbeto.yijiabao.mvp.XActivity;

public class PersonalProfileActivity extends XActivity<BrokerPresenter> {

    private EditText contentEdit;
    private TextView contentLengthText;
    private Button saveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_pro;
    }

    @Override
    public void initViews() {

        String content = getIntent().getStringExtra("content");

        contentEdit = (EditText)findViewById(R.id.content);
        contentLengthText = (TextView)findViewById(R.id.contentLength);
        saveBtn = (Button)findViewById(R.id.saveButton);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count as n/20, so 7 characters gives "7/20".
                contentLengthText.setText(s.toString().length()+"/20");
                // An empty text makes save unclickable, so an empty profile is never returned.
                if (s.toString().length() == 0){
                    saveBtn.setClickable(false);
                }else {
                    saveBtn.setClickable(true);
                }
            }
        });
        // Runs after the watcher is attached, so the counter and button state are set for the
        // initial text; ""+content turns a missing extra into the text "null".
        setContent(content+"");

        findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data",contentEdit.getText().toString());
                // The caller reads the edited text from the "data" extra of its result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public BrokerPresenter newP() {
        return new BrokerPresenter();
    }


    public void setContent(String content){
        contentEdit.setText(content);
        // Puts the cursor after the last character.
        contentEdit.setSelection(content.length());
    }
}
