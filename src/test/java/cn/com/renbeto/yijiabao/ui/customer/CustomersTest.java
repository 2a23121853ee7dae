/*
 * Robolectric tests that drive the customer screens against an in-process ApiServer whose store is
 * seeded directly, then check views, started intents, toasts and stored rows. The store can
 * already hold rows from other tests, so each test logs in with its own mobile number and filters
 * or seeds with that in mind. Screens load over the network, so assertions wait with Idle.until,
 * and the main looper is drained between clicks that start screens and after each test. A nested
 * ContentProvider registered under the contacts authority supplies the phone contacts used by the
 * pick and import flows.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.listed;
import static cn.com.renbeto.yijiabao.Screens.row;
import static cn.com.renbeto.yijiabao.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.entity.CustomerEntity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Customers: the management home, the customer centre, creating and completing a customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    private ApiServer server;

    /**
     * Only fetches the server; nothing is cleared, so tests must not depend on an empty store.
     */
    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    /**
     * Running queued main-thread work here keeps posted toasts and launches from one test from
     * surfacing during the next.
     */
    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A customer of broker, saved as the add route saves one. */
    private JsonObject customer(JsonObject broker, String name, String mobile, String birthday) {
        // Every field the customer screens read is present, with sex "0", star 0, empty strings
        // and an empty laber array, so a screen never meets a missing key.
        JsonObject c = new JsonObject();
        c.add("brokerId", broker.get("brokerId"));
        c.addProperty("name", name);
        c.addProperty("mobile", mobile);
        c.addProperty("birthday", birthday);
        c.addProperty("sex", "0");
        c.addProperty("source", "手动添加");
        c.addProperty("star", 0);
        for (String f : new String[]{"img", "nickName", "interactDate", "createTime"}) c.addProperty(f, "");
        c.add("laber", new com.google.gson.JsonArray());
        // The returned object carries the generated "id", which the tests compare against intent
        // extras such as "cid".
        return server.store.add("customer", "id", c);
    }

    /** A birthday about half a year away from today. */
    static String farBirthday() {
        // Six months ahead and thirty years back keeps the month and day about half a year from
        // today, so this customer is never counted as a near birthday.
        return java.time.LocalDate.now().plusMonths(6).minusYears(30).toString();
    }

    @Test
    public void theManagementHomeCountsTheBrokersCustomersAndVisitors() {
        JsonObject broker = Session.login(server, "13913000001");
        String today = ApiServer.now();
        // The first ten characters of ApiServer.now() give today's date, so this customer counts
        // as a near birthday while the one below does not.
        customer(broker, "王一", "13913100001", today.substring(0, 10));
        customer(broker, "王二", "13913100002", farBirthday());
        JsonObject visitor = new JsonObject();
        visitor.add("brokerId", broker.get("brokerId"));
        visitor.addProperty("name", "访客甲");
        visitor.addProperty("headImg", "");
        visitor.addProperty("isRelation", 0);
        visitor.addProperty("time", today);
        visitor = server.store.add("visitor", "visitorId", visitor);
        JsonObject ownTest = new JsonObject();
        ownTest.add("brokerId", broker.get("brokerId"));
        ownTest.addProperty("isMarry", "未婚");
        ownTest.addProperty("url", "https://h5.example/risk/own");
        server.store.add("riskEval", "id", ownTest);
        // The cusAd row supplies the advert tile's link and image; its link is what the advert
        // click must open below.
        cn.com.renbeto.yijiabao.Rows.add(server, "cusAd", "andriodLink", "https://h5.example/ad/13913", "andriodImgUrl", server.baseUrl() + "ad.png");

        CustomerManaNewActivity home = Robolectric.buildActivity(CustomerManaNewActivity.class).setup().get();
        TextView birthdays = home.findViewById(R.id.tv_jqsr);
        // The counts arrive asynchronously; of the two customers only the one born today counts,
        // so the text starts with "1".
        Idle.until(() -> birthdays.getText().toString().startsWith("1"));
        assertEquals("1\n累计访客", ((TextView) home.findViewById(R.id.tv_ljfk)).getText().toString());
        assertEquals("0\n已成交", ((TextView) home.findViewById(R.id.tv_ycj)).getText().toString());
        // The single riskEval row seeded above is the broker's own test.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_my_risk)).getText().toString());
        LinearLayout visitors = home.findViewById(R.id.ll_visiter);
        assertEquals(1, visitors.getChildCount());
        // A visitor row opens the visitor's detail, passing the store's visitorId as "cid".
        visitors.getChildAt(0).performClick();
        assertEquals(visitor.get("visitorId").getAsString(), started(home, VisiterDetailActivity.class).getStringExtra("cid"));
        home.findViewById(R.id.tv_jqsr).performClick();
        // The near-birthday tile opens the customer centre on page 2, the same page the centre
        // test starts on.
        assertEquals(2, started(home, CustomerCenterActivity.class).getIntExtra("index", -1));
        // Draining the looper between clicks lets each launch finish before the next tile is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_zyzb).performClick();
        // The weekly report URL is built from the broker id and the token held in SPUtils.
        assertTrue(started(home, cn.com.renbeto.yijiabao.ui.H5Activity.class).getStringExtra("url")
                .endsWith("weekly.html?brokerId=" + broker.get("brokerId").getAsString() + "&token=" + SPUtils.getInstance().getString("token")));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_guanggao).performClick();
        assertEquals("https://h5.example/ad/13913", started(home, cn.com.renbeto.yijiabao.ui.H5Activity.class).getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_my_risk).performClick();
        // The risk list is built from the intent the home screen started; its "未婚" row opens the
        // url stored with that evaluation.
        Activity risks = Robolectric.buildActivity(RishNewBrokerActivity.class, started(home, RishNewBrokerActivity.class)).setup().get();
        listed(risks, "未婚").performClick();
        assertEquals("https://h5.example/risk/own", started(risks, cn.com.renbeto.yijiabao.ui.H5Activity.class).getStringExtra("url"));
    }

    @Test
    public void theManagementHomeShowsTheServersMessageWhenTheSessionIsGone() {
        Session.login(server, "13913000002");
        // Overwriting the token after a valid login makes the server reject the screen's requests,
        // so the toast shows the server's own text.
        SPUtils.getInstance().put("token", "expired");
        Robolectric.buildActivity(CustomerManaNewActivity.class).setup();
        Idle.until(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCustomerCentreListsTheCategoryAndOpensADetail() {
        JsonObject broker = Session.login(server, "13913000003");
        // Categories are seeded only when the table is empty, since an earlier test may already
        // have added them.
        if (server.store.list("cusType", null).isEmpty()) {
            for (String title : new String[]{"全部", "待续期", "近期生日", "已成交", "托管客户"}) {
                JsonObject type = new JsonObject();
                type.addProperty("value", title);
                server.store.add("cusType", "typeId", type);
            }
        }
        JsonObject near = customer(broker, "李近", "13913100003", ApiServer.now().substring(0, 10));
        customer(broker, "李远", "13913100004", farBirthday());

        org.robolectric.android.controller.ActivityController<CustomerCenterActivity> screen = Robolectric.buildActivity(CustomerCenterActivity.class,
                new Intent().putExtra("index", 2)).setup();
        CustomerCenterActivity centre = screen.get();
        // listed searches the whole screen, so the row is then looked up again inside the page the
        // pager shows.
        View row = listed(centre, "13913100003");
        View shownTab = centre.adapter.getItem(centre.mViewPager.getCurrentItem()).getView();
        assertTrue(row(shownTab, "13913100003") != null);
        // The far-birthday customer is absent from the shown page, proving the page is filtered
        // rather than listing everyone.
        assertTrue(row(shownTab, "13913100004") == null);
        row.performClick();
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(near.get("id").getAsString(), detail.getStringExtra("cid"));

        // re-created by the system (a rotation): the shown page comes back with its category
        CustomerCenterActivity again = screen.recreate().get();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the restored page at position 2.
        CustomerCenterFragment page = (CustomerCenterFragment) again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + again.mViewPager.getId() + ":2");
        // The restored page still holds type 6, so the category came back with the page instead of
        // a default.
        assertEquals(6, page.type);

        // a customer without a mobile or an avatar, bound to a row that showed another customer's avatar
        CustomerCenterFragment.CustomerIndexAdapter rows = ReflectionHelpers.getField(page, "adapter");
        RecyclerView.ViewHolder holder = rows.onCreateContentViewHolder(new FrameLayout(again));
        ImageView avatar = holder.itemView.findViewById(R.id.img_avatar);
        // Seeding a drawable first shows that binding a customer without an avatar clears what the
        // recycled row showed.
        avatar.setImageResource(R.mipmap.icon_my);
        // Empty mobile and img strings drive the two fallbacks checked below.
        rows.onBindContentViewHolder(holder, new CustomerEntity("", "李无", "", 0, "0", 0, 0, 0, ""));
        assertNull(avatar.getDrawable());
        assertEquals("暂无客户联系方式，点击不全信息", ((TextView) holder.itemView.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void aCustomerPickedFromTheContactsIsCreatedThenCompleted() {
        JsonObject broker = Session.login(server, "13913000004");
        CreateCustomerActivity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_phone)).setText("13913100005");
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1990-05-06");
        create.findViewById(R.id.tv_complete).performClick();
        // Saving without a name stops at this toast before any request is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        // The provider and READ_CONTACTS must be in place before the contact icon is clicked, or
        // the picker has nothing to list.
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        create.findViewById(R.id.iv_contact).performClick();
        ContactSingleActivity pick = Robolectric.buildActivity(ContactSingleActivity.class, started(create, ContactSingleActivity.class)).setup().get();
        listed(pick, "郑联").findViewById(R.id.rl_main).performClick();
        pick.findViewById(R.id.tv_add).performClick();
        assertTrue(pick.isFinishing());
        // The result carries no data, yet the name gets filled, so the picked contact reaches the
        // form some other way than the result intent.
        shadowOf(create).receiveResult(new Intent(create, ContactSingleActivity.class), Activity.RESULT_OK, null);
        assertEquals("郑联", ((EditText) create.findViewById(R.id.et_name)).getText().toString());
        ((TextView) create.findViewById(R.id.tv_sex)).setText("女");
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.tv_complete).performClick();
        Idle.until(create::isFinishing);
        // The contact's "139 1310 0011" is stored as "13913100011", spaces removed, replacing the
        // number typed into et_phone earlier.
        JsonObject saved = server.store.find("customer", "mobile", "13913100011");
        assertEquals(broker.get("brokerId"), saved.get("brokerId"));
        assertEquals("1", saved.get("sex").getAsString());
        Intent more = started(create, CreateCustomer2Activity.class);
        assertEquals("郑联", more.getStringExtra("name"));

        CreateCustomer2Activity complete = Robolectric.buildActivity(CreateCustomer2Activity.class, more).setup().get();
        EditText income = complete.findViewById(R.id.et_money);
        // "去添加" on tv_card shows the second form has finished loading before fields are edited.
        Idle.until(() -> "去添加".equals(((TextView) complete.findViewById(R.id.tv_card)).getText().toString()));
        income.setText("200000");
        ((EditText) complete.findViewById(R.id.et_desc)).setText("喜欢旅行");
        complete.findViewById(R.id.tv_save).performClick();
        Idle.until(complete::isFinishing);
        saved = server.store.get("customer", saved.get("id").getAsString());
        // The typed "200000" is saved as a number, read back with getAsInt.
        assertEquals(200000, saved.get("income").getAsInt());
        assertEquals("喜欢旅行", saved.get("remark").getAsString());
    }

    /** The phone's contacts, as the contacts provider gives them to ContactLoader. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Each row is name, number and a third value; the numbers hold spaces and dashes so the
         * tests can check they are stripped on save.
         */
        static final String[][] ROWS = {{"郑联", "139 1310 0011", "1"}, {"冯络", "139-1310-0012", "2"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            // The caller's projection becomes the column names, so it must list exactly three
            // columns in this order or MatrixCursor.addRow throws.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            // uri, selection, args and order are ignored; every query returns both rows.
            for (String[] row : ROWS) cursor.addRow(new Object[]{row[0], row[1], row[2]});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void chosenPhoneContactsAreImportedAsCustomers() {
        JsonObject broker = Session.login(server, "13913000005");
        Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        // With nothing chosen, importing stops at a toast.
        contacts.findViewById(R.id.tv_add).performClick();
        Idle.until(() -> "请选择要导入的联系人".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();

        listed(contacts, "冯络").findViewById(R.id.rl_main).performClick();
        contacts.findViewById(R.id.tv_add).performClick();
        Idle.until(contacts::isFinishing);
        // Filtering by this broker's id keeps customers added by other tests out of the count.
        List<JsonObject> mine = server.store.list("customer", c -> broker.get("brokerId").equals(c.get("brokerId")));
        assertEquals(1, mine.size());
        assertEquals("冯络", mine.get(0).get("name").getAsString());
        // Only the chosen contact is imported, and "139-1310-0012" is stored with its dashes
        // removed.
        assertEquals("13913100012", mine.get(0).get("mobile").getAsString());
    }
}
