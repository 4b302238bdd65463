package unnamed

import javax.net.ssl.SSLSocket

/** Reads and sets the negotiated application protocol (ALPN) on TLS sockets of one provider. */
interface SocketAdapter {
    val isSupported: Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<ApplicationProtocol>)
}

/** Makes the adapter for the sockets it supports. */
interface SocketAdapterFactory {
    fun isSupported(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter
}

/** The value of a hex digit, or -1 for any other character. */
val Char.hexDigit: Int
    get() = when (this) {
        in '0'..'9' -> this - '0'
        in 'a'..'f' -> this - 'a' + 10
        in 'A'..'F' -> this - 'A' + 10
        else -> -1
    }
