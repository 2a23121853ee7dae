package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * Base of the small form screens (layout screen_form): a title bar, fields added in code to
 * screen_fields, and one submit button that calls onSubmit.
 */
public abstract class FormActivity<P extends cn.com.renbeto.yijiabao.mvp.Presenter> extends XActivity<P> {

    protected LinearLayout fields;

    protected abstract void onSubmit();

    @Override
    public int getLayoutId() {
        return R.layout.screen_form;
    }

    @Override
    public P newP() {
        return null;
    }

    /** Sets the title and the submit button's text; subclasses add their fields after this. */
    protected void setUp(String title, String submit) {
        ((TextView) findViewById(R.id.tv_center)).setText(title);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fields = findViewById(R.id.screen_fields);
        Button button = findViewById(R.id.screen_submit);
        button.setText(submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
    }

    protected EditText addField(String hint, String text) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setText(text);
        fields.addView(field);
        return field;
    }

    protected TextView addLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        fields.addView(label);
        return label;
    }

    protected static String text(TextView view) {
        return view.getText().toString().trim();
    }
}
