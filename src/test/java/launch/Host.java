package launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** The host's part for the start and the tests: the local backend and the main looper's pump. */
public final class Host {
    private static LocalBackend backend;

    /**
     * The device's part: a real device has an ANDROID_ID, and answers it from Settings.System too
     * (the key moved to Secure); Robolectric's starts without one. A device also keeps the
     * connectivity broadcast sticky, so a receiver hears the current state when it registers.
     */
    public static void device() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        android.content.ContentResolver resolver = app.getContentResolver();
        android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "5a1c0d3e9b7f4a21");
        android.provider.Settings.System.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "5a1c0d3e9b7f4a21");
    }

    public static synchronized LocalBackend backend() {
        if (backend == null) {
            try {
                backend = new LocalBackend().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** The backend answering the shipped ad config with another turn (only tests hand it one). */
    public static void backendWithTurn(int turn) throws java.io.IOException {
        LocalBackend backend = backend();
        com.google.gson.JsonObject config = com.google.gson.JsonParser.parseString(
                new String(java.nio.file.Files.readAllBytes(backend.configFile), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        config.getAsJsonObject("model").addProperty("turn", turn);
        backend.configFile = java.nio.file.Files.createTempFile("ad_config", ".json");
        java.nio.file.Files.write(backend.configFile, config.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static synchronized void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** The app of the manifest with its ad config fetched from the backend. */
    public static boolean appWithConfig() {
        device();
        backend();
        return pump(10_000, () -> app.ads.init.AdInitManager.getInstance().getAdConfig() != null);
    }

    /** The launcher screen started through the manifest, pumped until the game got its login. */
    public static com.unity3d.player.UnityPlayerActivity startGame() {
        device();
        backend();
        com.unity3d.player.UnityPlayer.sentMessages.clear();
        com.unity3d.player.UnityPlayerActivity activity =
                org.robolectric.Robolectric.buildActivity(com.unity3d.player.UnityPlayerActivity.class).setup().get();
        pump(10_000, () -> sent("OnLogin") != null);
        return activity;
    }

    /** The last message of that method sent to the game, or null. */
    public static String sent(String method) {
        synchronized (com.unity3d.player.UnityPlayer.sentMessages) {
            for (int i = com.unity3d.player.UnityPlayer.sentMessages.size() - 1; i >= 0; i--) {
                String line = com.unity3d.player.UnityPlayer.sentMessages.get(i);
                if (line.startsWith("SDKManager." + method + "(")) {
                    return line.substring(line.indexOf('(') + 1, line.length() - 1);
                }
            }
        }
        return null;
    }

    /** Runs the main looper (its clock with it) until the condition holds or the time is up. */
    public static boolean pump(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    public static void printTree(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
