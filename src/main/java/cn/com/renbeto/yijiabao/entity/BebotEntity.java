/*
 * Envelope of a status code, a message and a single nested result that pairs a token string with
 * an integer broker id. Unlike the other envelopes in this package, its code field is named
 * status.
 */
package cn.com.renbeto.yijiabao.entity;

public class BebotEntity  {

    private int status;
    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResultBean {

        private String token;
        /**
         * The field and its accessors both keep the underscore in broker_id.
         */
        private int broker_id;

        public int getBroker_id() {
            return broker_id;
        }

        public String getToken() {
            return token;
        }

        public void setBroker_id(int broker_id) {
            this.broker_id = broker_id;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
