package unnamed;

/**
 * Decodes the data of a GS1 DataBar Expanded symbol that starts with a compressed GTIN followed
 * by a weight: the GTIN gets its application identifier and check digit, the weight is padded to
 * six digits after the identifier that the subclass writes.
 */
public abstract class WeightFieldDecoder {
    public final BitVector bits;
    public final FieldReader fieldDecoder;

    public WeightFieldDecoder(BitVector bits) {
        this.bits = bits;
        this.fieldDecoder = new FieldReader(bits);
    }

    public final BitVector getBits() {
        return bits;
    }

    public final FieldReader getFieldDecoder() {
        return fieldDecoder;
    }

    public abstract String decode() throws DecodeFailure;

    /** The weight as it is written, from the value as it is stored. */
    public abstract int reduceValue(int value);

    /** Writes the application identifier of the weight. */
    public abstract void appendWeight(StringBuilder buff, int weight);

    /** Writes "(01)9" and the twelve digits stored in four 10-bit groups, then the check digit. */
    public final void appendGtin(StringBuilder buff, int currentPos) {
        buff.append("(01)");
        int initialLength = buff.length();
        buff.append('9');
        for (int i = 0; i < 4; i++) {
            int block = fieldDecoder.readInt(currentPos + 10 * i, 10);
            if (block / 100 == 0) {
                buff.append('0');
            }
            if (block / 10 == 0) {
                buff.append('0');
            }
            buff.append(block);
        }
        int check = 0;
        for (int i = 0; i < 13; i++) {
            int digit = buff.charAt(initialLength + i) - '0';
            check += (i & 1) == 0 ? 3 * digit : digit;
        }
        check = 10 - check % 10;
        buff.append(check == 10 ? 0 : check);
    }

    public final void appendCompressedWeight(StringBuilder buff, int currentPos, int weightSize) {
        int stored = fieldDecoder.readInt(currentPos, weightSize);
        appendWeight(buff, stored);
        int weight = reduceValue(stored);
        int divisor = 100000;
        for (int i = 0; i < 5; i++) {
            if (weight / divisor == 0) {
                buff.append('0');
            }
            divisor /= 10;
        }
        buff.append(weight);
    }

    /** Reads numbers stored most significant bit first. */
    public static final class FieldReader {
        public final BitVector bits;

        public FieldReader(BitVector bits) {
            this.bits = bits;
        }

        public int readInt(int pos, int bitCount) {
            int value = 0;
            for (int i = 0; i < bitCount; i++) {
                value <<= 1;
                if (bits.get(pos + i)) {
                    value |= 1;
                }
            }
            return value;
        }
    }
}
