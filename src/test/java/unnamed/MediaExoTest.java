package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** media-exo jobs. */
@RunWith(RobolectricTestRunner.class)
public class MediaExoTest {
    static byte[] hex(String s) {
        return CoreUtilTest.hex(s);
    }

    @Test
    public void parsesAvcDecoderConfigAndAudioFrameHeader() throws Exception {
        // avcC: version 1, profile 66, level 31, 4-byte NAL lengths, one SPS (1280x720), one PPS.
        String sps = "6742c01fda014016e4";
        byte[] avcC = hex("0142c01fffe10009" + sps + "010004" + "68ce3c80");
        AvcDecoderConfig config = AvcDecoderConfig.parse(new BitReader(avcC));
        assertEquals(4, config.nalLengthSize);
        assertEquals(2, config.nalUnits.size());
        assertArrayEquals(hex("00000001" + sps), config.nalUnits.get(0));
        assertArrayEquals(hex("0000000168ce3c80"), config.nalUnits.get(1));
        assertEquals(1280, config.width);
        assertEquals(720, config.height);
        assertEquals(1f, config.pixelAspectRatio, 0f);

        // AC-3 sync frame: 48 kHz, frmsizecod 28 (384 kbit/s), bsid 8, 2/0 mode with LFE.
        byte[] ac3 = hex("0b7700001c40440000");
        AudioFrameUtils.AudioFrameInfo info = AudioFrameUtils.parseHeader(new BitReader(ac3));
        assertEquals(48000, info.sampleRate);
        assertEquals(3, info.channelCount);
        assertEquals(1536, info.frameSize);
        assertEquals(1536, info.samplesPerFrame);
        assertEquals(1536, AudioFrameUtils.getFrameSizeFromBytes(ac3));
    }

    @Test
    public void readsThroughADataSourceInputStream() throws IOException {
        byte[] data = "0123456789".getBytes("US-ASCII");
        ByteArrayMapSource source = new ByteArrayMapSource(data);
        int[] transferred = new int[1];
        source.addListener(new MapSource.Listener() {
            @Override public void onDataSourceSet(MapSource s, DataSpec spec, boolean reusable) { }
            @Override public void onChange(MapSource s, DataSpec spec, boolean reusable, int bytes) {
                transferred[0] += bytes;
            }
            @Override public void onRemoved(MapSource s, DataSpec spec, boolean reusable) { }
            @Override public void onError(MapSource s, DataSpec spec, boolean reusable) { }
        });
        DataSpec spec = new DataSpec.Builder().setPosition(2).setLength(5).build();
        DataSourceInputStream in = new DataSourceInputStream(source, spec);
        byte[] buf = new byte[3];
        assertEquals('2', in.read());
        assertEquals(3, in.read(buf));
        assertArrayEquals("345".getBytes("US-ASCII"), buf);
        assertEquals(1, in.read(buf));
        assertEquals(-1, in.read(buf));
        assertEquals(5, in.bytesRead);
        assertEquals(5, transferred[0]);
        in.close();
        try {
            in.read();
            throw new AssertionError("read after close");
        } catch (IllegalStateException expected) {
        }
        try {
            new DataSourceInputStream(new ByteArrayMapSource(data), new DataSpec(null, 8, 5)).read();
            throw new AssertionError("range past the end");
        } catch (IOException expected) {
        }
    }

    @Test
    public void cacheContentIndexStoresAndFindsSpans() {
        CachedContent content = new CachedContent(1, "key");
        File dir = new File("cache");
        content.addSpan(new CacheSpan("key", 0, 10, 1, CacheSpan.getCacheFile(dir, 1, 0, 1)));
        content.addSpan(new CacheSpan("key", 10, 5, 2, CacheSpan.getCacheFile(dir, 1, 10, 2)));
        content.addSpan(new CacheSpan("key", 30, 10, 3, CacheSpan.getCacheFile(dir, 1, 30, 3)));
        // Adjacent spans 0-10 and 10-15 count as one cached run.
        assertEquals(15, content.getCachedBytes(0, 100));
        assertEquals(7, content.getCachedBytes(3, 7));
        // Between 15 and 30 is a hole; a negative result gives its length.
        assertEquals(-15, content.getCachedBytes(15, 100));
        CacheSpan hole = content.findSpan(20, -1);
        assertTrue(hole.isHoleSpan());
        assertEquals(20, hole.position);
        assertEquals(10, hole.length);
        assertEquals(30, content.findSpan(35, 1).position);
        assertFalse(content.findSpan(35, 1).isHoleSpan());
        // Locks: a locked range refuses an intersecting one.
        assertTrue(content.addHole(0, 10));
        assertFalse(content.addHole(5, 10));
        assertTrue(content.isCachedRange(2, 5));
        content.releaseHold(0);
        assertTrue(content.hasNoLocks());
        // Metadata changes are seen once.
        assertTrue(content.updateContents(new ContentMetadataMutations().set("len", 40L)));
        assertFalse(content.updateContents(new ContentMetadataMutations().set("len", 40L)));
        assertEquals(40L, content.getMetadata().get("len", -1L));

        // The size-bounded evictor removes the least recently touched spans first.
        SizeBoundedCache evictor = new SizeBoundedCache(20);
        CacheEntry[] removed = new CacheEntry[1];
        CacheStore store = entry -> {
            removed[0] = entry;
            evictor.onEntryRemoved(null, entry);
        };
        CacheEntry old = new CacheSpan("a", 0, 10, 1, dir);
        evictor.onEntryAdded(store, old);
        evictor.onEntryAdded(store, new CacheSpan("b", 0, 10, 2, dir));
        evictor.onEntryAdded(store, new CacheSpan("c", 0, 5, 3, dir));
        assertEquals(old, removed[0]);
        assertEquals(15, evictor.currentSize);
        assertEquals(Arrays.asList("b", "c"), Arrays.asList(evictor.entries.first().key, evictor.entries.last().key));
    }

    static Credentials format(String id, int bitrate) {
        return new Credentials.Builder().setId(id).setBitrate(bitrate).build();
    }

    @Test
    public void trackSelectionPicksATrackFromAGroup() {
        Credentials low = format("low", 100_000);
        Credentials mid = format("mid", 500_000);
        Credentials high = format("high", 900_000);
        Element group = new Element(mid, low, high);

        FixedTrackSelection fixed = new FixedTrackSelection(group, 2);
        assertEquals(high, fixed.getSelectedFormat());
        assertEquals(2, fixed.getSelectedIndexInTrackGroup());
        // The only track can't be excluded.
        assertFalse(fixed.blacklist(0, 1000));

        // Tracks are kept highest bitrate first, with their indices in the group.
        BaseTrackSelection two = new BaseTrackSelection(group, 1, 0) {
            @Override
            public int getSelectedIndex() {
                return 0;
            }
        };
        assertEquals(mid, two.getSelectedFormat());
        assertEquals(1, two.indexOf(low));
        assertEquals(low, two.get(1));
        assertTrue(two.blacklist(0, 60_000));
        assertTrue(two.isBlacklisted(0, android.os.SystemClock.elapsedRealtime()));
        // The last track left is not excluded.
        assertFalse(two.blacklist(1, 60_000));
    }

    /** An MPEG-2 pack header with a 90 kHz SCR and no stuffing. */
    static byte[] packHeader(long scr) {
        return new byte[] {0, 0, 1, (byte) 0xBA,
                (byte) (0x44 | ((scr >> 27) & 0x38) | ((scr >> 28) & 0x03)), (byte) (scr >> 20),
                (byte) (((scr >> 12) & 0xF8) | 0x04 | ((scr >> 13) & 0x03)), (byte) (scr >> 5),
                (byte) (((scr << 3) & 0xF8) | 0x04), 0x01, 0x01, (byte) 0x89, (byte) 0xC3, (byte) 0xF8};
    }

    /** A video PES packet with a PTS. */
    static byte[] videoPacket(long pts, byte[] payload) {
        byte[] header = {0, 0, 1, (byte) 0xE0, 0, (byte) (8 + payload.length), (byte) 0x80, (byte) 0x80, 5,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1),
                (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1)};
        byte[] packet = Arrays.copyOf(header, header.length + payload.length);
        System.arraycopy(payload, 0, packet, header.length, payload.length);
        return packet;
    }

    static StreamInput input(byte[] data) throws IOException {
        ByteArrayMapSource source = new ByteArrayMapSource(data);
        return new StreamInput(new DefaultSegmentInput(source, 0, source.open(new DataSpec(null, 0, -1))));
    }

    @Test
    public void sniffsAContainerWithTheExtractorsFactory() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(packHeader(90000));
        stream.write(videoPacket(90000, new byte[] {1, 2, 3, 4}));
        stream.write(packHeader(180000));
        stream.write(videoPacket(180000, new byte[] {5, 6}));
        stream.write(new byte[] {0, 0, 1, (byte) 0xB9});
        byte[] programStream = stream.toByteArray();

        Extractor[] extractors = DefaultExtractorsFactory.INSTANCE.createExtractors();
        Extractor extractor = null;
        for (Extractor candidate : extractors) {
            if (candidate.sniff(input(programStream))) {
                extractor = candidate;
            }
        }
        assertTrue(extractor instanceof ProgramStreamExtractor);
        assertFalse(extractor.sniff(input("fLaC\0\0\0\"\0\0\0\0\0\0\0\0".getBytes("US-ASCII"))));
        assertEquals(1, DefaultExtractorProvider.INSTANCE.getDefaultExtractors().length);

        // Reading it: the duration from the first and last SCR, one sample per PES packet.
        List<String> samples = new ArrayList<>();
        SeekMap[] seekMap = new SeekMap[1];
        ByteArrayOutputStream sampleData = new ByteArrayOutputStream();
        extractor.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                samples.add("track " + id + " type " + type);
                return new TrackOutput() {
                    @Override public void format(Credentials format) {
                        samples.add(format.sampleMimeType);
                    }
                    @Override public void sampleData(BitReader data, int length) {
                        byte[] bytes = new byte[length];
                        data.readBytes(bytes, 0, length);
                        sampleData.write(bytes, 0, length);
                    }
                    @Override public void sampleMetadata(long timeUs, int flags, int size, int offset) {
                        samples.add(timeUs + ":" + size);
                    }
                };
            }
            @Override public void endTracks() { }
            @Override public void setSeekMap(SeekMap map) {
                seekMap[0] = map;
            }
        });
        StreamInput in = input(programStream);
        LongHolder seekPosition = new LongHolder();
        int result;
        while ((result = extractor.read(in, seekPosition)) != -1) {
            assertEquals(0, result);
        }
        assertEquals(Arrays.asList("track 224 type 2", "video/mpeg2", "0:4", "1000000:2"), samples);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, sampleData.toByteArray());
        assertEquals(1000000, seekMap[0].getDurationUs());
        assertTrue(seekMap[0].isSeekable());
    }
}
