/*
 * Carries two lists under one result object: the cards already on the customer's record and the
 * banks offered for a new card. Nothing here links the two lists; a card's bankCode and a bank's
 * code are separate strings, and either list reads null when unset.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/** A customer's bank cards, and the banks that can be chosen for a new one. */
public class BankTypeInfoEntity {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private List<CusBankListBean> cusBankList;
        private List<BankListBean> bankList;

        public List<CusBankListBean> getCusBankList() { return cusBankList; }
        public List<BankListBean> getBankList() { return bankList; }

        public static class CusBankListBean {
            /**
             * Numeric card id that reads 0 when unset, while bankAccount beside it is kept as a
             * string.
             */
            private int id;
            private String bankAccount;
            private String bankCode;
            private String bankName;

            public int getId() { return id; }
            public String getBankAccount() { return bankAccount; }
            public String getBankCode() { return bankCode; }
            public String getBankName() { return bankName; }
        }

        public static class BankListBean {
            private String name;
            private String code;

            public String getName() { return name; }
            public String getCode() { return code; }
        }
    }
}
