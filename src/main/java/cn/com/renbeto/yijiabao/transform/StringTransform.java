package cn.com.renbeto.yijiabao.transform;

/**
 * A single-method string mapping, implemented by the identity and wrapping classes.
 */
public interface StringTransform {
    /**
     * Transforms the string.
     *
     * @param original the string before transformation.
     * @return the string, after transformation.
     */
    String transform(String original);
}
