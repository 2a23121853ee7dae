package cn.com.renbeto.yijiabao.newbase.presenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * newbase.mvp.BasePresenter for presenters typed on newbase.EditView / DetailView. The screens
 * implement DataView.EditView / DetailView, the same methods under the nested names, so a view
 * that is not of the declared type is reached through a proxy that calls its same-named methods.
 */
public class BasePresenter<V> extends cn.com.renbeto.yijiabao.newbase.mvp.BasePresenter<V> {

    @Override
    @SuppressWarnings("unchecked")
    protected V getView() {
        final Object view = super.getView();
        Type t = getClass().getGenericSuperclass();
        if (view == null || !(t instanceof ParameterizedType)) return (V) view;
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
        if (!(arg instanceof Class) || ((Class<?>) arg).isInstance(view)) return (V) view;
        Class<?> type = (Class<?>) arg;
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            try {
                return view.getClass().getMethod(m.getName(), m.getParameterTypes()).invoke(view, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
