/*
 * Holds a question reply: a status code and message, then the question's display mode, text, view
 * count and price, and the planners' answers.
 */
package cn.com.renbeto.yijiabao.ui.eva.bean;

import java.util.List;

/** A question with its answers; foldState "1" folded, "2" open. */
public class AnswerResponse {
    private int code;
    private String msg;
    private AnswerData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public AnswerData getData() { return data; }

    public static class AnswerData {
        private String displayMode;
        private String questionDetail;
        private int watchCount;
        /**
         * The price is kept as text, not as a number.
         */
        private String price;
        private List<AnswerItem> answerList;

        public String getDisplayMode() { return displayMode; }
        public String getQuestionDetail() { return questionDetail; }
        public int getWatchCount() { return watchCount; }
        public String getPrice() { return price; }
        public List<AnswerItem> getAnswerList() { return answerList; }
    }

    /**
     * One planner's answer, with the planner's avatar, name, company and post, the answer text and
     * an evaluation.
     */
    public static class AnswerItem {
        private String headImg;
        private String plannerName;
        private String plannerCompany;
        private String plannerPost;
        private String answerContent;
        private String evaluation;
        private String foldState;

        public String getHeadImg() { return headImg; }
        public String getPlannerName() { return plannerName; }
        public String getPlannerCompany() { return plannerCompany; }
        public String getPlannerPost() { return plannerPost; }
        public String getAnswerContent() { return answerContent; }
        public String getEvaluation() { return evaluation; }
        public String getFoldState() { return foldState; }
        /**
         * foldState is the only field with a setter, so a list can switch an answer between folded
         * and open in place and then redraw it.
         */
        public void setFoldState(String foldState) { this.foldState = foldState; }
    }
}
