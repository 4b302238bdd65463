/*
 * Parses an MPEG program stream made of pack headers, system headers and PES packets. sniff
 * recognises a pack header, and read is called repeatedly. When the input length is known, the
 * duration reader first scans the stream. Then the seek map is written once, and each later call
 * consumes one unit: it skips a header, steps one byte to resync, or hands a PES packet to a
 * per-stream PesReader. Tracks are created as new stream ids appear, until the search window
 * closes. All PesReaders share one TimestampMapper, which seek may reset.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;

public final class ProgramStreamExtractor implements StreamExtractor {
    /**
     * 0x000001BA, the pack header start code.
     */
    private static final int PACK_START_CODE = 442;
    /**
     * 0x000001B9, the program end code. read returns -1 when it sees this code.
     */
    private static final int PROGRAM_END_CODE = 441;
    /**
     * 0x000001BB, the system header start code.
     */
    private static final int SYSTEM_HEADER_START_CODE = 443;
    /**
     * Once true, no new tracks are created and endTracks has already been called.
     */
    public boolean foundAllTracks;
    public boolean foundAudioTrack;
    public boolean foundVideoTrack;
    /**
     * Input position where the most recent track was created. Once audio and video have both been
     * found, the search ends 8192 bytes after it.
     */
    public long lastTrackPosition;
    public final TimestampMapper timestampAdjuster;
    public StreamSeeker seeker;
    public ExtractorOutput output;
    public boolean outputConfigurationWritten;
    public final BitReader scratch;
    /**
     * PesReaders keyed by stream id, which is the low byte of the packet's start code. Only
     * streams that were given a reader appear here.
     */
    public final SparseArray<PesReader> payloadReaders;
    /**
     * Scans the stream for its duration before normal reading starts, and only runs when the input
     * length is known.
     */
    public final DurationReader psBinarySearchSeeker;
    public static final StreamExtractorFactory FACTORY = ProgramStreamExtractor::createExtractors;

    public static StreamExtractor[] createExtractorsArray() {
        return new StreamExtractor[]{new ProgramStreamExtractor()};
    }

    public static StreamExtractor[] createExtractors() {
        return createExtractorsArray();
    }

    public ProgramStreamExtractor() {
        this(new TimestampMapper(0L));
    }

    public ProgramStreamExtractor(TimestampMapper timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        this.scratch = new BitReader(4096);
        this.payloadReaders = new SparseArray<>();
        this.psBinarySearchSeeker = new DurationReader();
    }

    /**
     * Parses the PES header of one elementary stream, turns its timestamp into an adjusted PTS and
     * forwards the payload to that stream's reader.
     */
    public static final class PesReader {
        public final StreamPayloadReader payloadReader;
        public long pts;
        public final BitScanner pesScratch;
        public final TimestampMapper timestampAdjuster;
        public boolean ptsFlag;
        public boolean dtsFlag;
        public int extendedHeaderLength;
        /**
         * Whether a DTS has been passed to the shared adjuster since the last reset.
         */
        public boolean foundFirstTimestamp;

        public PesReader(StreamPayloadReader payloadReader, TimestampMapper timestampAdjuster) {
            this.payloadReader = payloadReader;
            this.timestampAdjuster = timestampAdjuster;
            // 64 bytes hold first the 3 fixed header bytes and then the header extension, whose
            // length is at most 255. The extension can therefore overflow this buffer if it is
            // longer than 64 bytes.
            this.pesScratch = new BitScanner(new byte[64]);
        }

        /**
         * Called on every seek. After it, the next packet with a DTS again feeds that DTS to the
         * adjuster, and the payload reader is told about the seek.
         */
        public void resetState() {
            this.foundFirstTimestamp = false;
            this.payloadReader.seek();
        }

        /**
         * data must be positioned just past the 6-byte start code and length field. The 3 fixed
         * bytes give the flags and the extension length. The extension gives the timestamps, and
         * whatever remains in data is the payload.
         */
        public void consume(BitReader data) throws CodedIOException {
            data.readBytes(this.pesScratch.data, 0, 3);
            this.pesScratch.setPosition(0);
            parseHeader();
            data.readBytes(this.pesScratch.data, 0, this.extendedHeaderLength);
            this.pesScratch.setPosition(0);
            parsePts();
            this.payloadReader.packetStarted(this.pts, 4);
            this.payloadReader.consume(data);
            this.payloadReader.packetFinished();
        }

        /**
         * Layout of the 3 fixed bytes: 8 bits skipped, the PTS flag, the DTS flag, 6 more flag
         * bits skipped, then the 8-bit extension length.
         */
        public final void parseHeader() {
            this.pesScratch.skipBits(8);
            this.ptsFlag = this.pesScratch.readBit();
            this.dtsFlag = this.pesScratch.readBit();
            this.pesScratch.skipBits(6);
            this.extendedHeaderLength = this.pesScratch.readBits(8);
        }

        /**
         * A 33-bit timestamp is stored as a 4-bit prefix, then 3, 15 and 15 bits with a marker bit
         * after each part. For example, parts 1, 0 and 0 give 1 << 30 = 1073741824. Without a PTS
         * flag the pts stays 0.
         */
        public final void parsePts() {
            this.pts = 0L;
            if (this.ptsFlag) {
                this.pesScratch.skipBits(4);
                long ptsHigh = (long) this.pesScratch.readBits(3) << 30;
                this.pesScratch.skipBits(1);
                this.pts = ptsHigh;
                // 15 bits shifted left by 15 still fit in an int, so only the 3-bit high part
                // needs the long cast.
                this.pts |= this.pesScratch.readBits(15) << 15;
                this.pesScratch.skipBits(1);
                this.pts |= this.pesScratch.readBits(15);
                this.pesScratch.skipBits(1);
                // Only the first packet with a DTS since the last reset reaches the code below.
                // That DTS goes through the adjuster before the PTS does, and its adjusted value
                // is discarded.
                if (this.foundFirstTimestamp || !this.dtsFlag) {
                    this.pts = this.timestampAdjuster.adjust(this.pts);
                    return;
                }
                this.pesScratch.skipBits(4);
                long dtsHigh = (long) this.pesScratch.readBits(3) << 30;
                this.pesScratch.skipBits(1);
                long dtsUpper = dtsHigh | (this.pesScratch.readBits(15) << 15);
                this.pesScratch.skipBits(1);
                long dts = dtsUpper | ((long) this.pesScratch.readBits(15));
                this.pesScratch.skipBits(1);
                this.timestampAdjuster.adjust(dts);
                this.foundFirstTimestamp = true;
                this.pts = this.timestampAdjuster.adjust(this.pts);
            }
        }
    }

    /**
     * Only peeks at the input. It needs the pack start code and fixed bits in header bytes 4, 6,
     * 8, 9 and 12. It then skips as many stuffing bytes as the low 3 bits of byte 13 give, and
     * requires the next 3 bytes to be the 00 00 01 prefix.
     */
    @Override
    public boolean sniff(StreamInput input) throws IOException {
        byte[] scratch = new byte[14];
        input.peekBytes(scratch, 0, 14);
        if (PACK_START_CODE != (((scratch[0] & 0xff) << 24) | ((scratch[1] & 0xff) << 16) | ((scratch[2] & 0xff) << 8) | (scratch[3] & 0xff))) {
            return false;
        }
        if ((scratch[4] & 196) != 68) {
            return false;
        }
        if ((scratch[6] & 4) != 4) {
            return false;
        }
        if ((scratch[8] & 4) != 4) {
            return false;
        }
        if ((scratch[9] & 1) != 1) {
            return false;
        }
        if ((scratch[12] & 3) != 3) {
            return false;
        }
        input.advancePeekPosition(scratch[13] & 7);
        input.peekBytes(scratch, 0, 3);
        return 1 == (((scratch[0] & 0xff) << 16) | ((scratch[1] & 0xff) << 8) | (scratch[2] & 0xff));
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // The adjuster is reset when it has no offset yet, or when its first timestamp is set,
        // nonzero and differs from the seek time. The same long sentinel is tested for the
        // duration below.
        boolean resetAdjuster = this.timestampAdjuster.getTimestampOffsetUs() == -9223372036854775807L;
        if (!resetAdjuster) {
            long firstTimestampUs = this.timestampAdjuster.getFirstTimestampUs();
            resetAdjuster = (firstTimestampUs == -9223372036854775807L || firstTimestampUs == 0 || firstTimestampUs == timeUs) ? false : true;
        }
        if (resetAdjuster) {
            this.timestampAdjuster.reset(timeUs);
        }
        if (this.seeker != null) {
            this.seeker.setSeekTarget(timeUs);
        }
        // Every reader is reset, so timestamps are re-established from the next packets read after
        // the seek.
        for (int i = 0; i < this.payloadReaders.size(); i++) {
            this.payloadReaders.valueAt(i).resetState();
        }
    }

    /**
     * Returns 0 when it should be called again and -1 at the end of the stream. The duration
     * reader or the seeker can return other results and may set seekPosition.
     */
    @Override
    public int read(StreamInput input, LongHolder seekPosition) throws IOException {
        Checks.checkNotNull(this.output);
        long inputLength = input.getLength();
        // When the length is known, duration scanning runs to completion before anything else. An
        // unknown length (-1) skips it.
        if (inputLength != -1 && !this.psBinarySearchSeeker.isFinished()) {
            return this.psBinarySearchSeeker.readDuration(input, seekPosition);
        }
        initOutput(inputLength);
        if (this.seeker != null && this.seeker.isSeeking()) {
            return this.seeker.handlePendingSeek(input, seekPosition);
        }
        input.resetPeekPosition();
        // With fewer than 4 bytes left no start code can follow, so the stream is treated as
        // ended.
        long peekBytesLeft = inputLength != -1 ? inputLength - input.getPeekPosition() : -1L;
        if (peekBytesLeft != -1 && peekBytesLeft < 4) {
            return -1;
        }
        if (!input.peekBytesOrEnd(this.scratch.getData(), 0, 4, true)) {
            return -1;
        }
        this.scratch.setPosition(0);
        int sync = this.scratch.readInt();
        if (sync == PROGRAM_END_CODE) {
            return -1;
        }
        if (sync == PACK_START_CODE) {
            // These are the 10 bytes after the start code, so index 9 is header byte 13. For
            // example, 0xF8 there gives 0 stuffing bytes and a 14-byte skip, while 0xFA gives 16.
            input.peekBytes(this.scratch.getData(), 0, 10);
            this.scratch.setPosition(9);
            input.skipFully((this.scratch.readUnsignedByte() & 7) + 14);
            return 0;
        }
        if (sync == SYSTEM_HEADER_START_CODE) {
            // The 2 bytes after the start code are the header length. 6 is added for the code and
            // the length field, so a length of 12 skips 18 bytes.
            input.peekBytes(this.scratch.getData(), 0, 2);
            this.scratch.setPosition(0);
            input.skipFully(this.scratch.readUnsignedShort() + 6);
            return 0;
        }
        // The top three bytes are not 00 00 01, so the reader advances one byte and tries again.
        if (((sync & ~0xff) >> 8) != 1) {
            input.skipFully(1);
            return 0;
        }
        int streamId = sync & 255;
        PesReader pesPayloadReader = this.payloadReaders.get(streamId);
        if (!this.foundAllTracks) {
            if (pesPayloadReader == null) {
                StreamPayloadReader elementaryStreamReader = null;
                // Id 189 gets a PrivateStreamReader, 0xC0 to 0xDF an AudioStreamReader and 0xE0 to
                // 0xEF a VideoStreamReader. Any other id gets no reader, and its packets are
                // skipped.
                if (streamId == 189) {
                    elementaryStreamReader = new PrivateStreamReader();
                    this.foundAudioTrack = true;
                    this.lastTrackPosition = input.getPosition();
                } else if ((streamId & 224) == 192) {
                    elementaryStreamReader = new AudioStreamReader();
                    this.foundAudioTrack = true;
                    this.lastTrackPosition = input.getPosition();
                } else if ((streamId & 240) == 224) {
                    elementaryStreamReader = new VideoStreamReader();
                    this.foundVideoTrack = true;
                    this.lastTrackPosition = input.getPosition();
                }
                if (elementaryStreamReader != null) {
                    PayloadReaders.IdGenerator idGenerator = new PayloadReaders.IdGenerator(streamId, 256);
                    elementaryStreamReader.createTracks(this.output, idGenerator);
                    pesPayloadReader = new PesReader(elementaryStreamReader, this.timestampAdjuster);
                    this.payloadReaders.put(streamId, pesPayloadReader);
                }
            }
            // Once both audio and video are found, the search ends 8 KiB past the last new track,
            // otherwise at 1 MiB. For example, a last track at 5000 ends the search past 13192.
            long maxSearchPosition = (this.foundAudioTrack && this.foundVideoTrack) ? this.lastTrackPosition + 8192L : 1048576L;
            if (input.getPosition() > maxSearchPosition) {
                this.foundAllTracks = true;
                this.output.endTracks();
            }
        }
        input.peekBytes(this.scratch.getData(), 0, 2);
        this.scratch.setPosition(0);
        // The PES length field counts only the bytes after it, so 6 adds the start code and the
        // field itself. For example, 100 becomes 106.
        int pesPacketLength = this.scratch.readUnsignedShort() + 6;
        if (pesPayloadReader == null) {
            input.skipFully(pesPacketLength);
        } else {
            // The whole packet is read into scratch, and position 6 is the first fixed header
            // byte. The limit goes back to full capacity afterward.
            this.scratch.reset(pesPacketLength);
            input.readFully(this.scratch.getData(), 0, pesPacketLength);
            this.scratch.setPosition(6);
            pesPayloadReader.consume(this.scratch);
            this.scratch.setLimit(this.scratch.capacity());
        }
        return 0;
    }

    @Override
    public void release() {
    }

    /**
     * Runs once. A known duration yields a StreamSeeker built from the duration reader's adjuster,
     * the duration and the stream size. Otherwise an unseekable map carrying the unset-duration
     * sentinel is written.
     */
    public final void initOutput(long streamSize) {
        if (!this.outputConfigurationWritten) {
            this.outputConfigurationWritten = true;
            if (this.psBinarySearchSeeker.getDurationUs() != -9223372036854775807L) {
                this.seeker = new StreamSeeker(this.psBinarySearchSeeker.getTimestampAdjuster(), this.psBinarySearchSeeker.getDurationUs(), streamSize);
                this.output.setSeekMap(this.seeker.getSeekMap());
            } else {
                this.output.setSeekMap(new SeekMap.Unseekable(this.psBinarySearchSeeker.getDurationUs()));
            }
        }
    }
}
