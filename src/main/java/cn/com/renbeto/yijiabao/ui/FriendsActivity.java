/*
 * Builds its tabs from the server. The category request's reply is parsed with Gson, and each
 * category becomes one FriendsFragment page built from its code and titled with its name.
 * showPages then puts those pages on screen.
 */
package cn.com.renbeto.yijiabao.ui;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import cn.com.renbeto.yijiabao.api.AccountApi;
import cn.com.renbeto.yijiabao.entity.FriendTypeEntity;
import cn.com.renbeto.yijiabao.fragment.FriendsFragment;
import okhttp3.Call;

/**
 * WeChat-moments material to share (home/Discover "pyq", Exhibition): one FriendsFragment page per
 * material category that the server lists.
 */
public class FriendsActivity extends TabsActivity {

    @Override
    public void initViews() {
        super.initViews();
        setTitleText("朋友圈素材");
        new AccountApi().getWeinfoCategories(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request is only logged, so the screen keeps its title but gets no tabs.
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                FriendTypeEntity entity = new Gson().fromJson(response, FriendTypeEntity.class);
                // A non-200 reply or a missing result shows the server's message and builds no
                // pages.
                if (entity.getCode() != 200 || entity.getResult() == null) {
                    ToastUtils.showShort(entity.getMsg());
                    return;
                }
                List<Fragment> pages = new ArrayList<>();
                // Filled in the same loop as pages, so index i of both lists belongs to the same
                // category.
                List<String> titles = new ArrayList<>();
                for (FriendTypeEntity.ResultBean type : entity.getResult()) {
                    pages.add(new FriendsFragment(type.getCode()));
                    titles.add(type.getName());
                }
                showPages(pages, titles, 0);
            }
        });
    }
}
