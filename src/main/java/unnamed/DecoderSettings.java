package unnamed;

import org.tukaani.xz.simple.ARM;

/** The ARM (BL instruction) branch converter, from org.tukaani.xz. */
public final class DecoderSettings implements Converter {
    public final ARM arm;

    public DecoderSettings(boolean encoder, int startPos) {
        this.arm = new ARM(encoder, startPos);
    }

    @Override
    public int convert(byte[] buf, int offset, int length) {
        return arm.code(buf, offset, length);
    }
}
