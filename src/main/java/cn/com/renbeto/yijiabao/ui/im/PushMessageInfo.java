/*
 * Plain bean that fastjson fills from JSON. ConversationActivity parses a sent message's encoded
 * content into it and uses targetId as the reported label. The nested PushExtras holds title,
 * content and url, and the getters and setters let the parser map keys of the same names.
 */
package cn.com.renbeto.yijiabao.ui.im;

public class PushMessageInfo {
    private String targetId;
    private PushExtras extras;

    public String getTargetId() {
        return targetId;
    }

    public PushExtras getExtras() {
        return extras;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setExtras(PushExtras extras) {
        this.extras = extras;
    }

    public static class PushExtras {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
