/*
 * Carries a result code, a message, a total and a list of story items, each item a flat set of
 * strings, ints and loosely typed Object fields. Callers read the top-level fields first and then
 * walk the list; nothing here validates the values or links them to each other.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class StorySearchEntity {
    private int code;
    private String msg;
    /**
     * Stored as given and never compared with the list, so it can differ from result.size(), for
     * example a total of 50 while the list holds 10 items.
     */
    private int total;
    /**
     * Null until setResult is called; an empty list and a missing list are different states that
     * callers must handle separately.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller also change
     * this object.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String subtitle;
        private String author;
        private String imageUrl;
        /**
         * Typed as Object, so any value may be stored; callers need an instanceof check or a cast
         * before use, and the same holds for createTime, refId and parentId.
         */
        private Object intro;
        private String contentId;
        private String brokerId;
        private String authorImage;
        /**
         * Counts default to zero when never set, which cannot be told apart from a real zero.
         */
        private int browseNum;
        private int shareNum;
        private Object createTime;
        /**
         * Int flags rather than booleans; the class puts no limit on their values, so anything
         * beyond 0 and 1 is kept as is.
         */
        private int isRecommend;
        private int isSystem;
        private Object refId;
        private Object parentId;
        private int typeId;

        public String getAuthor() {
            return author;
        }

        public String getAuthorImage() {
            return authorImage;
        }

        public String getBrokerId() {
            return brokerId;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public String getContentId() {
            return contentId;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Object getIntro() {
            return intro;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public int getIsSystem() {
            return isSystem;
        }

        public Object getParentId() {
            return parentId;
        }

        public Object getRefId() {
            return refId;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorImage(String authorImage) {
            this.authorImage = authorImage;
        }

        public void setBrokerId(String brokerId) {
            this.brokerId = brokerId;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntro(Object intro) {
            this.intro = intro;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setIsSystem(int isSystem) {
            this.isSystem = isSystem;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public void setRefId(Object refId) {
            this.refId = refId;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
