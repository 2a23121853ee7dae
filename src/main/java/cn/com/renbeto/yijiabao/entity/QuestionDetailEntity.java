/*
 * Holds an int code, a msg string and one result object rather than a list. That result has two
 * share strings, an int total and a list of AnswersBean. Each answer holds content, time and
 * answerer fields plus int flags and counters. The class only stores values; nothing here
 * recomputes total or any counter.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class QuestionDetailEntity {

    private int code;
    private String msg;
    /**
     * A single object, null until setResult is called, so callers must check it before reading
     * answers.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String answerShare;
        private String problemShare;
        /**
         * total is stored separately from the answers list. A list of 10 answers can sit beside a
         * total of 30, so paging or labels should not assume they match.
         */
        private int total;
        /**
         * May be null or empty; iterate only after a null check.
         */
        private List<AnswersBean> answers;

        public String getAnswerShare() {
            return answerShare;
        }

        public String getProblemShare() {
            return problemShare;
        }

        public int getTotal() {
            return total;
        }

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswerShare(String answerShare) {
            this.answerShare = answerShare;
        }

        public void setProblemShare(String problemShare) {
            this.problemShare = problemShare;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        /**
         * One answer: text and time, answerer details, and int flags and counters.
         */
        public static class AnswersBean {

            private String anContent;
            private String anTime;
            /**
             * anerId and anerRole are typed Object, so their runtime type depends on what was set.
             * Callers need an instanceof check before casting.
             */
            private Object anerId;
            private String anerImg;
            private String anerName;
            private Object anerRole;
            /**
             * dataSource is a plain int whose values are not defined in this class.
             */
            private int dataSource;
            private int id;
            /**
             * isBest, isDel and isLike are ints defaulting to 0, not booleans. Any int can be
             * stored, so checks should compare exact values.
             */
            private int isBest;
            private int isDel;
            private int isLike;
            /**
             * The getters getLCount and getSCount give JavaBeans property names LCount and SCount,
             * which differ from the field names lCount and sCount.
             */
            private int lCount;
            private int pmId;
            private int sCount;

            public String getAnContent() {
                return anContent;
            }

            public String getAnTime() {
                return anTime;
            }

            public Object getAnerId() {
                return anerId;
            }

            public String getAnerImg() {
                return anerImg;
            }

            public String getAnerName() {
                return anerName;
            }

            public Object getAnerRole() {
                return anerRole;
            }

            public int getDataSource() {
                return dataSource;
            }

            public int getId() {
                return id;
            }

            public int getIsBest() {
                return isBest;
            }

            public int getIsDel() {
                return isDel;
            }

            public int getIsLike() {
                return isLike;
            }

            public int getLCount() {
                return lCount;
            }

            public int getPmId() {
                return pmId;
            }

            public int getSCount() {
                return sCount;
            }

            public void setAnContent(String anContent) {
                this.anContent = anContent;
            }

            public void setAnTime(String anTime) {
                this.anTime = anTime;
            }

            public void setAnerId(Object anerId) {
                this.anerId = anerId;
            }

            public void setAnerImg(String anerImg) {
                this.anerImg = anerImg;
            }

            public void setAnerName(String anerName) {
                this.anerName = anerName;
            }

            public void setAnerRole(Object anerRole) {
                this.anerRole = anerRole;
            }

            public void setDataSource(int dataSource) {
                this.dataSource = dataSource;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsBest(int isBest) {
                this.isBest = isBest;
            }

            public void setIsDel(int isDel) {
                this.isDel = isDel;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public void setLCount(int lCount) {
                this.lCount = lCount;
            }

            public void setPmId(int pmId) {
                this.pmId = pmId;
            }

            public void setSCount(int sCount) {
                this.sCount = sCount;
            }
        }
    }
}
