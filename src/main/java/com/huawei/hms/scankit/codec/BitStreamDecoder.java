/*
 * Turns the data bits of a QR symbol into text by reading a 4-bit mode indicator and then that
 * mode's segment, repeating until fewer than 4 bits remain or mode a is read. decode keeps the
 * state that spans segments (FNC1 flag, symbol sequence, parity data, ECI value) and passes it to
 * decodeSegment in an int array. decodeSegment sends each segment to the numeric, alphanumeric,
 * byte, Kanji or Hanzi reader. Every reader appends to one shared StringBuilder, and byte segments
 * also keep their raw bytes. Short input and out-of-range values end in DecodeException, as does
 * any IllegalArgumentException thrown by a bit read.
 */
package com.huawei.hms.scankit.codec;

import com.huawei.hms.scankit.aiscan.common.CharacterSetEci;
import com.huawei.hms.scankit.aiscan.common.DecodeException;
import com.huawei.hms.scankit.aiscan.common.DecodeHintType;
import com.huawei.hms.scankit.aiscan.common.DecodeResult;
import com.huawei.hms.scankit.aiscan.common.EncodingGuesser;
import com.huawei.hms.scankit.p.QrErrorCorrectionLevel;
import com.huawei.hms.scankit.p.QrMode;
import com.huawei.hms.scankit.p.QrVersion;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class BitStreamDecoder {

    /**
     * Both numeric digits and alphanumeric characters are looked up here. alphanumericChar rejects
     * any index not below the table length, so a bad value throws DecodeException instead of an
     * array error.
     */
    private static final char[] ALPHANUMERIC_TABLE =
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uru}").toCharArray();

    /**
     * The returned text joins every segment in bit-stream order. ecLevel may be null, and the
     * result then carries a null level string.
     */
    public static DecodeResult decode(byte[] bytes,
                                     QrVersion version,
                                     QrErrorCorrectionLevel ecLevel,
                                     Map<DecodeHintType, ?> hints) throws DecodeException {

        BitSource bits = new BitSource(bytes);
        StringBuilder result = new StringBuilder(50);
        List<byte[]> byteSegments = new ArrayList<>(1);
        // Both stay -1 unless a mode d segment reads them. The last such segment wins, and the
        // values are copied into the DecodeResult unchanged.
        int symbolSequence = -1;
        int parityData = -1;
        // Stays -1 until an ECI header supplies a character set for later segments.
        int eciValue = -1;

        try {
            // Once a mode h or i segment sets this flag it is never cleared. It therefore affects
            // the alphanumeric segments that follow it, not those before it.
            boolean fc1InEffect = false;
            QrMode mode;
            do {
                // While still another segment to read...
                if (bits.available() < 4) {
                    // OK, assume we're done
                    mode = QrMode.a;
                } else {
                    mode = QrMode.forBits(bits.readBits(4)); // mode is encoded by 4 bits
                }
                // Java passes ints by value, so this array carries the state into and out of
                // decodeSegment. Index 0 is the FNC1 flag, 1 the symbol sequence, 2 the parity
                // data and 3 the ECI value.
                int[] optionParam = new int[]{fc1InEffect ? 1 : 0, symbolSequence, parityData, eciValue};
                // Rebuilt from eciValue on every pass, so an ECI segment changes the character set
                // for all following byte segments. It stays null before any ECI, and byte segments
                // then guess their encoding.
                CharacterSetEci currentCharacterSetECI = eciValue < 0 ? null : CharacterSetEci.forValue(eciValue);
                decodeSegment(mode, bits, result, version, optionParam, currentCharacterSetECI, byteSegments, hints);
                // Copying the array back carries the flag, sequence, parity and ECI value set
                // inside decodeSegment into the next segment; without it they would be lost.
                fc1InEffect = optionParam[0] == 1;
                symbolSequence = optionParam[1];
                parityData = optionParam[2];
                eciValue = optionParam[3];
            } while (mode != QrMode.a);
        } catch (IllegalArgumentException iae) {
            // from readBits() calls
            throw DecodeException.getInstance();
        }

        // byteSegments becomes null rather than an empty list when no byte segment was read. A
        // zero-length byte segment still counts as one.
        return new DecodeResult(bytes, result.toString(), byteSegments.isEmpty() ? null : byteSegments,
                ecLevel == null ? null : ecLevel.toString(), symbolSequence, parityData);

    }

    /**
     * Kanji uses 13 bits per character, and the total is checked against the remaining bits first.
     * Each value is split base 0xC0 and shifted into a two-byte code: 200 gives 1 and 8, which is
     * 0x0108; that is below 0x1F00, so adding 0x8140 gives 0x8248.
     */
    private static void decodeKanji(BitSource bits, StringBuilder result, int count) throws DecodeException {
        if (count * 13 > bits.available()) {
            throw DecodeException.getInstance();
        }
        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode them together afterwards
        byte[] buffer = new byte[2 * count];
        int offset = 0;
        while (count > 0 ) {// Each 13 bits encodes a 2-byte character
            int twoBytes = bits.readBits(13);
            int assembledTwoBytes = ((twoBytes / 0x0C0) << 8) | (twoBytes % 0x0C0);
            if (assembledTwoBytes < 0x01F00) {
                assembledTwoBytes += 0x08140;
            } else {
                // Values from 0x1F00 up take this second offset, so 0x1F00 plus 0xC140 gives
                // 0xE040.
                assembledTwoBytes += 0x0C140;
            }
            try {
                // Each pair is written only after both index checks pass. Otherwise the
                // ArrayIndexOutOfBoundsException is rethrown and leaves decode unconverted,
                // because decode maps only IllegalArgumentException to DecodeException.
                if ((com.huawei.hms.scankit.util.SecurityUtils.isValidIndex(buffer, offset)
                        && com.huawei.hms.scankit.util.SecurityUtils.isValidIndex(buffer, offset + 1))) {
                    buffer[offset] = (byte) (assembledTwoBytes >> 8);
                    buffer[offset + 1] = (byte) assembledTwoBytes;
                } else {
                    throw new ArrayIndexOutOfBoundsException();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                throw e;
            }
            offset += 2;
            count--;
        }

        String value = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uru\u007f");
        try {
            // All pairs are decoded in one step with the character set named by the constant
            // string above. A name the platform does not support becomes a DecodeException.
            result.append(new String(buffer, value));
        } catch (UnsupportedEncodingException ignored) {
            throw DecodeException.getInstance();
        }

    }

    /**
     * Digits are read three per 10 bits, then the remainder as two per 7 bits or one per 4 bits.
     * Each group must be below 1000, 100 or 10, so 10 bits holding 987 append 9, 8 and 7, while
     * 1000 throws. A count of 0 reads nothing.
     */
    private static void decodeNumeric(BitSource bits, StringBuilder result, int count) throws DecodeException {
        while (count >= 3) {
            // Each 10 bits encodes three digits
            if (bits.available() < 10) {
                throw DecodeException.getInstance();
            }
            int threeDigitsBits = bits.readBits(10);
            if (threeDigitsBits >= 1000) {
                throw DecodeException.getInstance();
            }
            // Each digit value indexes ALPHANUMERIC_TABLE, the same table alphanumeric mode uses.
            result.append(alphanumericChar(threeDigitsBits / 100));
            result.append(alphanumericChar((threeDigitsBits / 10) % 10));
            result.append(alphanumericChar(threeDigitsBits % 10));
            count -= 3;
        }
        if (count == 2) {
            if (bits.available() < 7) {
                throw DecodeException.getInstance();
            }
            // Two digits left over to read, encoded in 7 bits
            int twoDigitsBits = bits.readBits(7);
            if (twoDigitsBits >= 100) {
                throw DecodeException.getInstance();
            }
            result.append(alphanumericChar(twoDigitsBits / 10));
            result.append(alphanumericChar(twoDigitsBits % 10));
        } else if (count == 1) {
            if (bits.available() < 4) {
                throw DecodeException.getInstance();
            }
            // One digit left over to read
            int digitBits = bits.readBits(4);
            if (digitBits >= 10) {
                throw DecodeException.getInstance();
            }
            result.append(alphanumericChar(digitBits));
        }
    }



    /**
     * Reads one segment body and updates optionParams in place, using the index layout set in
     * decode. For modes that carry a character count, the count's bit width depends on version.
     */
    private static void decodeSegment(QrMode mode, BitSource bits, StringBuilder result, QrVersion version, int[] optionParams, CharacterSetEci currentCharacterSetECI, List<byte[]> byteSegments, Map<DecodeHintType, ?> hints) throws DecodeException {
        if (mode == QrMode.a) {
            // nothing
        } else if (mode == QrMode.h || mode == QrMode.i) {
            // We do little with FNC1 except alter the parsed result a bit according to the spec
            optionParams[0] = 1;
        } else if (mode == QrMode.d) {
            if (bits.available() < 16) {
                throw DecodeException.getInstance();
            }
            // not really supported; but sequence number and parity is added later to the result metadata
            // Read next 8 bits (symbol sequence #) and 8 bits (parity data), then continue
            optionParams[1] = bits.readBits(8);// Symbol sequence #;
            optionParams[2] = bits.readBits(8);// Parity data;
        } else if (mode == QrMode.f) {
            // Count doesn't apply to ECI
            int value = readEci(bits);
            // This reassignment is local to this call. The caller rebuilds the character set from
            // optionParams[3] before the next segment, and that is how the ECI reaches later byte
            // segments.
            currentCharacterSetECI = CharacterSetEci.forValue(value);
            if (currentCharacterSetECI == null) {
                throw DecodeException.getInstance();
            }
            optionParams[3] = value;
        } else if (mode == QrMode.j) {
            // Chinese mode contains a sub set indicator right after mode indicator
            int subset = bits.readBits(4);
            int countHanzi = bits.readBits(mode.getCharacterCountBits(version));
            if (subset == 1) {
                decodeHanzi(bits,result,countHanzi);
            }
        } else {
            // "Normal" QR code modes: How many characters will follow, encoded in this mode?
            int count = bits.readBits(mode.getCharacterCountBits(version));
            if (mode == QrMode.b) {
                decodeNumeric(bits, result, count);
            } else if (mode == QrMode.c) {
                decodeAlphanumeric(bits, result, count, optionParams[0] == 1);
            } else if (mode == QrMode.e) {
                decodeByteSegment(bits, result, count, currentCharacterSetECI, byteSegments, hints);
            } else if (mode == QrMode.g) {
                decodeKanji(bits, result, count);
            } else {
                // A mode that reaches this branch but has no reader here ends decoding with
                // DecodeException.
                throw DecodeException.getInstance();
            }
        }
    }

    /**
     * Like Kanji, but the value is split base 0x60. For example, 100 gives 1 and 4, which is
     * 0x0104. That is below 0xA00, so adding 0xA1A1 gives 0xA2A5.
     */
    private static void decodeHanzi(BitSource bits, StringBuilder result, int count) throws DecodeException {
        if (count * 13 > bits.available()) {
            throw DecodeException.getInstance();
        }
        // Each character will require 2 bytes. Read the characters as 2-byte pairs
        // and decode them together afterwards
        byte[] buffer = new byte[2 * count];
        // bytes parse index
        int offset = 0;
        // Each 13 bits encodes a 2-byte character
        while (count > 0) {
            int twoBytes = bits.readBits(13);
            int first =  ((twoBytes / 0x060) << 8) | (twoBytes % 0x060);
            if (first < 0x00A00) {
                first += 0x0A1A1;
            } else {
                // Values from 0xA00 up use this offset: 960 splits into 10 and 0, which is 0x0A00,
                // giving 0xB0A1.
                first += 0x0A6A1;
            }
            try {
                if (com.huawei.hms.scankit.util.SecurityUtils.isValidIndex(buffer, offset) && com.huawei.hms.scankit.util.SecurityUtils.isValidIndex(buffer, offset + 1)) {
                    buffer[offset] = (byte) (first >> 8 & 0xFF);
                    buffer[offset + 1] = (byte) (first & 0xFF);
                } else {
                    throw new ArrayIndexOutOfBoundsException();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                throw e;
            }
            offset += 2;
            count--;
        }
        // The Hanzi bytes are decoded with the character set named by this constant string. An
        // unsupported name becomes a DecodeException.
        String value = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uru~");
        try {
            result.append(new String(buffer, value));
        } catch (UnsupportedEncodingException ignored) {
            throw DecodeException.getInstance();
        }

    }

    /**
     * Checks that all count bytes fit, reads them 8 bits each, decodes them, then records the raw
     * bytes. The bytes are added only after decoding succeeds, so a segment whose encoding fails
     * is not recorded.
     */
    private static void decodeByteSegment(BitSource bits,
                                          StringBuilder result,
                                          int count,
                                          CharacterSetEci currentCharacterSetECI,
                                          Collection<byte[]> byteSegments,
                                          Map<DecodeHintType, ?> hints) throws DecodeException {
        if (8 * count > bits.available()) {
            throw DecodeException.getInstance();
        }
        byte[] readBytes = new byte[count];
        for (int i = 0; i < count; i++) {
            readBytes[i] = (byte) bits.readBits(8);
        }
        String encoding;
        if (currentCharacterSetECI == null) {
            // No ECI given: guess the encoding from the bytes and the hints
            encoding = EncodingGuesser.guessEncoding(readBytes, hints);
        } else {
            // The ECI's name is passed to String as the charset name.
            encoding = currentCharacterSetECI.name();
        }
        try {
            result.append(new String(readBytes, encoding));
        } catch (UnsupportedEncodingException ignored) {
            throw DecodeException.getInstance();
        }
        // For a count of 0 an empty array is still added, so decode returns a non-null list.
        byteSegments.add(readBytes);
    }

    /**
     * Only the upper bound is checked. This rejects, for example, an 11-bit pair whose quotient by
     * 45 reaches past the end of the table.
     */
    private static char alphanumericChar(int value) throws DecodeException {
        if (value >= ALPHANUMERIC_TABLE.length) {
            throw DecodeException.getInstance();
        }
        return ALPHANUMERIC_TABLE[value];
    }

    /**
     * Reads two characters per 11 bits as 45 * first + second, and a last single character in 6
     * bits; 1000 gives 22 and 10. start marks where this segment's text begins, so the FNC1
     * rewrite below touches only this segment.
     */
    private static void decodeAlphanumeric(BitSource bits,
        StringBuilder result,
        int count,
        boolean fc1InEffect) throws DecodeException {
        int start = result.length();
        while (count > 1) {
            if (bits.available() < 11) {
                throw DecodeException.getInstance();
            }
            int nextTwoCharsBits = bits.readBits(11);
            result.append(alphanumericChar(nextTwoCharsBits / 45));
            result.append(alphanumericChar(nextTwoCharsBits % 45));
            count -= 2;
        }
        if (count == 1) {
            if(bits.available() < 6) {
                throw DecodeException.getInstance();
            }
            result.append(alphanumericChar(bits.readBits(6)));
        }
        // With FNC1 in effect, "%%" becomes one '%' and a lone '%' becomes character 29. After a
        // deletion the loop moves past the kept '%', so "%%%" becomes '%' followed by character
        // 29.
        if (fc1InEffect) {
            for (int i = start; i < result.length(); i++) {
                if (result.charAt(i) == '%') {
                    if (i < result.length() - 1 && result.charAt(i + 1) == '%') {
                        result.deleteCharAt(i + 1);
                    } else {
                        result.setCharAt(i, (char) 29);
                    }
                }
            }
        }


    }

    /**
     * The leading bits of the first byte set the length. 0 gives 7 value bits, 10 gives 6 bits
     * plus one more byte, and 110 gives 5 bits plus two more bytes; anything else throws. For
     * example, 0x81 then 0x23 gives 0x123.
     */
    private static int readEci(BitSource bits) throws DecodeException {
        int firstByte = bits.readBits(8);
        if ((firstByte & 0x80) == 0) {
            return firstByte & 0x07F;
        }
        if ((firstByte & 0xC0) == 0x80) {
            return ((firstByte & 0x03F) << 8) | bits.readBits(8);
        }
        if ((firstByte & 0xE0) == 0xC0) {
            return ((firstByte & 0x01F) << 16) | bits.readBits(16);
        }
        throw DecodeException.getInstance();
    }
}
