/*
 * Builds the tools screen from two type 2 icon groups stored on the shared server and checks where
 * each icon's click leads. Four codes open fixed screens, and an icon with a PDF link opens the
 * remote PDF viewer with that link. The group named 产品 is looked up in the product grid, not the
 * first grid. next() takes each started intent in turn, so each click is checked before the next
 * one.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static cn.com.renbeto.yijiabao.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tools grid (Exhibition): its icons open the friends circle, study, compare, plan books or a PDF. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        Idle.forgetTabs();
    }

    @After
    public void finishPendingWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each icon is {name, code, link}; its image URL comes from the code, e.g. code pyq gives the
     * server base URL followed by img/pyq.png.
     */
    private void addGroup(String name, String[][] icons) {
        JsonArray list = new JsonArray();
        for (String[] icon : icons) {
            JsonObject i = new JsonObject();
            i.addProperty("name", icon[0]);
            i.addProperty("code", icon[1]);
            i.addProperty("link", icon[2]);
            i.addProperty("icon", server.baseUrl() + "img/" + icon[1] + ".png");
            list.add(i);
        }
        JsonObject g = new JsonObject();
        // Type 2 is what this test stores for the tools screen, whereas Discover's groups use type
        // 1.
        g.addProperty("type", "2");
        g.addProperty("groupName", name);
        g.add("groupIcons", list);
        server.store.add("iconGroup", "id", g);
    }

    @Test
    public void toolIconsOpenTheirScreens() {
        Session.login(server, "13915000011");
        addGroup("展业", new String[][]{{"朋友圈", "pyq", ""}, {"资讯", "zx", ""}, {"对比", "db", ""}, {"计划书", "jhs", ""},
                {"Manual", "manual", "https://example.com/manual.pdf"}});
        addGroup("产品", new String[][]{{"Brochure", "brochure", "https://example.com/brochure.pdf"}});
        ExhibitionActivity tools = Robolectric.buildActivity(ExhibitionActivity.class).setup().get();
        RecyclerView grid = tools.findViewById(R.id.recyclerview_exhibition);
        // names and screens are parallel: the icon at names[i] must open screens[i].
        String[] names = {"朋友圈", "资讯", "对比", "计划书"};
        Class<?>[] screens = {FriendsActivity.class, StudyActivity.class, InsuranceComparedActivity.class, PlanListActivity.class};
        for (int i = 0; i < names.length; i++) {
            // Clicks the grid item whose description reads names[i] and reads the intent it
            // started before moving on.
            clickRow(grid, R.id.tv_desc, names[i], 0);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        clickRow(grid, R.id.tv_desc, "Manual", 0);
        Intent pdf = next();
        assertEquals(RemotePDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://example.com/manual.pdf", pdf.getStringExtra("pdfURL"));
        // The second group's icon is searched in the product grid.
        clickRow(tools.findViewById(R.id.recyclerview_product), R.id.tv_desc, "Brochure", 0);
        assertEquals("https://example.com/brochure.pdf", next().getStringExtra("pdfURL"));
    }
}
