/*
 * Lists six fixed message kinds on the shared list layout and routes a tap by its position. The
 * first four open NewMessageListActivity with a type one higher than the position; the fifth opens
 * CommentActivity and the sixth PraiseActivity. No request is made: the rows are only the constant
 * labels below.
 */
package cn.com.renbeto.yijiabao.ui.eva;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.mvp.XActivity;

/**
 * Message centre (My "消息中心"): the four message kinds of NewMessageListActivity (its
 * MessageType 1 to 4), then comments and likes on the adviser's dynamics.
 */
public class MessageActivity2 extends XActivity {

    /**
     * The click handler maps by index, so inserting or reordering a label shifts every later
     * mapping. 系统消息 at index 0 opens type 1, and 优惠券 at index 3 opens type 4.
     */
    private static final String[] ROWS = {"系统消息", "预约回复", "问答消息", "优惠券", "评论", "点赞"};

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
        ((TextView) findViewById(R.id.tv_center)).setText("消息中心");
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, Arrays.asList(ROWS)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // For example, position 2 (问答消息) opens NewMessageListActivity with type 3, and
                // position 5 goes to PraiseActivity.
                if (position < 4) {
                    NewMessageListActivity.start(MessageActivity2.this, position + 1);
                } else {
                    startActivity(new Intent(MessageActivity2.this,
                            position == 4 ? CommentActivity.class : PraiseActivity.class));
                }
            }
        });
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
