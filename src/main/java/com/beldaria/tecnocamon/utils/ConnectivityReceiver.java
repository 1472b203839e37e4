/*
 * Passes connectivity changes to one callback that is fixed at construction. Each onReceive asks
 * ConnectivityManager for the current active network and ignores the broadcast intent's extras.
 */
package com.beldaria.tecnocamon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener, on each connectivity broadcast, whether the active network is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface receiverListener {
        void networkConnected(boolean isConnected);
    }

    private final receiverListener listener;

    public ConnectivityReceiver(receiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which is reported as
        // disconnected instead of throwing.
        listener.networkConnected(activeNetwork != null && activeNetwork.isConnected());
    }
}
