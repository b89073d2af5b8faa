/*
 * Passes connectivity-change broadcasts on to a list of listeners. init must run first:
 * registerNetworkListener reads the lateinit context and throws if it was never set. Each
 * registerNetworkListener call registers a new receiver, and that receiver's callback walks the
 * current listener list. The CopyOnWriteArrayList lets listeners be added or removed while a
 * broadcast is being delivered.
 */
package com.zaldemex.nby.receiver

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.zaldemex.nby.model.NetworkStatus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Registers a NetworkBroadcastReceiver for connectivity changes and tells every listener when the
 * connection comes and goes.
 */
object NetworkListenerHelper {
    private lateinit var context: Context
    private val listeners = CopyOnWriteArrayList<NetworkConnectedListener>()

    interface NetworkConnectedListener {
        fun onNetworkConnected(isConnected: Boolean, networkStatus: NetworkStatus?)
    }

    @JvmStatic
    fun init(context: Context): NetworkListenerHelper {
        // Only the application context is stored, so this object, which lives as long as the
        // process, holds no activity.
        this.context = context.applicationContext
        return this
    }

    fun registerNetworkListener() {
        val receiver = NetworkBroadcastReceiver()
        receiver.mBroadcastCallback = object : NetworkBroadcastReceiver.NetworkBroadcastCallback {
            override fun onNetworkBroadcastCallback(isConnected: Boolean, networkStatus: NetworkStatus) {
                for (listener in listeners) {
                    listener.onNetworkConnected(isConnected, networkStatus)
                }
            }
        }
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun addListener(listener: NetworkConnectedListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: NetworkConnectedListener) {
        listeners.remove(listener)
    }
}
