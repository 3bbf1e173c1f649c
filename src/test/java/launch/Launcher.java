/*
 * Runs one scripted session against the app, with every step on the test thread. It sets up the
 * device and the local backend before building the activity. Each click and call is then followed
 * by a fixed pump of the main looper, so that posted work can run before the next step. The output
 * is read back from Robolectric's log shadow and from the message list that Host.sent also reads.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * The start (README): Robolectric hosts the app. UnityApplication comes from the manifest; the
 * launcher activity (or -Dlaunch.activity) starts; the views named in -Dlaunch.click are clicked;
 * the game-facing methods in -Dlaunch.call ("Name(arg,arg);Name()") are called as the game engine
 * calls them; then the log, the messages sent to the game and the shown view tree are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // Device state is set before the activity is built, so the app finds the sticky
        // connectivity broadcast and ANDROID_ID when it starts.
        Host.device();
        // The backend is started first so that requests made during setup() find it listening on
        // the manifest's port.
        Host.backend();
        String name = System.getProperty("launch.activity", "com.unity3d.player.UnityPlayerActivity");
        // The wait is in wall-clock milliseconds and applies after setup and after every click and
        // call.
        long wait = Long.parseLong(System.getProperty("launch.wait", "3000"));
        // An unknown class name throws ClassNotFoundException, and a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        // The condition is never true, so pump always spends the whole wait idling the looper in
        // 50 ms steps.
        Host.pump(wait, () -> false);
        // An unset property splits to a single empty string, which the trim check skips; "a, b"
        // gives "a" and "b".
        for (String id : System.getProperty("launch.click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                int resId = activity.getResources().getIdentifier(id.trim(), "id", activity.getPackageName());
                View view = activity.findViewById(resId);
                // The printed id is the untrimmed one.
                System.out.println("click " + id + (view != null && view.performClick() ? "" : " (no such view)"));
                Host.pump(wait, () -> false);
            }
        }
        // "Foo(1,2);Bar()" gives two calls, but a semicolon inside an argument would also split
        // it.
        for (String call : System.getProperty("launch.call", "").split(";")) {
            if (!call.trim().isEmpty()) {
                // A void method returns null from invoke, so it prints "-> null".
                System.out.println("call " + call.trim() + " -> " + call(activity, call.trim()));
                Host.pump(wait, () -> false);
            }
        }
        System.out.println("== log ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
        }
        System.out.println("== sent to the game ==");
        // This locks the list on the same monitor that Host.sent uses.
        synchronized (UnityPlayer.sentMessages) {
            UnityPlayer.sentMessages.forEach(System.out::println);
        }
        System.out.println("== screen: " + activity.getClass().getName() + " ==");
        StringBuilder tree = new StringBuilder();
        // The decor view is the window's root, so the tree includes the framework's views around
        // the activity's content.
        Host.printTree(activity.getWindow().getDecorView(), "", tree);
        System.out.print(tree);
        // This is reached only if no earlier step threw.
        Host.stopBackend();
    }

    /** Calls the public method of that name and argument count, converting each argument. */
    static Object call(Activity activity, String call) throws Exception {
        int open = call.indexOf('(');
        String name = open < 0 ? call : call.substring(0, open);
        // "Foo" without parentheses gives no arguments. A "(" without a closing ")" makes
        // lastIndexOf return -1, and substring then throws.
        String inner = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
        for (Method method : activity.getClass().getMethods()) {
            int count = method.getParameterCount();
            // The last argument keeps its commas, so a JSON argument goes in whole.
            String[] args = inner.isEmpty() ? new String[0] : inner.split(",", count);
            // getMethods also lists inherited public methods. The first one matching both name and
            // count wins, even among overloads with the same count.
            if (method.getName().equals(name) && count == args.length) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(types[i], args[i].trim());
                }
                // An exception from the called method arrives wrapped in
                // InvocationTargetException.
                return method.invoke(activity, values);
            }
        }
        throw new NoSuchMethodException(name + "(" + inner + ")");
    }

    /**
     * Only primitive numbers, boolean and long[] are converted; every other parameter type
     * receives the raw string.
     */
    static Object convert(Class<?> type, String value) {
        if (type == int.class) return Integer.parseInt(value);
        if (type == long.class) return Long.parseLong(value);
        if (type == float.class) return Float.parseFloat(value);
        if (type == double.class) return Double.parseDouble(value);
        // Anything other than "true", ignoring case, gives false.
        if (type == boolean.class) return Boolean.parseBoolean(value);
        if (type == long[].class) {
            // Elements are separated by spaces because commas already separate arguments. "1 2 3"
            // gives {1, 2, 3}, and an empty value gives an empty array.
            String[] parts = value.isEmpty() ? new String[0] : value.split(" ");
            long[] longs = new long[parts.length];
            for (int i = 0; i < parts.length; i++) longs[i] = Long.parseLong(parts[i]);
            return longs;
        }
        return value;
    }
}
