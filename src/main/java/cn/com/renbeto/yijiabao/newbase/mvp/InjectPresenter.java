/*
 * Marker annotation for fields, kept at runtime so that reflection can read it.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface InjectPresenter {
}
