/*
 * Represents one playlist media segment or part that is downloaded and fed through a
 * SegmentExtractor into a SegmentOutput. create resolves URIs and byte ranges, wraps the data
 * source in EncryptedSource when a key is given, and hands on the previous chunk's ID3 buffer,
 * TagDecoder and sometimes its extractor. initOutput must be called before load. load reads the
 * init segment at most once and then the media data, and it resumes from bytesLoaded when a read
 * is repeated. cancelLoad sets a volatile flag that the read loop checks between extractor reads.
 */
package unnamed;

import android.net.Uri;

import com.telnenor.security.StringDecrypter;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MediaSegmentChunk extends BaseTask {
    /**
     * Shared by every chunk in the process, so each constructor call takes the next value as its
     * uid.
     */
    public static final AtomicInteger sequenceNumber = new AtomicInteger();

    public final int uid;
    public final int discontinuitySequence;
    public final int partIndex;
    public final boolean initEncrypted;
    public final DataSpec initDataSpec;
    public final MapSource initDataSource;
    public final Uri uri;
    public final boolean hasIndependentSegments;
    public final boolean isEncrypted;
    public final boolean hasPackedAudio;
    public final boolean hasMuxedMetadata;
    public final PlaylistUrls playlistUrls;
    public final SegmentExtractorFactory playlistParser;
    public final List<Credentials> variants;
    public final BitReader id3Buffer;
    public final TagDecoder timestampAdjuster;
    public final SegmentExtractor previousExtractor;
    public boolean initPending;
    public final TimestampMapper clock;
    public final CueMetadata dataSourceFactory;
    /**
     * Volatile so that a cancelLoad made from another thread is seen by the loop in readSegment
     * and by load.
     */
    public volatile boolean canceled;
    public boolean hasDiscontinuityNow;
    public boolean released;
    public boolean loadFinished;
    public SegmentExtractor extractor;
    public ImmutableList<Integer> sampleQueueTrackIds;
    public SegmentOutput trackOutput;
    /**
     * Offset already read within the data spec currently being loaded, counted from that spec's
     * position; loadInitSegmentIfNeeded sets it back to 0 so the media read starts at its own
     * beginning.
     */
    public int bytesLoaded;

    public MediaSegmentChunk(
            SegmentExtractorFactory playlistParser,
            MapSource dataSource,
            DataSpec dataSpec,
            Credentials format,
            boolean encrypted,
            MapSource initDataSource,
            DataSpec initDataSpec,
            boolean initEncrypted,
            Uri uri,
            List<Credentials> list,
            int selectionReason,
            Object selectionData,
            long startTimeUs,
            long endTimeUs,
            long chunkIndex,
            int partIndex,
            boolean hasDiscontinuity,
            int discontinuitySequence,
            boolean hasPackedAudio,
            boolean hasIndependentSegments,
            TimestampMapper clock,
            CueMetadata metadata,
            SegmentExtractor previousExtractor,
            TagDecoder adjuster,
            BitReader id3Buffer,
            boolean hasMuxedMetadata,
            PlaylistUrls playlistUrls) {
        super(dataSource, dataSpec, format, selectionReason, selectionData, startTimeUs, endTimeUs, chunkIndex);
        this.isEncrypted = encrypted;
        this.partIndex = partIndex;
        this.hasDiscontinuityNow = hasDiscontinuity;
        this.discontinuitySequence = discontinuitySequence;
        this.initDataSpec = initDataSpec;
        this.initDataSource = initDataSource;
        // An init read is pending only when an init segment exists; load clears this flag when it
        // reuses an extractor, and loadInitSegmentIfNeeded clears it after a successful read.
        this.initPending = initDataSpec != null;
        this.initEncrypted = initEncrypted;
        this.uri = uri;
        this.hasPackedAudio = hasPackedAudio;
        this.hasIndependentSegments = hasIndependentSegments;
        this.clock = clock;
        this.playlistParser = playlistParser;
        this.variants = list;
        this.dataSourceFactory = metadata;
        this.previousExtractor = previousExtractor;
        this.timestampAdjuster = adjuster;
        this.id3Buffer = id3Buffer;
        this.hasMuxedMetadata = hasMuxedMetadata;
        this.playlistUrls = playlistUrls;
        this.sampleQueueTrackIds = ImmutableList.empty();
        this.uid = sequenceNumber.getAndIncrement();
    }

    /**
     * No splicing is needed without a previous chunk, or when the previous chunk had the same URI
     * and finished loading; otherwise splicing is needed if the segment is not independent or
     * starts before the previous chunk ends. For example, with timeUs 1,000,000, a relative start
     * of 4,000,000 and a previous end of 6,000,000, the start is 5,000,000 < 6,000,000, so the
     * result is true.
     */
    public static boolean needsSplicing(MediaSegmentChunk previousChunk, Uri uri, Playlist playlist, ChunkSource.SegmentHolder segment, long timeUs) {
        if (previousChunk == null) {
            return false;
        }
        if (uri.equals(previousChunk.uri) && previousChunk.loadFinished) {
            return false;
        }
        long startTimeUs = timeUs + segment.base.relativeStartTimeUs;
        return !isIndependent(segment, playlist) || startTimeUs < previousChunk.endTimeUs;
    }

    public static MediaSegmentChunk create(
            SegmentExtractorFactory playlistParser,
            MapSource dataSource,
            Credentials format,
            long playlistStartTimeUs,
            Playlist playlist,
            ChunkSource.SegmentHolder segmentBase,
            Uri uri,
            List<Credentials> list,
            int selectionReason,
            Object selectionData,
            boolean hasIndependentSegments,
            TimestampMapperProvider clockFactory,
            MediaSegmentChunk previousChunk,
            byte[] mediaKey,
            byte[] initKey,
            boolean hasMuxedMetadata,
            PlaylistUrls playlistUrls) {
        Playlist.Segment segment = segmentBase.base;
        DataSpec dataSpec = new DataSpec.Builder().setUri(UriResolver.resolveUri(playlist.baseUri, segment.url)).setPosition(segment.byteRangeOffset).setLength(segment.byteRangeLength).setFlags(segmentBase.preload ? 8 : 0).build();
        boolean mediaEncrypted = mediaKey != null;
        // Whenever a media key is present the segment must carry an IV (checkNotNull throws
        // otherwise); the IV is parsed into 16 bytes and passed with the key to wrapEncrypted.
        MapSource mediaDataSource = wrapEncrypted(dataSource, mediaKey, mediaEncrypted ? parseHexKey(Checks.checkNotNull(segment.encryptionIv)) : null);
        Playlist.Segment initSegment = segment.initSegment;
        MapSource initDataSource = null;
        DataSpec initDataSpec = null;
        boolean initEncrypted = false;
        if (initSegment != null) {
            byte[] initKeyBytes = null;
            initEncrypted = initKey != null;
            if (initEncrypted) {
                // The parsed value is the init segment's IV, and it is paired with initKey in
                // wrapEncrypted below.
                initKeyBytes = parseHexKey(Checks.checkNotNull(initSegment.encryptionIv));
            }
            Uri initSegmentUri = UriResolver.resolveUri(playlist.baseUri, initSegment.url);
            initDataSpec = new DataSpec(initSegmentUri, initSegment.byteRangeOffset, initSegment.byteRangeLength);
            initDataSource = wrapEncrypted(dataSource, initKey, initKeyBytes);
        }
        // Chunk times are absolute: a playlist start of 10,000,000 and a relative start of
        // 2,000,000 with a duration of 4,000,000 give 12,000,000 to 16,000,000.
        long segmentStartTimeUs = playlistStartTimeUs + segment.relativeStartTimeUs;
        long segmentEndTimeUs = segmentStartTimeUs + segment.durationUs;
        int discontinuitySequence = playlist.discontinuitySequence + segment.relativeDiscontinuitySequence;
        SegmentExtractor previousExtractor = null;
        BitReader sharedID3BitArray;
        TagDecoder timestampAdjuster;
        if (previousChunk != null) {
            DataSpec previousInitDataSpec = previousChunk.initDataSpec;
            boolean sameInitSegment;
            // The init segments count as the same when both are null or the same object, or when
            // both exist with an equal uri and position; the byte-range length is not compared.
            if (initDataSpec != previousInitDataSpec && (initDataSpec == null || previousInitDataSpec == null || !initDataSpec.uri.equals(previousInitDataSpec.uri) || initDataSpec.position != previousChunk.initDataSpec.position)) {
                sameInitSegment = false;
            } else {
                sameInitSegment = true;
            }
            boolean usePreviousChunkExtractor;
            if (uri.equals(previousChunk.uri) && previousChunk.loadFinished) {
                usePreviousChunkExtractor = true;
            } else {
                usePreviousChunkExtractor = false;
            }

            // Whenever there is a previous chunk, its ID3 buffer and TagDecoder are passed on, so
            // consecutive chunks share them; only a chain's first chunk gets a fresh 10-byte
            // buffer and decoder.
            sharedID3BitArray = previousChunk.id3Buffer;
            timestampAdjuster = previousChunk.timestampAdjuster;
            // The extractor is carried over only if the init segment matches, the previous chunk
            // used the same URI and finished, it was not released, and both chunks share a
            // discontinuity sequence.
            if (sameInitSegment && usePreviousChunkExtractor && !previousChunk.released && previousChunk.discontinuitySequence == discontinuitySequence) {
                previousExtractor = previousChunk.extractor;
            }

        } else {
            sharedID3BitArray = new BitReader(10);
            timestampAdjuster = new TagDecoder();
        }
        return new MediaSegmentChunk(
                playlistParser,
                mediaDataSource,
                dataSpec,
                format,
                mediaEncrypted,
                initDataSource,
                initDataSpec,
                initEncrypted,
                uri,
                list,
                selectionReason,
                selectionData,
                segmentStartTimeUs,
                segmentEndTimeUs,
                segmentBase.mediaSequence,
                segmentBase.partIndex,
                !segmentBase.preload,
                discontinuitySequence,
                segment.hasPackedAudio,
                hasIndependentSegments,
                clockFactory.get(discontinuitySequence),
                segment.cueMetadata,
                previousExtractor,
                timestampAdjuster,
                sharedID3BitArray,
                hasMuxedMetadata,
                playlistUrls);
    }

    public static MapSource wrapEncrypted(
            MapSource dataSource,
            byte[] key,
            byte[] iv) {
        // A null key returns the given source unchanged; with a key, the IV must be non-null.
        if (key != null) {
            Checks.checkNotNull(iv);
            return new EncryptedSource(dataSource, key, iv);
        }
        return dataSource;
    }

    public static boolean isIndependent(ChunkSource.SegmentHolder segmentBase, Playlist mediaPlaylist) {
        Playlist.Segment segment = segmentBase.base;
        // A part is independent if it is flagged so, or if it is part 0 of a playlist that
        // declares independent segments; a full segment depends only on the playlist flag.
        if (segment instanceof Playlist.Part) {
            return ((Playlist.Part) segment).independent ||
                    (segmentBase.partIndex == 0 && mediaPlaylist.hasIndependentSegments);
        }
        return mediaPlaylist.hasIndependentSegments;
    }

    // Parses a hex value into 16 bytes, keeping the lowest bytes and left-padding with zeros.
    public static byte[] parseHexKey(String hexKey) {
        // The prefix check is made on a lowercased copy, so the prefix matches in any case; when
        // it matches, the first two characters are dropped.
        if (com.google.common.base.Ascii.toLowerCase(hexKey).startsWith(StringDecrypter.decrypt("}xq{"))) {
            hexKey = hexKey.substring(2);
        }
        // toByteArray is big-endian two's complement, so it can be shorter than 16 bytes or carry
        // an extra leading sign byte. For example, "1" gives [1], which is copied to index 15; 32
        // hex digits with the top bit set give 17 bytes, so inputStartIndex is 1 and the sign byte
        // is dropped.
        byte[] rawKey = new BigInteger(hexKey, 16).toByteArray();
        byte[] key = new byte[16];

        int inputStartIndex = rawKey.length > key.length
                ? rawKey.length - key.length
                : 0;
        int destStartIndex = key.length - (rawKey.length - inputStartIndex);
        System.arraycopy(rawKey, inputStartIndex, key, destStartIndex, rawKey.length - inputStartIndex);

        return key;
    }

    @Override
    public void load() throws IOException {
        Checks.checkNotNull(trackOutput);
        // The previous extractor is adopted here only if this chunk has none yet and it reports
        // itself reusable; the init segment is then skipped. Otherwise openInputStream creates or
        // recreates one.
        if (extractor == null && previousExtractor != null && previousExtractor.isReusable()) {
            extractor = previousExtractor;
            initPending = false;
        }
        loadInitSegmentIfNeeded();
        // loadFinished becomes true only when no cancel arrived. Chunks with packed audio skip the
        // media read and only read the init segment.
        if (!canceled) {
            if (!hasPackedAudio) {
                loadSegment();
            }
            loadFinished = !canceled;
        }
    }

    public void initOutput(SegmentOutput output, ImmutableList<Integer> sampleQueueTrackIds) {
        trackOutput = output;
        this.sampleQueueTrackIds = sampleQueueTrackIds;
    }

    public int getTrackFlags(int index) {
        // checkState fails when hasMuxedMetadata is set; an index past the list given to
        // initOutput yields 0.
        Checks.checkState(!hasMuxedMetadata);
        if (index >= sampleQueueTrackIds.size()) {
            return 0;
        }
        return sampleQueueTrackIds.get(index);
    }

    /**
     * A released chunk is no longer a source of an extractor for the next chunk in create.
     */
    public void release() {
        released = true;
    }

    public void setDiscontinuity() {
        hasDiscontinuityNow = true;
    }

    public boolean hasDiscontinuityFlag() {
        return hasDiscontinuityNow;
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public boolean isLoadFinished() {
        return loadFinished;
    }

    public final void loadSegment() throws IOException {
        readSegment(dataSource, dataSpec, isEncrypted, true);
    }

    public final void loadInitSegmentIfNeeded() throws IOException {
        if (!initPending) {
            return;
        }
        // If readSegment throws, initPending stays true and bytesLoaded keeps the partial
        // progress, so the next load retries the init segment from where it stopped.
        Checks.checkNotNull(initDataSource);
        Checks.checkNotNull(initDataSpec);
        readSegment(initDataSource, initDataSpec, initEncrypted, false);
        bytesLoaded = 0;
        initPending = false;
    }

    public final void readSegment(
            MapSource dataSource,
            DataSpec dataSpec,
            boolean encrypted,
            boolean resolveTimestampOnly) throws IOException {
        boolean skipLoadedBytes = false;
        DataSpec loadDataSpec;
        // Encrypted input is reopened from the start of its spec and the bytes already loaded are
        // skipped after opening, while plain input asks for a subrange that begins at bytesLoaded.
        if (encrypted) {
            if (bytesLoaded != 0) {
                skipLoadedBytes = true;
            }
            loadDataSpec = dataSpec;
        } else {
            loadDataSpec = dataSpec.subrange(bytesLoaded);
        }
        try {
            DefaultSegmentInput extractorInput = openInputStream(dataSource, loadDataSpec, resolveTimestampOnly);
            if (skipLoadedBytes) {
                extractorInput.skipFully(bytesLoaded);
            }
            try {
                // Reads until the extractor returns false or a cancel is seen; the extractor must
                // already exist, which openInputStream ensures.
                while (!canceled && extractor.read(extractorInput)) {
                }
            } catch (EOFException e) {
                // An early end of input is rethrown unless bit 16384 is set in trackFormat.flags;
                // when it is set, the extractor is told the input ended.
                if ((trackFormat.flags & 16384) == 0) {
                    throw e;
                }
                extractor.handleEndOfInput();
            } finally {
                // Progress is saved even on error or cancel, measured against the original
                // dataSpec.position so that it is the offset reached within the whole segment,
                // which the next subrange or skip resumes from.
                bytesLoaded = (int) (extractorInput.getPosition() - dataSpec.position);
            }
        } finally {
            // The data source is closed on every path, including failures to open the input.
            SourceUtils.closeQuietly(dataSource);
        }
    }

    public final long readId3TimestampUs(ExtractorInput input) throws IOException {
        // Only peeks, so no bytes are consumed and the extractor later sees the input from its
        // start.
        input.resetPeek();
        try {
            id3Buffer.reset(10);
            input.peekFully(id3Buffer.getData(), 0, 10);
        } catch (EOFException e) {
            // This sentinel is the value openInputStream treats as no timestamp.
            return -9223372036854775807L;
        }
        // 4801587 is 0x494433, the ASCII bytes "ID3".
        if (id3Buffer.readUnsignedInt24() != 4801587) {
            return -9223372036854775807L;
        }
        // Skips the ID3v2 version and flags bytes to reach the size field.
        id3Buffer.skipBytes(3);
        // The sync-safe size excludes the 10-byte header, so 10 is added to get the full tag
        // length.
        int id3Size = 10 + id3Buffer.readSyncSafeInt();
        // A larger buffer is allocated when the tag does not fit, and the 10 header bytes already
        // peeked are copied into it.
        if (id3Size > id3Buffer.capacity()) {
            byte[] data = id3Buffer.getData();
            id3Buffer.reset(id3Size);
            System.arraycopy(data, 0, id3Buffer.getData(), 0, 10);
        }
        input.peekFully(id3Buffer.getData(), 10, id3Size - 10);
        MetadataBundle metadata = timestampAdjuster.decode(id3Buffer.getData(), id3Size - 10);
        if (metadata == null) {
            return -9223372036854775807L;
        }
        int entryCount = metadata.length();
        for (int i = 0; i < entryCount; i++) {
            MetadataBundle.Entry entry = metadata.get(i);
            if (entry instanceof PrivateFrame) {
                PrivateFrame privFrame = (PrivateFrame) entry;
                // Only a private frame whose owner equals the decrypted string is used: its first
                // 8 bytes are read as a long and masked to the low 33 bits (8589934591 is 2^33 −
                // 1).
                if (StringDecrypter.decrypt("}rqx~").equals(privFrame.owner)) {
                    System.arraycopy(privFrame.data, 0, id3Buffer.getData(), 0, 8);
                    id3Buffer.setPosition(0);
                    id3Buffer.setLimit(8);
                    return id3Buffer.readLong() & 8589934591L;
                }
            }
        }
        return -9223372036854775807L;
    }

    public final DefaultSegmentInput openInputStream(
            MapSource dataSource,
            DataSpec dataSpec,
            boolean resolveTimestampOnly) throws IOException {
        long length = dataSource.open(dataSpec);
        // Only media reads wait for the clock; an interrupt during the wait surfaces as
        // InterruptedIOException.
        if (resolveTimestampOnly) {
            try {
                clock.initializeOrWait(hasIndependentSegments, this.startTimeUs);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }
        DefaultSegmentInput extractorInput = new DefaultSegmentInput(dataSource, dataSpec.position, length);
        // Extractor setup runs only on the first open of a chunk that has no extractor yet; a
        // retry or the media read after the init read skips it.
        if (extractor == null) {
            // The ID3 timestamp is peeked before the extractor is created, and resetPeek returns
            // the peek position to the start.
            long id3Timestamp = readId3TimestampUs(extractorInput);
            extractorInput.resetPeek();
            // A previous extractor reaching this point was not reusable in load, so a recreated
            // copy is used; otherwise the factory picks one from the URI, format, response headers
            // and the input.
            SegmentExtractor extractorToReuse = previousExtractor != null
                    ? previousExtractor.recreate()
                    : playlistParser.createExtractor(dataSpec.uri, trackFormat, variants, clock, dataSource.getResponseHeaders(), extractorInput, playlistUrls);
            extractor = extractorToReuse;
            // The sample offset is the clock-adjusted ID3 timestamp when one was found, else this
            // chunk's startTimeUs; extractors without timestamp offsets get 0.
            if (extractorToReuse.usesTimestampOffset()) {
                long durationToUse;
                if (id3Timestamp != -9223372036854775807L) {
                    durationToUse = clock.adjust(id3Timestamp);
                } else {
                    durationToUse = startTimeUs;
                }
                trackOutput.setSampleOffsetUs(durationToUse);

            } else {
                trackOutput.setSampleOffsetUs(0L);
            }
            // The output is told about the new extractor before init binds the extractor to it.
            trackOutput.onNewExtractor();
            extractor.init(trackOutput);
        }
        // Cue metadata is set on the output each time an input is opened, including the init read.
        trackOutput.setCueMetadata(dataSourceFactory);
        return extractorInput;
    }


}
