/*
 * Decodes an 84-bit field into text: appendGtin from bit 8, a 20-bit weight from bit 48 and a
 * 16-bit date from bit 68, each with a label in parentheses. Any other bit count throws
 * DecodeFailure.
 */
package unnamed;

public final class Gs1ExpiryField extends WeightFieldDecoder {

    public final String ai;
    public final String prefix;

    public Gs1ExpiryField(BitVector bits, String prefix, String ai) {
        super(bits);
        this.ai = ai;
        this.prefix = prefix;
    }

    @Override
    public String decode() throws DecodeFailure {
        if (getBits().getSize() != 84) {
            throw DecodeFailure.create();
        }
        StringBuilder buff = new StringBuilder();
        appendGtin(buff, 8);
        appendCompressedWeight(buff, 48, 20);
        appendExpiry(buff, 68);
        return buff.toString();
    }

    @Override
    public int reduceValue(int value) {
        // Keeps the low five decimal digits, while appendWeight writes the digits above them after
        // the prefix; for example, 312345 splits into 12345 and 3.
        return value % 100000;
    }

    @Override
    public void appendWeight(StringBuilder buff, int weight) {
        buff.append('(');
        buff.append(prefix);
        buff.append(weight / 100000);
        buff.append(')');
    }

    // The date is packed as (year * 12 + month - 1) * 32 + day; 38400 means no date.
    public final void appendExpiry(StringBuilder buff, int firstBit) {
        int expiryBits = getFieldDecoder().readInt(firstBit, 16);
        if (expiryBits == 38400) {
            return;
        }

        // For example, 3877 gives day 5 and 121 months, which is year 10 and month 2, printed as
        // 100205 after the label.
        int day = expiryBits % 32;

        int month = expiryBits / 32;
        int year = month / 12;
        month = (month % 12) + 1;
        
        buff.append('(');
        buff.append(ai);
        buff.append(')');

        // Each part below 10 gets one leading zero, so a year of 100 or more prints three digits.
        if (year / 10 == 0) {
            buff.append('0');
        }
        buff.append(year);
        if (month / 10 == 0) {
            buff.append('0');
        }
        buff.append(month);
        if (day / 10 == 0) {
            buff.append('0');
        }
        buff.append(day);
    }

}
