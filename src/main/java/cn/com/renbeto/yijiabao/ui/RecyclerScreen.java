package cn.com.renbeto.yijiabao.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;
import okhttp3.Call;

/**
 * Base of the list screens (layout screen_list or one with the same ids): a back button, a title
 * in tv_center, and the rows of one request in the RecyclerView "recycler".
 */
public abstract class RecyclerScreen extends XActivity {
    protected RecyclerView list;
    protected BaseQuickAdapter adapter;

    protected abstract BaseQuickAdapter createAdapter();

    /** Sends the request; its reply reaches the callback made by reply(). */
    protected abstract void load();

    @Override
    public int getLayoutId() {
        return R.layout.screen_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initViews() {
        View back = findViewById(R.id.iv_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        list.setAdapter(adapter);
        load();
    }

    protected void setTitleText(String title) {
        ((TextView) findViewById(R.id.tv_center)).setText(title);
    }

    /** Shows rows, or the empty view when there are none. */
    @SuppressWarnings("unchecked")
    protected void showRows(List<?> rows) {
        if (rows == null || rows.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) list.getParent(), false));
        } else {
            adapter.setNewData((List) rows);
        }
    }

    /** A callback that parses the reply into type and hands it to onReply; a failed request is logged. */
    protected <T> StringCallback reply(final Class<T> type, final Reply<T> onReply) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                onReply.on(new Gson().fromJson(response, type));
            }
        };
    }

    public interface Reply<T> {
        void on(T entity);
    }
}
