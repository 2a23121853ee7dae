/*
 * Hosts a MyPosterListFragment in the fragment container and switches an edit mode from the
 * eidtPoster button. Each toggle first calls the fragment's onBackPressed, then relabels the
 * button from the old value of editing, then flips it.
 */
package cn.com.renbeto.yijiabao.ui.poster;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.presenter.PosterPresenter;
import cn.com.renbeto.yijiabao.fragment.MyPosterListFragment;
import cn.com.renbeto.yijiabao.fragment.XFragment;
import cn.com.renbeto.yijiabao.fragment.FragmentConsumer;
import cn.com.renbeto.yijiabao.mvp.XActivity;

public class MyPosterListActivity extends XActivity<PosterPresenter> implements FragmentConsumer, View.OnClickListener {

    private TextView editButton;
    private MyPosterListFragment listFragment;

    /**
     * Starts true, so the first toggle shows "完成" and the second goes back to "编辑".
     */
    boolean editing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_my;
    }

    @Override
    public void initViews() {
        editButton = findViewById(R.id.eidtPoster);

        listFragment = new MyPosterListFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace rather than add, so this fragment is the only one left in the container.
        transaction.replace(R.id.fragment_container, listFragment);
        transaction.commit();
    }

    public void toggleEditMode() {
        listFragment.onBackPressed();

        if (editing) {
            editButton.setText("完成");
        }
        else {
            editButton.setText("编辑");
        }

        // Flipped last, so the label set above was chosen from the state before this tap.
        editing = !editing;
    }

    @Override
    public PosterPresenter newP() {
        return new PosterPresenter();
    }

    @Override
    public void accept(XFragment fragment) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eidtPoster:
                toggleEditMode();
                break;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }
}
