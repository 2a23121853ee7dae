/*
 * Exercises a customer's detail screen, and the screens it leads to, against the shared ApiServer
 * with Robolectric. Most tests go through detail(), which logs in, creates one customer through
 * CreateCustomerActivity, keeps it in the customer field that cid() and record() read, and opens
 * CustomerDetail2Activity on it. Rows the screens should list are written straight into the server
 * store with record(), while edits made on screen are checked by reading the store back. Child
 * screens are built from the intents their parents started, and results are passed back with
 * receiveResult so the parents reload. Each test logs in with its own phone number, so each works
 * on its own broker's data.
 */
package cn.com.renbeto.yijiabao.ui.customer;

import static cn.com.renbeto.yijiabao.Screens.find;
import static cn.com.renbeto.yijiabao.Screens.listed;
import static cn.com.renbeto.yijiabao.Screens.started;
import static cn.com.renbeto.yijiabao.Screens.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer's detail: its tabs and star, editing, ID documents, bank accounts, addresses and tags. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {
    private ApiServer server;
    /**
     * Set by detail(). cid() and record() read it, so detail() must run first in the same test.
     */
    private JsonObject customer;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
    }

    @After
    public void finishPendingWork() {
        // Drains posted work so late callbacks from one test do not run into the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as phone with one customer, opened in its detail as the customer centre opens it. */
    private CustomerDetail2Activity detail(String phone, String name) {
        JsonObject broker = Session.login(server, phone);
        CreateCustomerActivity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_name)).setText(name);
        ((EditText) create.findViewById(R.id.et_phone)).setText("1391320" + phone.substring(7));
        ((TextView) create.findViewById(R.id.tv_birthday)).setText("1985-03-04");
        // The mobile number set above is "1391320" plus the login phone from index 7, so
        // 13913000011 gives 13913200011. The test waits for the create screen to finish before
        // reading the store.
        create.findViewById(R.id.tv_save).performClick();
        Idle.until(create::isFinishing);
        // The customer is the first row whose brokerId matches this broker. Each test's broker
        // creates only this one customer here, so that row is the one just saved.
        customer = server.store.list("customer", c -> broker.get("brokerId").equals(c.get("brokerId"))).get(0);
        CustomerDetail2Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class,
                new Intent().putExtra("cid", customer.get("id").getAsString())).setup().get();
        // The detail fills in its name only after loading, so the helper returns only once the
        // name matches.
        Idle.until(() -> name.equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        return detail;
    }

    private String cid() {
        // Throws a NullPointerException if detail() has not yet set customer.
        return customer.get("id").getAsString();
    }

    /** Adds a row of the customer's to table. */
    private void record(String table, String... fields) {
        // fields alternate keys and values. For example, record("plan", "planName", "X", "url",
        // "Y") stores a row with cid, planName and url. An odd count reads past the end of the
        // array and throws ArrayIndexOutOfBoundsException.
        JsonObject row = new JsonObject();
        row.addProperty("cid", cid());
        for (int i = 0; i < fields.length; i += 2) row.addProperty(fields[i], fields[i + 1]);
        // The store gives the row its id under "id".
        server.store.add(table, "id", row);
    }

    private static void pickFirst() {
        // Idling lets the picker dialog show before its confirm button is looked up. Confirming
        // accepts the picker's current choice, which the tests expect to be its first entry.
        shadowOf(Looper.getMainLooper()).idle();
        textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    @Test
    public void theDetailShowsItsTabsAndStarsTheCustomer() {
        CustomerDetail2Activity detail = detail("13913000011", "钱多");
        JsonObject event = new JsonObject();
        event.addProperty("type", "0");
        event.addProperty("name", "初次拜访");
        event.add("brokerId", customer.get("brokerId"));
        // The visit's event field holds the id of a new laber row, so the visits tab shows that
        // row's name, as checked further down.
        record("visit", "brokerId", customer.get("brokerId").getAsString(), "event", server.store.add("laber", "id", event).get("id").getAsString(),
                "reamrk", "谈了养老", "communicaTime", "2026-01-02 10:00", "img", "");
        JsonObject interact = new JsonObject();
        interact.addProperty("cid", cid());
        interact.addProperty("type", "文章");
        interact.addProperty("time", "2026-01-03 09:00");
        interact.addProperty("readLen", "3分钟");
        JsonObject content = new JsonObject();
        content.addProperty("tips", "阅读");
        content.addProperty("name", "养老规划指南");
        content.addProperty("time", "2");
        content.addProperty("count", "1");
        interact.add("content", content);
        // The interaction carries its article as a nested content object, and the first tab lists
        // it by the article's name.
        server.store.add("interact", "id", interact);

        detail.findViewById(R.id.iv_star).performClick();
        // Tapping the star sets star to 1 in the stored customer row.
        Idle.until(() -> server.store.get("customer", cid()).get("star").getAsInt() == 1);

        // The controller is kept so this screen can be paused, stopped and destroyed later in the
        // test.
        ActivityController<CustomerDetail2Activity> screen = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid())).setup();
        Activity again = screen.get();
        listed(again, "养老规划指南");
        ViewPager pager = again.findViewById(R.id.viewpager);
        // Tab 1 lists the visits and tab 2 holds a WebView.
        pager.setCurrentItem(1);
        listed(again, "初次拜访");
        pager.setCurrentItem(2);
        Idle.until(() -> find(pager, WebView.class) != null);
        // The analysis page is loaded with the stored token and this customer's id in its query.
        assertTrue(shadowOf(find(pager, WebView.class)).getLastLoadedUrl().endsWith("analyze.html?token=" + com.blankj.utilcode.util.SPUtils.getInstance().getString("token") + "&cid=" + cid()));
        // a policy-check link opens its page a second later, and not once the user has left
        WebViewClient links = shadowOf(find(pager, WebView.class)).getWebViewClient();
        links.shouldOverrideUrlLoading(find(pager, WebView.class), "https://m.baodan360.example.com/check?id=1");
        // idleFor moves the main looper's clock ahead by one second, so the delayed start runs
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://m.baodan360.example.com/check?id=1", shadowOf(again).getNextStartedActivity().getStringExtra("url"));
        links.shouldOverrideUrlLoading(find(pager, WebView.class), "https://m.baodan360.example.com/check?id=2");
        Idle.untilAnswered(() -> true);
        // Tearing the screen down through the controller runs its pause, stop and destroy
        // callbacks, after which the pending start must not fire.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anUnknownCustomerGetsTheServersMessage() {
        Session.login(server, "13913000012");
        Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", "no-such-id")).setup();
        // An id the server does not know ends with the server's not-found toast.
        Idle.until(() -> "客户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCustomerWithNoSexAndNoPictureOpensItsDetail() {
        JsonObject broker = Session.login(server, "13913000018");
        // Rows.add writes a bare customer row with a blank img and no sex or birthday, and the
        // detail must still open on it.
        JsonObject plain = cn.com.renbeto.yijiabao.Rows.add(server, "customer", "brokerId", broker.get("brokerId").getAsString(),
                "name", "卫素", "mobile", "13913200018", "img", "");
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class,
                new Intent().putExtra("cid", plain.get("id").getAsString())).setup().get();
        // The family count reads 0 once loading is done, which tells the test the screen has bound
        // this customer.
        Idle.until(() -> "0".equals(((TextView) detail.findViewById(R.id.tv_jtcy_numer)).getText().toString()));
        assertEquals("卫素", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theCustomersInfoIsEdited() {
        CustomerDetail2Activity detail = detail("13913000013", "孙改");
        detail.findViewById(R.id.tv_title).performClick();
        // started returns the intent the parent started, so the child is built with the same
        // extras.
        CustomerInfoNewActivity info = Robolectric.buildActivity(CustomerInfoNewActivity.class,
                started(detail, CustomerInfoNewActivity.class)).setup().get();
        // The birthday set at creation must come back on the info screen.
        Idle.until(() -> "1985-03-04".equals(((TextView) info.findViewById(R.id.tv_birthday)).getText().toString()));
        info.findViewById(R.id.tv_edit_compelte).performClick();
        EditCustomer2Activity edit = Robolectric.buildActivity(EditCustomer2Activity.class,
                started(info, EditCustomer2Activity.class)).setup().get();
        EditText name = edit.findViewById(R.id.et_name);
        Idle.until(() -> "孙改".equals(name.getText().toString()));
        ((EditText) edit.findViewById(R.id.et_idcard)).setText("12345");
        edit.findViewById(R.id.tv_save).performClick();
        // A five-digit ID number is rejected with a toast, and nothing is saved.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) edit.findViewById(R.id.et_idcard)).setText("");
        // With the ID number blanked the save goes through, so an empty ID number is accepted
        // where a malformed one is not.
        name.setText("孙改名");
        ((EditText) edit.findViewById(R.id.et_height)).setText("175");
        edit.findViewById(R.id.tv_save).performClick();
        Idle.until(edit::isFinishing);
        JsonObject saved = server.store.get("customer", cid());
        assertEquals("孙改名", saved.get("name").getAsString());
        // The height typed as text is stored in a form that reads back as the number 175.
        assertEquals(175, saved.get("height").getAsInt());
    }

    @Test
    public void documentsBankAccountsAndAddressesAreAddedListedAndDeleted() {
        detail("13913000014", "周证");
        // The bank picker needs at least one bank, so one is seeded only when the shared store has
        // none. The first bank's name is what picking the first entry must show.
        if (server.store.list("bank", null).isEmpty()) {
            JsonObject bank = new JsonObject();
            bank.addProperty("name", "测试银行");
            bank.addProperty("code", "TB");
            server.store.add("bank", "bankId", bank);
        }
        String bankName = server.store.list("bank", null).get(0).get("name").getAsString();

        // The type extra selects which list the same screen shows: 0 for ID documents, 1 for bank
        // accounts and 2 for addresses, each added through its own screen.
        AddCardListAInfoctivity cards = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 0)).setup().get();
        cards.tvSave.performClick();
        AddCardInfoActivity card = Robolectric.buildActivity(AddCardInfoActivity.class, started(cards, AddCardInfoActivity.class)).setup().get();
        card.tvCardType.performClick();
        // Taking the first document type gives the ID card type, which the list must then show.
        pickFirst();
        card.etNumber.setText("110101198503040011");
        card.tvSave.performClick();
        Idle.until(card::isFinishing);
        // An intent for the same component matches the one the list started, so the list receives
        // RESULT_OK and reloads.
        shadowOf(cards).receiveResult(new Intent(cards, AddCardInfoActivity.class), Activity.RESULT_OK, null);
        Idle.until(() -> textView(cards.llList, "110101198503040011") != null);
        assertTrue(textView(cards.llList, "身份证") != null);

        AddCardListAInfoctivity banks = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 1)).setup().get();
        banks.tvSave.performClick();
        AddBankInfoActivity bank = Robolectric.buildActivity(AddBankInfoActivity.class, started(banks, AddBankInfoActivity.class)).setup().get();
        // The bank list loads after the screen opens, so tapping and picking repeat until the
        // picked name matches the first bank.
        Idle.until(() -> {
            bank.tvName.performClick();
            pickFirst();
            return bankName.equals(bank.tvName.getText().toString());
        });
        bank.tvSave.performClick();
        // Saving without a card number shows a toast and leaves the screen open.
        Idle.until(() -> "请输入银行卡号".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        bank.etBankNumber.setText("6222000011112222");
        bank.tvSave.performClick();
        Idle.until(bank::isFinishing);
        shadowOf(banks).receiveResult(new Intent(banks, AddBankInfoActivity.class), Activity.RESULT_OK, null);
        Idle.until(() -> textView(banks.llList, "6222000011112222") != null);
        assertTrue(textView(banks.llList, bankName) != null);

        AddCardListAInfoctivity addresses = Robolectric.buildActivity(AddCardListAInfoctivity.class, new Intent().putExtra("type", 2)).setup().get();
        addresses.tvSave.performClick();
        AddContactAddressActivity address = Robolectric.buildActivity(AddContactAddressActivity.class,
                started(addresses, AddContactAddressActivity.class)).setup().get();
        // The address fields are filled by position: region first, then street, then postal code.
        ViewGroup fields = address.findViewById(R.id.screen_fields);
        ((EditText) fields.getChildAt(0)).setText("北京市东城区");
        ((EditText) fields.getChildAt(1)).setText("长安街1号");
        ((EditText) fields.getChildAt(2)).setText("100000");
        address.findViewById(R.id.screen_submit).performClick();
        Idle.until(address::isFinishing);
        shadowOf(addresses).receiveResult(new Intent(addresses, AddContactAddressActivity.class), Activity.RESULT_OK, null);
        Idle.until(() -> textView(addresses.llList, "长安街1号") != null);

        ((View) textView(cards.llList, "110101198503040011").getParent()).findViewById(R.id.tv_edit).performClick();
        // The edit button in the document's row opens the same add screen on that document, and
        // its delete removes the document's cusCerti row.
        AddCardInfoActivity editCard = Robolectric.buildActivity(AddCardInfoActivity.class, started(cards, AddCardInfoActivity.class)).setup().get();
        editCard.tvDelete.performClick();
        Idle.until(editCard::isFinishing);
        // After the delete, no cusCerti rows remain for this customer.
        assertTrue(server.store.list("cusCerti", c -> c.get("cid").getAsString().equals(cid())).isEmpty());
    }

    @Test
    public void aCustomerIsTaggedWithPresetAndOwnTags() {
        CustomerDetail2Activity detail = detail("13913000015", "吴标");
        // The preset age tags are seeded only when the store has none in that group.
        if (server.store.find("laber", "groupName", "客户年龄") == null) {
            for (String age : new String[]{"30岁以下", "30-50岁"}) {
                JsonObject tag = new JsonObject();
                tag.addProperty("type", "1");
                tag.addProperty("groupName", "客户年龄");
                tag.addProperty("isSingle", "0");
                tag.addProperty("name", age);
                server.store.add("laber", "id", tag);
            }
        }
        detail.findViewById(R.id.tv_edit_tag).performClick();
        CustomerTagListActivity tags = Robolectric.buildActivity(CustomerTagListActivity.class,
                started(detail, CustomerTagListActivity.class)).setup().get();
        // Adding a tag opens an input dialog, and confirming it with an empty name is refused with
        // a toast.
        listed(tags, "+添加标签").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Idle.until(() -> "请输入标签名称".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("爱打球");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // The new tag appears in the list and is tapped to select it, together with one preset
        // tag.
        listed(tags, "爱打球").performClick();
        listed(tags, "30-50岁").performClick();
        tags.tvSave.performClick();
        Idle.until(tags::isFinishing);

        // The detail reloads its tags when the tag list's result comes back.
        shadowOf(detail).receiveResult(new Intent(detail, CustomerTagListActivity.class), Activity.RESULT_OK, null);
        Idle.until(() -> textView(detail.mFlowLayout, "爱打球") != null && textView(detail.mFlowLayout, "30-50岁") != null);

        // CustomerTagList2Activity lists both the broker's own tag and the preset one.
        Activity all = Robolectric.buildActivity(CustomerTagList2Activity.class).setup().get();
        Idle.until(() -> textView(all.getWindow().getDecorView(), "爱打球") != null && textView(all.getWindow().getDecorView(), "30-50岁") != null);
    }

    @Test
    public void familyMembersAreAddedToTheCustomer() {
        CustomerDetail2Activity detail = detail("13913000016", "郑家");
        detail.findViewById(R.id.rl_jtcy).performClick();
        FamilyMemberNewActivity family = Robolectric.buildActivity(FamilyMemberNewActivity.class,
                started(detail, FamilyMemberNewActivity.class)).setup().get();
        // The family list starts out with the customer's own entry.
        listed(family, "本人");
        family.findViewById(R.id.iv_add_fm).performClick();
        AddFamilyMember add = Robolectric.buildActivity(AddFamilyMember.class, started(family, AddFamilyMember.class)).setup().get();
        add.findViewById(R.id.tv_save).performClick();
        // Saving with no name shows a toast and stores nothing.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The spouse button makes the new member a spouse, which is stored as rate B.
        add.findViewById(R.id.tv_peiou).performClick();
        ((EditText) add.findViewById(R.id.et_name)).setText("郑妻");
        ((TextView) add.findViewById(R.id.tv_birthday)).setText("1987-07-08");
        add.findViewById(R.id.tv_save).performClick();
        Idle.until(add::isFinishing);
        JsonObject member = server.store.find("cusFamily", "name", "郑妻");
        assertEquals(cid(), member.get("cid").getAsString());
        assertEquals("B", member.get("rate").getAsString());

        // After the result, the list shows a spouse row, and a freshly opened detail counts one
        // family member.
        shadowOf(family).receiveResult(new Intent(family, AddFamilyMember.class), Activity.RESULT_OK, null);
        listed(family, "配偶");
        Activity again = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid())).setup().get();
        Idle.until(() -> "1".equals(((TextView) again.findViewById(R.id.tv_jtcy_numer)).getText().toString()));
    }

    @Test
    public void aSpouseWithNoSexOrBirthdayIsListedAndShownWithABlankBirthday() {
        CustomerDetail2Activity detail = detail("13913000019", "卫家");
        // This spouse row has only a name and a rate, with no sex or birthday.
        record("cusFamily", "name", "卫妻", "rate", "B");
        detail.findViewById(R.id.rl_jtcy).performClick();
        FamilyMemberNewActivity family = Robolectric.buildActivity(FamilyMemberNewActivity.class,
                started(detail, FamilyMemberNewActivity.class)).setup().get();
        // Tapping the row's member view fills in the name and leaves the birthday blank instead of
        // failing.
        listed(family, "配偶").findViewById(R.id.iv_meme).performClick();
        assertEquals("卫妻", ((TextView) family.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((TextView) family.findViewById(R.id.tv_birthday)).getText().toString());
    }

    @Test
    public void theCustomersPoliciesPlansAndRiskTestsAreListed() {
        CustomerDetail2Activity detail = detail("13913000017", "冯单");
        record("cusOrder", "prdName", "安心重疾险", "insCompay", "测试保险", "proposalCode", "P001", "state", "0");
        record("plan", "planName", "家庭保障计划", "insurerName", "测试保险", "url", "https://h5.example/plan/1");
        record("riskEval", "sex", "男", "isMarry", "已婚", "birthday", "1985-03-04", "url", "https://h5.example/risk/1");

        detail.findViewById(R.id.rl_bd).performClick();
        // A second order is added after the tap but before the list is built, so the list loads
        // both orders.
        record("cusOrder", "prdName", "安心意外险", "insCompay", "测试保险", "proposalCode", "P002", "state", "1");
        Activity orders = Robolectric.buildActivity(OrderListActivity.class, started(detail, OrderListActivity.class)).setup().get();
        listed(orders, "安心重疾险");
        // one row bound to the order in force (state 0), then reused for the one in state 1, which shows no state image
        RecyclerView rows = orders.findViewById(R.id.recycler);
        // A view holder of type 0 is bound to position 0 and then reused for position 1.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        assertEquals("安心意外险", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_state)).getDrawable());
        detail.findViewById(R.id.rl_jhs).performClick();
        Activity plans = Robolectric.buildActivity(PlanNewActivity.class, started(detail, PlanNewActivity.class)).setup().get();
        // Tapping a plan opens its url in NewWebViewActivity.
        listed(plans, "家庭保障计划").performClick();
        assertEquals("https://h5.example/plan/1", started(plans, cn.com.renbeto.yijiabao.ui.web.NewWebViewActivity.class).getStringExtra("url"));
        detail.findViewById(R.id.rl_fxcp).performClick();
        Activity risks = Robolectric.buildActivity(RishNewActivity.class, started(detail, RishNewActivity.class)).setup().get();
        // The risk-test row is found by its marital field and opens its url in H5Activity.
        listed(risks, "已婚").performClick();
        assertEquals("https://h5.example/risk/1", started(risks, cn.com.renbeto.yijiabao.ui.H5Activity.class).getStringExtra("url"));
    }
}
