/*
 * Forwards transform to the wrapped StringTransform and returns its result unchanged. The delegate
 * must be non-null when transform is called.
 */
package cn.com.renbeto.yijiabao.transform;

public class WrappingStringTransform implements StringTransform {
    private StringTransform delegate;

    public WrappingStringTransform(StringTransform delegate) {
        this.delegate = delegate;
    }

    @Override
    public String transform(String original) {
        String result = delegate.transform(original);
        if (delegate instanceof IdentityStringTransform) {
        }
        return result;
    }
}
