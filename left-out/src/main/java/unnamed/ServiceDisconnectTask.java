/*
 * Handles a lost service connection on whatever thread runs it. If a service is held, its death
 * recipient is unlinked, the reference is cleared and disconnection is announced. The bound flag
 * is cleared either way.
 */
package unnamed;

import android.os.IInterface;
import android.util.Log;

public final class ServiceDisconnectTask implements Runnable {
    public final ConnectionHolder connectionHolder;

    public ServiceDisconnectTask(ConnectionHolder connectionHolder) {
        this.connectionHolder = connectionHolder;
    }

    @Override
    public final void run() {
        ConnectionHolder connectionHolderThis = this.connectionHolder;
        ServiceConnectionState serviceConnectionState = connectionHolderThis.connectionState;

        if (serviceConnectionState.service != null) {
            // Level 4 is Log.INFO, so only this message is gated and the later Log.i always logs.
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "unlinkToDeath");
            }
            IInterface service = serviceConnectionState.service;
            // Unlinking has to happen while the reference still exists, so it comes before the
            // field is cleared.
            service.asBinder().unlinkToDeath(serviceConnectionState.deathRecipient, 0);
            serviceConnectionState.service = null;
            Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
            // Runs after the service is set to null, so listeners see the cleared state.
            serviceConnectionState.notifyOnDisconnected();
        }
        // Reset even when no service was held, so a repeated run is harmless.
        serviceConnectionState.bound = false;
    }
}
