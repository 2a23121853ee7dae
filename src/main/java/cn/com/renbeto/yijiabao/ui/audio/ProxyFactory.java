package cn.com.renbeto.yijiabao.ui.audio;

import com.blankj.utilcode.util.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class ProxyFactory {

    /**
     * Returns a proxy over all of target's interfaces that forwards each call. Except for the
     * frequent onBufferingUpdate and onProgress, the method name and args go to LogUtils.e first. Cast
     * the result only to an interface.
     */
    public static <T> T  createLoggingProxy(final T target) {

        return (T) Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                target.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if(!"onBufferingUpdate".equals(method.getName())&&!"onProgress".equals(method.getName())){
                            LogUtils.e(new Object[]{"method name:" + method.getName() + "--args:" + Arrays.toString(args)});
                        }
                        return method.invoke(target, args);
                    }
                });
    }

    /**
     * Forwards every call to target unchanged. The proxy implements only target's interfaces, not
     * its class.
     */
    public static <T> T createTimingProxy(final T target) {

        return (T) Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(),
                target.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        long start = System.currentTimeMillis();
                        Object result = method.invoke(target, args);
                        long end = System.currentTimeMillis();
                        return result;
                    }
                });
    }
}
