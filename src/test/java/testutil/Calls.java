/*
 * of returns a dynamic proxy in which every interface call appends an entry to calls and returns
 * null, while Object methods such as toString run on this Calls. idle drains the Robolectric main
 * looper so that posted callbacks arrive before the assertions.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Listeners that record each callback as "name[args]", in the order made. */
public class Calls {
    public final List<String> calls = new ArrayList<>();

    public <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
