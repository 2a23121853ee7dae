/*
 * Plain holder for a message string and an integer sign, which stay null and 0 until their setters
 * are called.
 */
package cn.com.renbeto.yijiabao.entity.home;

public class Infos {
    private String message;
    private int sign;

    public String getMessage() {
        return message;
    }

    public int getSign() {
        return sign;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
