/*
 * Plain holder for four string fields describing one order entry: broker code, broker image,
 * message and proposal code.
 */
package cn.com.renbeto.yijiabao.entity.home;

public class Orders {
    private String brokerCode;
    private String brokerImg;
    private String message;
    private String proposalCode;

    /**
     * Like every getter in this class, returns the field as stored, so a value that was never set
     * comes back null and not as an empty string.
     */
    public String getBrokerCode() {
        return brokerCode;
    }

    public String getBrokerImg() {
        return brokerImg;
    }

    public String getMessage() {
        return message;
    }

    public String getProposalCode() {
        return proposalCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public void setBrokerImg(String brokerImg) {
        this.brokerImg = brokerImg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProposalCode(String proposalCode) {
        this.proposalCode = proposalCode;
    }
}
