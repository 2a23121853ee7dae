package cn.com.renbeto.yijiabao.widget.contact;

/**
 * A row of an {@link IndexableLayout}: the text its index letter is taken from, and where the
 * layout hands back that text's pinyin.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
