package unnamed;

import java.util.List;

/** Builds a bit array given a sequence of {@link Triplet}. */
public final class BitArrayBuilder {

    /** Builds a BitVector using the 12-bit values of the given triplets. */
    public static BitVector buildBitArray(List<Triplet> tripletList) {
        // The first triplet gives only its second value and later triplets give both. Example: 3
        // complete triplets give 5 values, so 60 bits. The list must not be empty.
        int tripletBitsize = tripletList.size() * 2 - 1;

        // A last triplet without a second value contributes one value less.
        Triplet lastTriplet = tripletList.get(tripletList.size() - 1);
        if (lastTriplet.getSecond() == null) {
            tripletBitsize--;
        }

        BitVector bits = new BitVector(tripletBitsize * 12);

        int pos = 0;
        // The first triplet's first value is never written, and its second value must be present.
        int formattedValue = tripletList.get(0).getSecond().getValue();
        // Most significant bit first: bit 11 goes to pos, bit 0 to pos + 11.
        for (int i = 11; i >= 0; i--) {
            int b = 1 << i;
            if ((b & formattedValue) != 0) {
                bits.set(pos);
            }
            pos++;
        }

        for (int n = 1; n < tripletList.size(); n++) {
            Triplet block = tripletList.get(n);
            formattedValue = block.getFirst().getValue();
            for (int i = 11; i >= 0; i--) {
                int b = 1 << i;
                if ((b & formattedValue) != 0) {
                    bits.set(pos);
                }
                pos++;
            }

            // The size above assumes only the last triplet may lack a second value.
            if (block.getSecond() != null) {
                formattedValue = block.getSecond().getValue();
                for (int i = 11; i >= 0; i--) {
                    int b = 1 << i;
                    if ((b & formattedValue) != 0) {
                        bits.set(pos);
                    }
                    pos++;
                }
            }
        }

        return bits;
    }
}
