/*
 * Looks up a listener-taking class by name at runtime and receives its callbacks through a dynamic
 * proxy. registerListener builds a proxy of the nested interface, backed by ConversionHandler, and
 * hands it to startConnection(Context, listener) by reflection. ConversionHandler forwards the
 * first argument of each onConversionData call to the ConversionCallback.
 */
package app.ads.mediation;

import android.content.Context;

import app.ads.manager.DeviceInfoHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

public class ConversionTracker {
    public static void registerListener(final Context context, final ConversionCallback callback) {
        try {
            // 通过反射注册转化数据回调
            Class<?> cls = Class.forName("f.n.a.b");
            lookupEmpty(0.3561974078397355, false, 0.22973359F);
            Class<?> inter = Class.forName("f.n.a.b$a");
            // The proxy uses the context's class loader and implements only the nested listener
            // interface.
            Object instance = Proxy.newProxyInstance(context.getClassLoader(), new Class[]{inter}, new ConversionHandler(callback));
            cls.getDeclaredMethod("startConnection", Context.class, inter).
                    invoke(cls, context, instance);
        } catch (Exception e) {
            // Any failure, such as the class or method not being found, reports one empty
            // JSONObject to the callback and returns early.
            callback.onData(new JSONObject());
            e.printStackTrace();
            return;
        }
        sendEmpty1(0.57384896F);
    }

    // 以下方法无实际作用，仅返回固定值

    public static int lookupEmpty(double value, boolean flag, float weight) {
        return 1731202185;
    }

    public static float sendEmpty1(float value) {
        return 0.77534944F;
    }

    public static class ConversionHandler implements InvocationHandler{
        public ConversionCallback listener;
        public ConversionHandler(ConversionCallback listener){
            sendEmpty2();
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every other method called on the proxy, or any call made with a blank name or a null
            // listener, just returns null.
            if (method != null && !DeviceInfoHelper.isBlank(method.getName()) && listener != null) {
                sendEmpty3();
                if ("onConversionData".equals(method.getName())) {
                    // The first argument is cast to JSONObject; any other type throws
                    // ClassCastException to whoever called the proxy.
                    final JSONObject json = (JSONObject) args[0];
                    listener.onData(json);
                }
            }
            sendEmpty3();
            return null;
        }

        public static double sendEmpty3() {
            return 0.1868295295417184;
        }

        public static int sendEmpty2() {
            return -1691790406;
        }
    }

    public interface ConversionCallback {
        void onData(JSONObject json);
    }
}
