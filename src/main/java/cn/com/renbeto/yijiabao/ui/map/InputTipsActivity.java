/*
 * Shows place suggestions while the user types. Each text change calls search, which records the
 * keyword and starts an asynchronous AMap input-tips query in MapConstants.CITY. When a reply
 * arrives it is applied only if its keyword is still the latest one, and it then fills the list
 * that the adapter shares. A tapped row, or the keyboard's action key, sets a result and finishes
 * the screen.
 */
package cn.com.renbeto.yijiabao.ui.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * Keyword suggestions for the location picker (MapMain, request REQUEST_INPUT_TIPS): typing lists
 * the suggestions in MapConstants.CITY; choosing one returns result code REQUEST_SELECT_TIP with
 * the Tip as "ExtraTip", the keyboard's search returns REQUEST_KEYWORD with the text as "KeyWord".
 */
public class InputTipsActivity extends XActivity {
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private final List<Tip> tips = new ArrayList<>();
    private InputTipsAdapter adapter;
    /**
     * The latest keyword, compared in the reply callback so that replies for older text are
     * dropped.
     */
    private String currentKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.screen_input_tips;
    }

    @Override
    public Object newP() {
        // No presenter is used; the screen calls the search service directly.
        return null;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_center)).setText("搜索地点");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.screen_tip_list);
        adapter = new InputTipsAdapter(this, tips);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes tips directly, which is valid because the adapter draws
                // from this same list.
                setResult(MapMainActivity.REQUEST_SELECT_TIP, new Intent().putExtra("ExtraTip", tips.get(position)));
                finish();
            }
        });
        final EditText input = findViewById(R.id.screen_input);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action returns the trimmed text, even when it is empty, and does not
                // wait for suggestions.
                setResult(MapMainActivity.REQUEST_KEYWORD, new Intent().putExtra("KeyWord", input.getText().toString().trim()));
                finish();
                return true;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including a deletion, starts a new search with the trimmed text.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // Recorded before the request is made, so a reply for an earlier keyword no longer matches
        // when it arrives.
        currentKeyword = keyword;
        // Empty text clears the suggestions without a request, and the keyword recorded above
        // makes any reply still in flight be ignored.
        if (keyword.isEmpty()) {
            tips.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        Inputtips inputtips = new Inputtips(getApplicationContext(), new InputtipsQuery(keyword, MapConstants.CITY));
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int code) {
                // Typing "a" then "ab" starts two queries; if the reply for "a" arrives after "ab"
                // was typed, it is dropped here, so only the "ab" results are shown.
                if (!keyword.equals(currentKeyword)) {
                    return;
                }
                // Only code 1000 replaces the suggestions; any other code is shown through
                // ToastUtil, and the old suggestions stay.
                if (code == 1000) {
                    tips.clear();
                    tips.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showError(InputTipsActivity.this, code);
                }
            }
        });
        // Returns at once; the listener above runs later, when the reply arrives.
        inputtips.requestInputtipsAsyn();
    }
}
