/*
 * Adapts BouncyCastle JSSE sockets for application protocol negotiation. The companion factory
 * supports a socket only when the platform check passes and the socket is a BCSSLSocket. Each
 * adapter it creates reads the negotiated protocol from the socket and writes the offered protocol
 * names into the socket's parameters.
 */
package unnamed

import com.telnenor.security.mijh16181e9goeccb45h20nc7s
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override val isSupported: Boolean
        get() = Platform.isAvailable()

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return when (val protocol =
            (sslSocket as BCSSLSocket).applicationProtocol) {
            // A null protocol and this fixed string are both reported as null, meaning no
            // selection.
            null, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") -> null
            else -> protocol
        }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<ApplicationProtocol>
    ) {
        if (!matchesSocket(sslSocket)) return
        val bcSocket = sslSocket as BCSSLSocket
        // The parameters are read, given the new protocol names, and assigned back so the socket
        // picks up the change.
        bcSocket.parameters = bcSocket.parameters.apply {
            val protocolNames = ProtocolNames.instance.toNames(protocols)
            applicationProtocols = protocolNames.toTypedArray()
        }
    }

    companion object {
        val FACTORY = object : SocketAdapterFactory {
            override fun isSupported(sslSocket: SSLSocket): Boolean = Platform.isAvailable() && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
        }
    }
}
