package unnamed

import com.telnenor.security.mijh16181e9goeccb45h20nc7s
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale

object InetAddressUtils {
    @JvmStatic
    fun containsInvalidChars(host: String): Boolean {
        for (i in 0 until host.length) {
            val c = host[i]
            // Rejects control characters up to 0x1f, and DEL or any non-ASCII character from 0x7f
            // up.
            if (c.toInt() <= '\u001f'.toInt() || c.toInt() >= '\u007f'.toInt()) {
                return true
            }
            // Any character from a fixed set is also rejected.
            if (mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~qzs").indexOf(c) != -1) {
                return true
            }
        }
        return false
    }

    /**
     * Writes an IP address section of an IPv4 or IPv6 address to 'address'. Returns true if the value
     * was successfully written.
     */
    @JvmStatic
    fun parseIpv4Section(
        s: String,
        pos: Int,
        limit: Int,
        address: ByteArray,
        addressOffset: Int
    ): Boolean {
        var index = pos
        // Writing starts at addressOffset, and exactly four octets must fit from there; offset 12
        // in a 16-byte array fills bytes 12 to 15.
        var byteCount = addressOffset
        while (index < limit) {
            // More sections than the remaining room fail here instead of overflowing the array.
            if (byteCount == address.size) return false

            // Expect a '.' before all but the first byte.
            if (byteCount != addressOffset) {
                if (s[index] != '.') return false
                index++
            }

            // Parse the section's decimal value. The high-order byte comes first.
            var octet = 0
            val decimalStart = index
            while (index < limit) {
                val c = s[index]
                if (c < '0' || c > '9') break
                if (octet == 0 && decimalStart != index) return false // Reject unnecessary leading '0's.
                octet = octet * 10 + (c.toInt() - '0'.toInt())
                if (octet > 255) return false // Value is greater than a byte.
                index++
            }
            val decimalLength = index - decimalStart
            // A separator with no digits after it makes the section empty, and an empty section is
            // rejected.
            if (decimalLength == 0) return false
            address[byteCount++] = octet.toByte()
        }
        // Fewer than four octets is malformed; three sections leave byteCount at offset plus 3.
        return byteCount == addressOffset + 4
    }

    /**
     * Decodes an IPv6 address from s[pos, limit); returns null if it is malformed.
     */
    @JvmStatic
    fun parseIpv6(s: String, pos: Int, limit: Int): InetAddress? {
        var address = ByteArray(16)
        var byteCount = 0
        // compress is the byte index where the zero run is later inserted; -1 means no compression
        // was seen.
        var compress = -1
        // The start of the current group's text, kept so an IPv4 tail can be parsed again from
        // there.
        var groupOffset = -1
        var c: Int
        var a: Int

        var index = pos
        while (index < limit) {
            if (byteCount == address.size) {
                return null // Too many groups.
            }
            val nextIndex = index + 2
            if (nextIndex <= limit && s.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{qyz"), index)) {
                if (compress != -1) return null // Only one compression is allowed.
                // Reserves one zero group for the two-character compression marker. Those bytes
                // stay zero from the array's initial state.
                byteCount += 2
                compress = byteCount
                index = nextIndex
                // A marker at the end closes the address with no further group.
                if (index == limit) break

                groupOffset = index
            } else {
                // Expect a group separator.
                if (byteCount != 0) {
                    if (s.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"), index)) {
                        index++
                    } else if (s.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzv"), index)) {
                        // The IPv4 tail is parsed again from the start of the current group and
                        // overwrites the two bytes just written for it. With byteCount 14, four
                        // bytes land at 12 to 15 and byteCount becomes 16.
                        if (!parseIpv4Section(s, groupOffset, limit, address, byteCount - 2)) return null
                        byteCount += 2
                        break // This section always ends the address.
                    } else {
                        return null // Wrong separator.
                    }
                }

                groupOffset = index
            }

            // Parse the group's hex value. The high-order byte comes first.
            var groupValue = 0
            while (index < limit) {
                val digit = s[index].hexDigit
                if (digit == -1) break
                // More than four digits are rejected below, so an accepted value fits in 16 bits.
                groupValue = (groupValue shl 4) + digit
                index++
            }
            val groupLength = index - groupOffset
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

            address[byteCount++] = (groupValue ushr 8 and 0xff).toByte()
            address[byteCount++] = (groupValue and 0xff).toByte()
        }

        // All done. If compression happened, we need to move bytes.
        if (byteCount != address.size) {
            if (compress == -1) return null // Churlish address with no compression!
            // Moves the bytes written after the marker to the end and zero-fills the gap. With
            // byteCount 6 and compress 4, two bytes move from 4 to 14 and bytes 4 to 13 become
            // zero.
            c = byteCount - compress
            a = address.size - (byteCount - compress)
            System.arraycopy(address, compress, address, a, c)
            Arrays.fill(address, compress, a, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    /**
     * @param address 16 bytes
     */
    @JvmStatic
    fun formatIpv6(address: ByteArray): String {
        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
        var longestRunOffset = -1
        // Only runs of at least two zero groups (4 bytes) qualify; the strict > keeps the first of
        // equal runs.
        var longestRunLength = 0
        var i = 0
        while (i < address.size) {
            var currentRunOffset = i
            // Assumes exactly 16 bytes, as the param doc states.
            while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                i += 2
            }
            val currentRunLength = i - currentRunOffset
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            // Steps past the non-zero group that ended the run.
            i += 2
        }

        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes will collapse to
        // "::".
        val result = TextBuffer()
        i = 0
        while (i < address.size) {
            if (i == longestRunOffset) {
                // For a run at the start, this colon and the separator written before the next
                // group form the pair; for example, ::1.
                result.writeChar(':'.toInt())
                i += longestRunLength
                // A run reaching the end needs a second colon; an all-zero address gives "::".
                if (i == 16) result.writeChar(':'.toInt())
                continue
            }
            if (i > 0) result.writeChar(':'.toInt())
            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
            result.writeHex(group.toLong())
            i += 2
        }
        return result.readString()
    }

    /**
     * Returns the canonical form of [host], or null if it is not a valid host.
     */
    @JvmStatic
    fun canonicalizeHost(host: String): String? {
        // Hosts matching this check take the literal-address path and never reach IDN.
        if (host.contains(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"))) {
            val inetAddress: java.net.InetAddress?
            inetAddress = if (host.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxq")) &&
                    host.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x|"))) {
                // Parse without the first and last character.
                parseIpv6(host, 1, host.length - 1)
            } else {
                parseIpv6(host, 0, host.length)
            }
            // Malformed literals are rejected here, not passed on to IDN.
            if (inetAddress == null) return null
            val address = inetAddress.address
            return when (address.size) {
                16 -> formatIpv6(address)
                // For an IPv4-mapped address the JDK returns an Inet4Address with 4 bytes, so both
                // sizes are handled.
                4 -> inetAddress.hostAddress
                else -> throw AssertionError(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~q{{") + host + "'")
            }
        }
        try {
            // Locale.US keeps lowercasing independent of the device locale, for example the
            // Turkish dotless i.
            val result = IDN.toASCII(host).toLowerCase(Locale.US)
            // An empty conversion result is not a usable host.
            if (result.isEmpty()) return null

            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            return if (containsInvalidChars(result)) {
                null
            } else {
                result
            }
        } catch (e: IllegalArgumentException) {
            // IDN.toASCII throws this for labels it can't convert, which means the host is
            // invalid.
            return null
        }
    }
}
