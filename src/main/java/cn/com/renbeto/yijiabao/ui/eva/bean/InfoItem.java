/*
 * Holds one label and value pair for display, plus a showLine flag.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

/** One title and content line of a planner's profile. */
public class InfoItem {
    private String title;
    private String content;
    private boolean showLine;

    public InfoItem(String title, String content, boolean showLine) { this.title = title; this.content = content; this.showLine = showLine; }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public boolean isShowLine() { return showLine; }
    /**
     * showLine is the only field that can change after construction; title and content are fixed.
     */
    public void setShowLine(boolean showLine) { this.showLine = showLine; }
}
