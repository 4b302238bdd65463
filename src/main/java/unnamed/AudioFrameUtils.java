/*
 * Reads audio frame headers from byte arrays, ByteBuffers and a BitReader: it finds a sync
 * pattern, works out frame lengths and samples per frame, and turns header fields into an
 * AudioFrameInfo or a Credentials track format. Several methods first test the 5-bit field at the
 * top of byte 5 (bit 40 of the frame). A value above 10 selects the layout with an explicit 11-bit
 * length; otherwise the length comes from getFrameLength, using a rate code and a size code. The
 * static tables are indexed directly by bit fields read from the header, so their order must not
 * change.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.nio.ByteBuffer;

public final class AudioFrameUtils {

    /**
     * Indexed by a 2-bit block code, where code 3 means six blocks; both callers multiply the
     * count by 256, so six blocks give 1536 samples.
     */
    public static final int[] blockCounts = new int[]{1, 2, 3, 6};
    /**
     * Indexed by a 2-bit rate code from 0 to 2. Code 3 has no entry, so parseHeader switches to
     * sampleRatesLow for it and getFrameLength returns -1.
     */
    public static final int[] sampleRates = new int[]{48000, 44100, 32000};
    /**
     * Used only when the main rate code is 3, indexed by the next two header bits.
     */
    public static final int[] sampleRatesLow = new int[]{24000, 22050, 16000};
    /**
     * Indexed by the 3-bit channel mode; callers add one when a separate flag bit is set, so mode
     * 7 with the flag gives 5 + 1 = 6.
     */
    public static final int[] channelCounts = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    /**
     * Indexed by sizeCode / 2, so size codes 0 to 37 are valid; getFrameLength multiplies an entry
     * by 4, or by 6 at 32000 Hz.
     */
    public static final int[] bitrates = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640};
    /**
     * Parallel to bitrates and used only at 44100 Hz, where an odd size code adds one before the
     * doubling.
     */
    public static final int[] frameSizes = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    public static int findSyncOffset(ByteBuffer buffer) {
        int startOffset = buffer.position();
        // The last start checked is limit - 10, which keeps the four bytes read at offset + 4
        // inside the limit. With fewer than 10 bytes remaining the loop never runs and -1 is
        // returned.
        int endOffset = buffer.limit() - 10;

        for(int currentOffset = startOffset; currentOffset <= endOffset; ++currentOffset) {
            // Compares the sync word with its lowest bit ignored.
            int syncWord = AndroidUtil.readBigEndianInt(buffer, currentOffset + 4) & ~1;
            if (syncWord == 0xf8726fba) {
                // The result is counted from the starting position, not from index 0 of the
                // buffer.
                return currentOffset - startOffset;
            }
        }
        return -1;
    }

    public static int findDtsCoreSize(byte[] bytes) {
        byte currentByte;
        // Bytes 4 to 7 must match the sync pattern, and byte 7 may be 0xba or 0xbb because its
        // lowest bit is masked. A matching array must also hold byte 8, or byte 9 when byte 7 is
        // 0xbb, or an ArrayIndexOutOfBoundsException follows.
        if ((currentByte = bytes[4]) == (byte) 0xf8 && bytes[5] == 114 && bytes[6] == 111 && (bytes[7] & 254) == 186) {
            // Bits 4 to 6 of that byte, n, give 40 << n, from 40 to 5120; for example, a byte of
            // 0x20 gives n = 2 and a result of 160. The final mask makes the sign of the byte
            // irrelevant.
            return 40 << ((bytes[((bytes[7] & 255) == 187 ? 1 : 0)!=0 ? 9 : 8] >> 4) & 7);
        }
        return 0;
    }


    /**
     * Returns -1 when the rate code is outside 0 to 2 or the size code is negative or above 37.
     */
    public static int getFrameLength(int sampleRateCode, int sizeCode) {
        int halfSizeCode = sizeCode / 2;

        if (sampleRateCode >= 0 && sampleRateCode < sampleRates.length && sizeCode >= 0 && halfSizeCode < frameSizes.length) {
            int frameSize;
            int sampleRate = sampleRates[sampleRateCode];

            if (sampleRate == 44100) {
                // For example, rate code 1 with size code 9 uses row 4, which holds 139; adding 1
                // for the odd code gives 140, doubled to 280.
                frameSize = 2 * (frameSizes[halfSizeCode] + sizeCode % 2);
            } else {
                int bitrate = bitrates[halfSizeCode];
                // For example, rate code 0 with size code 8 uses row 4, where the bitrate is 64,
                // giving 256; the same row at 32000 Hz gives 384.
                frameSize = 4 * bitrate;
                if (sampleRate == 32000) {
                    frameSize = 6 * bitrate;
                }
            }
            return frameSize;
        }
        return -1;
    }

    public static int getEac3FrameSize(ByteBuffer buffer) {
        int blocks, number;
        // Absolute gets relative to the position leave the buffer position unchanged; these are
        // the top five bits of byte 5, the layout field.
        int headerHighPart = buffer.get(buffer.position() + 5) & 248;

        if (headerHighPart >> 3 > 10) {
            // When the top two bits of byte 4 are 3, six blocks are assumed without reading a
            // block code; otherwise bits 4 and 5 are the code. For example, 0x20 gives code 2,
            // three blocks and 768.
            if ((buffer.get(buffer.position() + 4) & 192) >> 6 != 3) {
                number = (buffer.get(buffer.position() + 4) & 48) >> 4;
                blocks = blockCounts[number];
            } else {
                blocks = blockCounts[3];
            }
            return 256 * blocks;
        }
        // A layout field of 10 or below always gives 1536, the six-block count.
        return 1536;
    }

    public static int getFrameSizeFromBytes(byte[] bytes) {
        // Shorter arrays return -1 instead of throwing on the byte 5 read.
        if (bytes.length < 6) {
            return -1;
        }

        int headerHighPart = bytes[5] & 248;
        boolean condition = (headerHighPart >> 3) > 10;
        int frameSize;

        // The eleven bits come from the low three of byte 2 and all of byte 3; the code adds one
        // and doubles. For example, 0x01 and 0xFF give 511, then 1024.
        if (condition) {frameSize = 2 * (1 + ((256 * (bytes[2] & 7)) | (bytes[3] & 255)));} else {
            // The top two bits of byte 4 are the rate code and the low six are the size code; a
            // rate code of 3 passes -1 through.
            frameSize = getFrameLength((bytes[4] & 192) >> 6, bytes[4] & 63);
        }
        return frameSize;
    }

    public static int getDtsHdSize(ByteBuffer buffer, int offset) {
        // Same computation as findDtsCoreSize, but it reads at position + offset using absolute
        // gets and checks no sync bytes first.
        boolean extendedSync = ((buffer.get(buffer.position() + offset + 7) & 255) == 187);
        return 40 << ((buffer.get(buffer.position() + offset + (extendedSync ? 9 : 8)) >> 4) & 7);
    }

    public static AudioFrameInfo parseHeader(BitReader bitReader) {
        String mimeType;
        int channelCount, substreamId, offset, step, sampleRate;

        // The 5-bit layout field is peeked at bit 40 and the position is then restored, so both
        // branches parse from the frame start.
        int offsetReset = bitReader.getPosition();
        bitReader.skipBits(40);
        boolean condition = bitReader.readBits(5) > 10;
        bitReader.setPosition(offsetReset);
        if (condition) {
            substreamId = -1;
            bitReader.skipBits(16);
            // A value of 3 matches no case and leaves -1, so none of the later substream tests (0,
            // 1 or 2) pass.
            switch (bitReader.readBits(2)) {
                case 0: {substreamId = 0;break;}
                case 2: {substreamId = 2;break;}
                case 1: {substreamId = 1;break;}
            }
            bitReader.skipBits(3);
            // Same 11-bit length as getFrameSizeFromBytes; for example, 511 gives 1024.
            offset = (bitReader.readBits(11) + 1) * 2;
            int sampleRateCode = bitReader.readBits(2);
            int blocksCode;

            // Rate code 3 fixes six blocks and sets blocksCode to 3, so later block-code tests
            // treat the frame as six blocks. The next two bits then index sampleRatesLow.
            if (sampleRateCode == 3) {
                step = 6;
                blocksCode = 3;
                sampleRate = sampleRatesLow[bitReader.readBits(2)];
            } else {
                blocksCode = bitReader.readBits(2);
                step = blockCounts[blocksCode];
                sampleRate = sampleRates[sampleRateCode];
            }
            int samplesPerFrame = 256 * step;
            int channelMode = bitReader.readBits(3);
            boolean lfeon = bitReader.readBit();
            channelCount = channelCounts[channelMode] + (lfeon ? 1 : 0);
            // From here the reads only skip optional fields, each gated by the flag bit before it.
            // Every count must match the header exactly, because one wrong skip shifts the final
            // flags that choose the MIME type.
            bitReader.skipBits(10);
            if (bitReader.readBit()) {bitReader.skipBits(8);}
            if (channelMode == 0) {
                bitReader.skipBits(5);
                if (bitReader.readBit()) {bitReader.skipBits(8);
                }
            }
            if (substreamId == 1) {
                if (bitReader.readBit()) {bitReader.skipBits(16);
                }
            }
            if (bitReader.readBit()) {
                if (channelMode > 2) {bitReader.skipBits(2);
                }
                if (((channelMode & 1) != 0) && (channelMode > 2)) {bitReader.skipBits(6);
                }
                if ((channelMode & 4) != 0) {bitReader.skipBits(6);
                }
                if (lfeon && bitReader.readBit()) {bitReader.skipBits(5);
                }
                if (substreamId == 0) {

                    if (bitReader.readBit()) {bitReader.skipBits(6);}
                    if (channelMode == 0) {
                        if (bitReader.readBit()) {bitReader.skipBits(6);}
                    }
                    if (bitReader.readBit()) {bitReader.skipBits(6);
                    }
                    // Two bits select how much mixing data follows: 1 skips 5 bits, 2 skips 12,
                    // and 3 reads a 5-bit length for a variable section.
                    int mixdefine = bitReader.readBits(2);
                    switch (mixdefine) {
                        case 1:{bitReader.skipBits(5);break;}
                        case 2:{bitReader.skipBits(12);break;}
                        case 3: {
                            int mixdefbits = bitReader.readBits(5);
                            if (bitReader.readBit()) {bitReader.skipBits(5);
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {bitReader.skipBits(4);
                                }
                                if (bitReader.readBit()) {
                                    if (bitReader.readBit()) {bitReader.skipBits(4);
                                    }
                                    if (bitReader.readBit()) {bitReader.skipBits(4);
                                    }
                                }
                            }
                            if (bitReader.readBit()) {bitReader.skipBits(5);
                                if (bitReader.readBit()) {bitReader.skipBits(7);
                                    if (bitReader.readBit()) {bitReader.skipBits(8);
                                    }
                                }
                            }
                            // Skips (mixdefbits + 2) bytes, so a length of 0 skips 16 bits, then
                            // aligns to the next byte boundary.
                            bitReader.skipBits((mixdefbits + 2) * 8);
                            bitReader.byteAlign();
                        }
                    }
                    if (channelMode < 2) {
                        if (bitReader.readBit()) {bitReader.skipBits(14);
                        }
                        if (channelMode == 0) {
                            if (bitReader.readBit()) {bitReader.skipBits(14);
                            }
                        }
                    }
                    if (bitReader.readBit()) {
                        // With a nonzero block code, each of the step blocks has its own flag
                        // gating 5 bits; block code 0 has a single 5-bit field.
                        if (blocksCode != 0) {
                            for(int blockIndex = 0; blockIndex < step; ++blockIndex) {
                                if (bitReader.readBit()) {bitReader.skipBits(5);
                                }
                            }
                        } else {
                            bitReader.skipBits(5);
                        }
                    }
                }
            }
            if (bitReader.readBit()) {bitReader.skipBits(5);
                if (channelMode == 2) {bitReader.skipBits(4);
                }
                if (channelMode >= 6) {bitReader.skipBits(2);
                }
                if (bitReader.readBit()) {bitReader.skipBits(8);
                }
                if (channelMode == 0) {
                    if (bitReader.readBit()) {bitReader.skipBits(8);
                    }
                }
                // This extra bit is present only when the rate code is below 3.
                if (sampleRateCode < 3) {bitReader.skipBit();}
            }

            if ((substreamId == 0) && (blocksCode != 3)) {bitReader.skipBit();}

            // With blocksCode 3 the 6 bits are skipped without reading a flag; otherwise the flag
            // is read first and decides.
            if ((substreamId == 2) && ((blocksCode == 3) || bitReader.readBit())) {bitReader.skipBits(6);
            }

            // The order of the short-circuit tests matters. The 6-bit value is read only if the
            // flag is set, and the 8-bit value only if the 6-bit value is 1; both must equal 1 to
            // get the first MIME string.
            if (bitReader.readBit() && bitReader.readBits(6) == 1 && bitReader.readBits(8) == 1) {
                mimeType = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vz\u007f");
            } else {mimeType = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|vy\u007f");}

            return new AudioFrameInfo(mimeType, substreamId, channelCount, sampleRate, offset, samplesPerFrame);

        } else {
            // For the other layout, 32 bits are skipped before the 2-bit rate code, and code 3
            // gives a null MIME type.
            bitReader.skipBits(32);
            sampleRate = bitReader.readBits(2);

            String mimeType2 = sampleRate == 3 ? null : 
            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|vyx");
            // Returns -1 for rate code 3, which then becomes the frameSize.
            offset = getFrameLength(sampleRate, bitReader.readBits(6));
            bitReader.skipBits(8);
            channelCount = bitReader.readBits(3);
            // Odd channel modes other than 1 carry 2 extra bits, modes with bit 4 set another 2,
            // and mode 2 another 2. All of these are skipped before the flag bit read below.
            if (((channelCount & 1) != 0) && channelCount != 1) {bitReader.skipBits(2);

            }
            if (((channelCount & 4) != 0)) {
                bitReader.skipBits(2);
            }
            if (((channelCount == 2)) ) {
                bitReader.skipBits(2);
            }
            // The table sample rate, or -1 for code 3, is kept in substreamId and passed as the
            // sampleRate argument.
            substreamId = sampleRate < sampleRates.length ? sampleRates[sampleRate] : -1;
            int lfeOn = bitReader.readBit() ? 1 : 0;
            channelCount = channelCounts[channelCount] + lfeOn;
             // On this path the substream type is always -1 and samples per frame always 1536.
             return new AudioFrameInfo(mimeType2, -1, channelCount, substreamId, offset, 1536);
        }
    }

    public static Credentials parseAc3Format(ByteReader byteReader, String trackId, String language, CueMetadata drmInitData) {
        // The top two bits of the first byte are the rate code. The second byte holds the channel
        // mode in bits 3 to 5, and bit 2 is the flag that adds one channel.
        int ac3SampleRateCode = (byteReader.readUnsignedByte() & 192) >> 6;
        int modeByte = byteReader.readUnsignedByte();
        int channelMode = (modeByte & 56) >> 3;

        // For example, a second byte of 0x3C gives mode 7 and five channels, plus one for bit 2,
        // so six.
        return new Credentials.Builder().setId(trackId).setSampleMimeType(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|vyx")).setChannelCount(channelCounts[channelMode] + ((modeByte & 4) != 0 ? 1 : 0)).setSampleRate(sampleRates[ac3SampleRateCode]).setDrmInitData(drmInitData).setLanguage(language).build();
    }

    public static Credentials parseAacFormat(ByteReader byteReader, String trackId, String language, CueMetadata drmInitData) {

        // The first two bytes are skipped, and the top two bits of the third byte give the sample
        // rate.
        byteReader.skipBytes(2);
        int sampleRate = sampleRates[(byteReader.readUnsignedByte() & 192) >> 6];
        int modeByte = byteReader.readUnsignedByte();
        // Bits 1 to 3 of the fourth byte are the channel mode and bit 0 adds one; for example,
        // 0x0F gives mode 7, so 5 + 1 = 6.
        int channelCount = channelCounts[(modeByte & 14) >> 1];

        if ((modeByte & 1) != 0) {
            ++channelCount;
        }
        int totalChannelCount = channelCount;
        // When bits 1 to 4 of the fifth byte are nonzero, a sixth byte is read and its bit 1 adds
        // two channels; otherwise no sixth byte is consumed here.
        if (((byteReader.readUnsignedByte() & 30) >> 1 > 0)) {
            totalChannelCount = channelCount;
            if ((2 & byteReader.readUnsignedByte()) != 0) {totalChannelCount = channelCount + 2;

            }
        }

        // One more byte is read only if any remain. Its bit 0 picks the first MIME string, and an
        // exhausted reader gets the second.
        return new Credentials.Builder().setId(trackId).setSampleMimeType(byteReader.bytesLeft() > 0 && (byteReader.readUnsignedByte() & 1) != 0 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vz\u007f") : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|vy\u007f")).setChannelCount(totalChannelCount).setSampleRate(sampleRate).setDrmInitData(drmInitData).setLanguage(language).build();
    }
    
    /**
     * Immutable result of parseHeader; on the second layout frameSize may be -1 and mimeType null.
     */
    public static final class AudioFrameInfo {
        
        public final int channelCount;
        public final String mimeType;
        public final int sampleRate;
        public final int frameSize;
        public final int samplesPerFrame;
        public final int substreamType;

        /**
         * Argument order differs from field order: substreamType comes second, before
         * channelCount.
         */
        public AudioFrameInfo(String mimeType, int substreamType, int channelCount, int sampleRate, int frameSize, int samplesPerFrame) {
            this.mimeType = mimeType;
            this.substreamType = substreamType;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.frameSize = frameSize;
            this.samplesPerFrame = samplesPerFrame;
        }
    }
}
