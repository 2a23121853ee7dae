/*
 * A StringTransform that returns its input unchanged, including null.
 */
package cn.com.renbeto.yijiabao.transform;

public class IdentityStringTransform implements StringTransform {
    @Override
    public String transform(String original) {
        return original;
    }
}
