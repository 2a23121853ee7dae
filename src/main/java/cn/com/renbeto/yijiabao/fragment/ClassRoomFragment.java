/*
 * Shows the fragment_class_room layout with no view setup; newP returns null and onBackPressed
 * returns false.
 */
package cn.com.renbeto.yijiabao.fragment;

import cn.com.renbeto.yijiabao.R;

public class ClassRoomFragment extends XFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_room;
    }


    @Override
    protected void initView() {

    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }
}
