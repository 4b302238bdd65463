/*
 * Holds two byte strings as a value pair, with equality, hashing and destructuring over both
 * parts. Its size adds a fixed 32 to the two byte lengths. The string constructors encode their
 * arguments as UTF-8.
 */
package unnamed

import com.telnenor.security.mijh16181e9goeccb45h20nc7s

class TokenPair(
    @JvmField val first: ByteString,
    @JvmField val second: ByteString
) {
    /**
     * Computed once at construction. For parts of 3 and 5 bytes, size is 3 + 32 + 5 = 40.
     */
    @JvmField
    val size = first.size + 32 + second.size

    constructor(first: String, second: String) : this(
        ByteString.encodeUtf8(first),
        ByteString.encodeUtf8(second)
    )

    constructor(first: ByteString, second: String) : this(
        first,
        ByteString.encodeUtf8(second)
    )

    operator fun component1(): ByteString = first

    operator fun component2(): ByteString = second

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is TokenPair &&
                first == other.first &&
                second == other.second
    }

    override fun hashCode(): Int {
        // Weights the first hash by 31, so swapped parts usually hash differently. Equal pairs
        // hash alike because equals compares the same two fields.
        return 31 * first.hashCode() + second.hashCode()
    }

    override fun toString(): String {
        // Decodes both parts as UTF-8 and joins them with a fixed separator string.
        return first.utf8() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y") + second.utf8()
    }

    companion object {
        @JvmField
        val zeroPrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fr"))
        @JvmField
        val onePrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fs"))
        @JvmField
        val twoPrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fp"))
        @JvmField
        val threePrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fq"))
        @JvmField
        val fourPrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fv"))
        @JvmField
        val fivePrefix = ByteString.encodeUtf8(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fw"))
    }
}
