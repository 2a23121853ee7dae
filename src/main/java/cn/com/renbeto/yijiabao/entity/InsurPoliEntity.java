/*
 * Models a response holding a code, a message and a list of ResultBean records. Each record is a
 * mutable holder with getter and setter pairs and no logic of its own. The outer getResult hands
 * back the stored list itself, which stays null until setResult is called.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class InsurPoliEntity {

    private int code;
    private String msg;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * ResultBean is static nested, so rows can be built without an outer InsurPoliEntity instance.
     */
    public static class ResultBean {

        private String applicantTel;
        private String applyDate;
        private String entName;
        private int id;
        /**
         * insureAmt is a double, unlike the String amount fields of the other detail records, so
         * it can be used in arithmetic directly. It carries binary floating-point rounding,
         * though: for example, 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double insureAmt;
        private String link;
        /**
         * linkFlag is an int here and reads 0 when unset, while InsurDetailEntity.ResultBean keeps
         * its linkFlag as a String.
         */
        private int linkFlag;
        private String name;
        private String phCertiName;
        private String policyCode;
        private String prodName;
        private String proposalCode;
        /**
         * link, url and removeUrl are plain Strings. Nothing here checks that they are
         * well-formed, and each is null until set.
         */
        private String removeUrl;
        /**
         * id and state are ints that default to 0, so an unset value looks the same as an explicit
         * 0.
         */
        private int state;
        private String url;

        public String getApplicantTel() {
            return applicantTel;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public String getEntName() {
            return entName;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the primitive value, so an unset amount reads 0.0 rather than null.
         */
        public double getInsureAmt() {
            return insureAmt;
        }

        public String getLink() {
            return link;
        }

        public int getLinkFlag() {
            return linkFlag;
        }

        public String getName() {
            return name;
        }

        public String getPhCertiName() {
            return phCertiName;
        }

        public String getPolicyCode() {
            return policyCode;
        }

        public String getProdName() {
            return prodName;
        }

        public String getProposalCode() {
            return proposalCode;
        }

        public String getRemoveUrl() {
            return removeUrl;
        }

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public void setApplicantTel(String applicantTel) {
            this.applicantTel = applicantTel;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInsureAmt(double insureAmt) {
            this.insureAmt = insureAmt;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkFlag(int linkFlag) {
            this.linkFlag = linkFlag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhCertiName(String phCertiName) {
            this.phCertiName = phCertiName;
        }

        public void setPolicyCode(String policyCode) {
            this.policyCode = policyCode;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public void setProposalCode(String proposalCode) {
            this.proposalCode = proposalCode;
        }

        public void setRemoveUrl(String removeUrl) {
            this.removeUrl = removeUrl;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
