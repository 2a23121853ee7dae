/*
 * Runtime annotation on a class that lists presenter classes in presenter(), which is empty by
 * default.
 */
package cn.com.renbeto.yijiabao.newbase.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Presenter {
    Class<?>[] presenter() default {};
}
