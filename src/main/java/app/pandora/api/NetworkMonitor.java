/*
 * Registers a connectivity broadcast receiver per context and tells its listener whether the
 * network is connected.
 */
package app.pandora.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    /**
     * At most one receiver per context, keyed by the context itself, so a second register for the
     * same context replaces the first instead of stacking.
     */
    private final Map<Context, BroadcastReceiver> receivers = new HashMap<>();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void register(Context context, final NetStateListener listener) {
        // Removing the old receiver first keeps the map and the system's registrations in step;
        // without it the old receiver would stay registered but no longer be reachable for
        // removal.
        unregister(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (listener != null) {
                    // The state is read from the receiving context on each broadcast, not from the
                    // intent's extras, and a null listener makes the receiver do nothing.
                    listener.netContent(isConnected(c));
                }
            }
        };
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            // Only a context registered here is unregistered with the system; an unknown context
            // is ignored.
            context.unregisterReceiver(receiver);
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service and no active network both count as disconnected.
        return info != null && info.isConnected();
    }
}
