/*
 * Robolectric tests of the screen that downloads and pages a remote PDF, both run against the
 * shared test API server. The first test stores a generated three-page PDF on the server and lists
 * it as a Discover icon. It then clicks that icon from the Discover grid and checks that the
 * started screen shows the title and pages all three pages. The second test starts the screen by
 * hand with a link the server has no file for and expects the load-error toast. The pdf helper
 * builds the file body in memory.
 */
package cn.com.renbeto.yijiabao.ui;

import static cn.com.renbeto.yijiabao.Screens.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;
import cn.com.renbeto.yijiabao.Idle;
import cn.com.renbeto.yijiabao.R;
import cn.com.renbeto.yijiabao.Session;
import cn.com.renbeto.yijiabao.fragment.MainTabsFragment;


import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Read a PDF: a Discover link that is not a web page opens RemotePDFActivity, which downloads and pages the file. */
@RunWith(RobolectricTestRunner.class)
public class RemotePdfTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before each test, so every test uses the same server handle.
        server = ApiServer.shared();
    }

    /** A PDF of the given number of empty pages, with its cross-reference table. */
    static byte[] pdf(int pages) {
        // Catalog and page tree take objects 1 and 2, so pages start at object 3: for 3 pages kids
        // is "3 0 R 4 0 R 5 0 R ".
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(3 + i).append(" 0 R ");
        // Index i holds PDF object i + 1, so the array has pages + 2 entries.
        String[] objects = new String[2 + pages];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>";
        for (int i = 0; i < pages; i++) objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        // The table counts one more entry than there are objects because entry 0 is the free-list
        // head: for 3 pages the header reads "0 6".
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // The offset is taken before the object is appended, so it points at the object's "N 0
            // obj" line; after the 9-character header, object 1 sits at 0000000009.
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // The table's own offset, written after startxref so a reader can find it.
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        // US-ASCII gives one byte per character, which keeps the character counts used as offsets
        // equal to byte offsets.
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void aDiscoverDocumentLinkOpensThePdfPagedFromTheServer() {
        String link = server.putFile("files/guide22.pdf", pdf(3));
        DiscoverTest.storeDiscoverIcon(server, "zl22", "展业手册", link);
        Session.login(server, "13922000003");
        MainTabsFragment.selectTab(MainTabsFragment.tabFourTag);
        RecyclerView grid = MainTabsFragment.findFragment.getView().findViewById(R.id.recyclerview);
        // The grid fills from the server, so the click waits until the adapter has items; clickRow
        // finds the row whose tv_desc matches the title.
        Idle.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        clickRow(grid, R.id.tv_desc, "展业手册", 0);
        Intent intent = shadowOf(MainTabsFragment.findFragment.getActivity()).getNextStartedActivity();
        assertEquals(RemotePDFActivity.class.getName(), intent.getComponent().getClassName());

        // The captured intent carries the link and name, so the screen loads the stored file.
        RemotePDFActivity screen = Robolectric.buildActivity(RemotePDFActivity.class, intent).setup().get();
        assertEquals("展业手册", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // A hidden progress bar marks the download as finished; the count of 3 matches pdf(3).
        Idle.until(() -> screen.findViewById(R.id.pb_bar).getVisibility() == View.GONE);
        ViewPager pager = screen.findViewById(R.id.pdfViewPager);
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void aMissingDocumentShowsTheLoadError() {
        // The pdfURL and name extras are the ones the click path supplies, and no file is stored
        // at this path.
        Intent intent = new Intent().setClassName("cn.com.renbeto.yijiabao", RemotePDFActivity.class.getName())
                .putExtra("pdfURL", server.baseUrl() + "files/none22.pdf").putExtra("name", "缺失");
        RemotePDFActivity screen = Robolectric.buildActivity(RemotePDFActivity.class, intent).setup().get();
        Idle.until(() -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar must be hidden on failure as well.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_bar).getVisibility());
    }
}
