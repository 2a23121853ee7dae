package cn.com.renbeto.yijiabao.ui.customer;

import android.app.Activity;

import cn.com.renbeto.yijiabao.ui.AddVisitSuccActivity;

/**
 * Shown after AddVisitRecord2/EditVisitRecord2 save a visit (extra "cid"): as AddVisitSuccActivity
 * (whose binder ButterKnife finds through the superclass), leading to CustomerDetail2 and
 * AddVisitRecord2.
 */
public class AddVisitSucc2Activity extends AddVisitSuccActivity {

    @Override
    protected Class<? extends Activity> detailScreen() {
        return CustomerDetail2Activity.class;
    }

    @Override
    protected Class<? extends Activity> addScreen() {
        return AddVisitRecord2Activity.class;
    }
}
