package unnamed;

/**
 * Decodes the data bits of a GS1 DataBar Expanded symbol into element strings: the subclass reads
 * its encodation header, the general-purpose decoder the fields after it.
 */
public abstract class BaseFormatter {
    public final BitVector bits;
    public final GeneralFieldDecoder decoder;

    public BaseFormatter(BitVector bits) {
        this.bits = bits;
        this.decoder = new GeneralFieldDecoder(bits);
    }

    public final GeneralFieldDecoder getDecoder() {
        return decoder;
    }

    public abstract String decode() throws DecodeFailure, FormatFailure;
}
