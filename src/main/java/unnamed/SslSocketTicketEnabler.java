package unnamed;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

/**
 * Enables session tickets on SSL sockets for session resumption.
 */
public final class SslSocketTicketEnabler {
    /**
     * android.net.ssl.SSLSockets exists only from API level 29.
     */
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
