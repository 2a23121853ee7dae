/*
 * Plain holder of a message, a name and an integer code, with STATUS_OK and STATUS_ERROR as named
 * code values. setCode accepts any int.
 */
package cn.com.renbeto.yijiabao.ui.im;

public class StatusHolder {
    public static final int STATUS_OK = 500;
    public static final int STATUS_ERROR = 501;

    private String message;
    private String name;
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }
}
