/*
 * Shares one connectivity broadcast receiver among screens. register adds a listener under its
 * owner and, for the first listener, registers the receiver with the application context;
 * unregister removes it and unregisters the receiver once no listener is left. On each
 * connectivity broadcast the receiver reads the active network and calls one method on every
 * listener. When a connected Wi-Fi network is active, it calls none.
 */
package com.bl.zkbd.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bl.zkbd.BLApplication;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells the registered listeners, each kept under its owner (a screen), when the network changes
 * to mobile, is lost, or is of an unknown kind.
 */
public class NetworkStateManager {
    private static final NetworkStateManager INSTANCE = new NetworkStateManager();
    /**
     * Keyed by owner, so registering the same owner again replaces its listener; LinkedHashMap
     * keeps the callbacks in registration order.
     */
    private final Map<Object, NetworkListener> listeners = new LinkedHashMap<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Iterates over a copy, so a listener may unregister during its own callback without a
            // ConcurrentModificationException.
            for (NetworkListener listener : listeners.values().toArray(new NetworkListener[0])) {
                if (info == null || !info.isConnected()) {
                    listener.onNetworkDisconnected();
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    listener.onMobileNetwork();
                } else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
                    listener.onNetworkUnknown();
                }
            }
        }
    };

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    public void register(Object owner, NetworkListener listener) {
        // Checked before put, so the receiver is registered once, when the map goes from empty to
        // one entry.
        if (listeners.isEmpty()) {
            BLApplication.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        listeners.put(owner, listener);
    }

    public void unregister(Object owner) {
        // An unknown owner removes nothing and leaves the receiver registered.
        if (listeners.remove(owner) != null && listeners.isEmpty()) {
            BLApplication.getContext().unregisterReceiver(receiver);
        }
    }

    public interface NetworkListener {
        void onMobileNetwork();

        void onNetworkDisconnected();

        void onNetworkUnknown();
    }
}
