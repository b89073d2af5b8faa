/*
 * Listens for connectivity-change broadcasts and passes the current online flag and NetworkStatus
 * from NetworkUtils to one optional callback. The callback has to be assigned to
 * mBroadcastCallback for anything to happen, because while it is null each matching broadcast is
 * read and then dropped.
 */
package com.zaldemex.nby.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.zaldemex.nby.model.NetworkStatus
import com.zaldemex.nby.util.NetworkUtils

class NetworkBroadcastReceiver: BroadcastReceiver() {
    private val TAG = "NetworkBroadcastReceiver"

    /**
     * Only one listener is held, so assigning a new callback replaces the previous one.
     */
    var mBroadcastCallback: NetworkBroadcastCallback? = null

    interface NetworkBroadcastCallback {
        fun onNetworkBroadcastCallback(isConnected: Boolean, networkStatus: NetworkStatus)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without an action are ignored before the comparison.
        if (intent.action == null) {
            return
        }

        if (TextUtils.equals(intent.action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 当前网络是否可用？
            val isConnected = NetworkUtils.isOnline(context)

            // 网络连接状态
            val networkStatus = NetworkUtils.getNetWorkState(context)

            mBroadcastCallback?.onNetworkBroadcastCallback(isConnected, networkStatus)
        }
    }
}
