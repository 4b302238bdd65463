package unnamed;

/**
 * Whether a decoder can go on with a new format: result 0 no, 1 after a flush, 2 after
 * reconfiguration, 3 as it is; the discard reasons say why not (8 MIME type, 32 initialization
 * data, 64 input size, 4096 channel count, 8192 sample rate, 16384 encoding).
 */
public final class DecoderReuseEvaluation {
    public final String decoderName;
    public final Credentials oldFormat;
    public final Credentials newFormat;
    public final int result;
    public final int discardReasons;

    public DecoderReuseEvaluation(String decoderName, Credentials oldFormat, Credentials newFormat, int result,
            int discardReasons) {
        Assertions.checkArgument(result == 0 || discardReasons == 0);
        this.decoderName = decoderName;
        this.oldFormat = oldFormat;
        this.newFormat = newFormat;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
