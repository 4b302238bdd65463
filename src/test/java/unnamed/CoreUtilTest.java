package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import kotlin.sequences.Sequence;
import kotlinx.coroutines.CompletableJob;
import org.junit.Test;

/** core-util jobs: immutable collections, streams, schedulers, Kotlin helpers. */
public class CoreUtilTest {
    static final byte[] TEXT = "The quick brown fox jumps over the lazy dog. The quick brown fox jumps over the lazy dog. "
            .getBytes(StandardCharsets.US_ASCII);

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[7];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void buildsAndQueriesImmutableListsAndSets() {
        ImmutableList.ImmutableListBuilder<String> builder = ImmutableList.builder();
        for (String s : new String[] {"a", "b", "c", "d", "e", "f"}) {
            builder.add2(s);
        }
        ImmutableList<String> list = builder.build();
        builder.add2("g"); // the built list must not see later adds
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), list);
        assertEquals(2, list.indexOf("c"));
        ImmutableList<String> sub = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), sub);
        assertEquals(Arrays.asList("c", "d"), sub.subList(1, 3));
        assertTrue(ImmutableList.copyOf(sub) != sub);
        assertEquals(sub, ImmutableList.copyOf(sub));
        assertSame(list, ImmutableList.copyOf(list));
        try {
            list.add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            ImmutableList.of("a", null);
            fail();
        } catch (NullPointerException expected) {
        }

        ImmutableSet<String> set = ImmutableSet.copyOf(Arrays.asList("x", "y", "x", "z", "y"));
        assertEquals(3, set.size());
        assertTrue(set.contains("z"));
        assertFalse(set.contains("w"));
        assertEquals(Arrays.asList("x", "y", "z"), new ArrayList<>(set));
        assertEquals(new java.util.HashSet<>(Arrays.asList("z", "y", "x")), set);
        assertEquals(new java.util.HashSet<>(Arrays.asList("z", "y", "x")).hashCode(), set.hashCode());
        ImmutableSet<String> one = ImmutableSet.copyOf(Arrays.asList("q", "q"));
        assertTrue(one instanceof SingletonImmutableSet);
        assertEquals(Arrays.asList("q"), one.asList());
    }

    @Test
    public void readsThroughCountingChecksumDecompressingAndDecryptingStreams() throws IOException {
        // Deflate64 (a superset of deflate) through the counting DecompressingInputStream.
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        deflater.setInput(TEXT);
        deflater.finish();
        byte[] packed = new byte[256];
        int packedLength = deflater.deflate(packed);
        DecompressingInputStream inflating = new DecompressingInputStream(new ByteArrayInputStream(packed, 0, packedLength));
        assertArrayEquals(TEXT, readAll(inflating));
        assertEquals(TEXT.length, inflating.count);
        assertEquals(packedLength, inflating.position);

        // CRC-32 checked stream: passes with the right value, fails at the end with a wrong one.
        CRC32 crc = new CRC32();
        crc.update(TEXT);
        assertArrayEquals(TEXT, readAll(new ChecksumInputStream(new ByteArrayInputStream(TEXT), TEXT.length, crc.getValue())));
        try {
            readAll(new ChecksumInputStream(new ByteArrayInputStream(TEXT), TEXT.length, crc.getValue() ^ 1));
            fail();
        } catch (IOException expected) {
        }

        // LZMA data with an end marker and no size (made by an LZMA encoder: props 0x5d, 64 KiB dictionary).
        byte[] lzma = hex("002a1a08a2032566f14b78c5a205ff2ee6d9d2201aad34f8e21de84136fadc0669bb3ce41034"
                + "2709ebb366e3ed376a28609309a7fffa6b6000");
        byte[] expected = new byte[180];
        byte[] sentence = "The quick brown fox jumps over the lazy dog. ".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < 4; i++) {
            System.arraycopy(sentence, 0, expected, i * 45, 45);
        }
        assertArrayEquals(expected, readAll(new DecryptingInputStream(new ByteArrayInputStream(lzma), -1, (byte) 0x5d, 1 << 16)));
        // A declared size that ends before the data does is an error.
        try {
            readAll(new DecryptingInputStream(new ByteArrayInputStream(lzma), 45, (byte) 0x5d, 1 << 16));
            fail();
        } catch (CorruptedDataException expectedError) {
        }
        // A corrupt properties byte is refused.
        try {
            new DecryptingInputStream(new ByteArrayInputStream(lzma), -1, (byte) 0xff, 1 << 16);
            fail();
        } catch (CorruptedDataException expectedError) {
        }
    }

    @Test
    public void aChecksumStreamEndsAtItsSizeWhenMoreDataFollows() throws IOException {
        // Two entries back to back in one stream: the first is read up to its size and checked,
        // and the second is left for the next reader.
        byte[] first = Arrays.copyOf(TEXT, 45);
        CRC32 crc = new CRC32();
        crc.update(first);
        InputStream both = new ByteArrayInputStream(TEXT);
        assertArrayEquals(first, readAll(new ChecksumInputStream(both, first.length, crc.getValue())));
        assertArrayEquals(Arrays.copyOfRange(TEXT, 45, TEXT.length), readAll(both));
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    @Test
    public void schedulesWorkOnTheSchedulers() throws InterruptedException {
        // The immediate scheduler's worker runs nested work after the current task, earliest due first.
        List<String> order = new ArrayList<>();
        AbstractScheduler.Worker worker = ImmediateScheduler.getInstance().createWorker();
        worker.schedule(() -> {
            worker.scheduleDelayed(() -> order.add("late"), 500, TimeUnit.MILLISECONDS);
            worker.schedule(() -> order.add("now"));
            order.add("first");
        });
        assertEquals(Arrays.asList("first", "now", "late"), order);

        // Thread schedulers run the task on another thread; disposing before the delay cancels it.
        CountDownLatch ran = new CountDownLatch(1);
        Thread[] runner = new Thread[1];
        ServiceSuppliers.getPrimary().schedule(() -> {
            runner[0] = Thread.currentThread();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertTrue(runner[0] != Thread.currentThread());

        boolean[] cancelledRan = new boolean[1];
        Disposable d = ServiceSuppliers.getTertiary().schedule(() -> cancelledRan[0] = true, 200, TimeUnit.MILLISECONDS);
        d.dispose();
        assertTrue(d.isDisposed());
        CountDownLatch single = new CountDownLatch(2);
        AbstractScheduler.Worker w = ServiceSuppliers.quinaryInstance.createWorker();
        w.schedule(single::countDown);
        w.schedule(single::countDown);
        assertTrue(single.await(5, TimeUnit.SECONDS));
        Thread.sleep(300);
        assertFalse(cancelledRan[0]);
    }

    @Test
    public void kotlinHelpersRunUnderKotlinStdlibAndCoroutines() {
        Iterator<String> it = Arrays.asList("a", "b").iterator();
        Sequence<String> once = SequenceBuilders.asSequence(it);
        assertTrue(once instanceof ConstrainedOnceSequence);
        assertSame(once, SequenceBuilders.constrainOnce(once));
        assertEquals("a", once.iterator().next());
        try {
            once.iterator();
            fail();
        } catch (IllegalStateException expected) {
        }

        CompletableJob parent = CoroutineHelpers.toJob(null);
        CompletableJob child = CoroutineHelpers.toJob(parent);
        CompletableJob other = CoroutineHelpers.toJobDefault(parent, 1, null); // parent left out
        CoroutineHelpers.cancelJob(parent, new CancellationException("stop"));
        assertTrue(child.isCancelled());
        assertFalse(other.isCancelled());
        CoroutineHelpers.completeJob(other);
        assertTrue(other.isCompleted());

        EmptyContinuation.INSTANCE.resumeWith("ignored");
        assertSame(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, EmptyContinuation.INSTANCE.getContext());
    }
}
