package com.huawei.hms.scankit.p;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.hms.feature.DynamicModuleInitializer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.FlushTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects scan events, batches them and hands one aggregated report per window id to Tc.a(). The
 * window fields h, i and k are volatile because events are created and finished from different
 * calls.
 */
public final class Kc extends Qc {

    private boolean j = false;
    private b l = new b();
    private volatile String h;
    private volatile String i;
    private volatile long k;

    public Kc(Bundle bundle, String str) {
        super(bundle, DynamicModuleInitializer.getContext());
        // The value passed in is stored in f, so it is copied into every report this instance
        // builds.
        this.f.put(StringDecrypter.decrypt("\u007f}v\u007f"), str);
        // When str equals this constant, j stays true for the object's life and every call to
        // a(boolean, int) gets its own window id.
        if (StringDecrypter.decrypt("tzzy").equals(str)){
            j = true;
        }
    }

    public void a(String value){
        this.f.put(StringDecrypter.decrypt("}{qx~"), value);
    }
    /**
     * Batches finished events. d receives new events, e is the spare list swapped in on flush, and
     * c is true while no flush timer is pending.
     */
    public class b {
        private String a = b.class.getSimpleName();
        private Timer b_3 = new Timer();
        private volatile boolean c = true;
        private List<Kc.a_2> d = new ArrayList<>(10);
        private List<Kc.a_2> e = new ArrayList<>(10);
        public class a_2 {

            private StringBuilder a = new StringBuilder(100);
            /**
             * Seven counters, one per bound in d below; index i counts sizes that fall into bucket
             * i.
             */
            private AtomicInteger[] b = new AtomicInteger[] {
                    new AtomicInteger(), new AtomicInteger(),
                    new AtomicInteger(), new AtomicInteger(),
                    new AtomicInteger(), new AtomicInteger(),
                    new AtomicInteger()
            };

            private String[] c = new String[] {
                    StringDecrypter.decrypt("}{pz\u007f"), StringDecrypter.decrypt("}{pz~"),
                    StringDecrypter.decrypt("}{pz}"), StringDecrypter.decrypt("}{pz|"),
                    StringDecrypter.decrypt("}{pzs"), StringDecrypter.decrypt("}{pzr"), StringDecrypter.decrypt("}{p{{")
            };
            /**
             * Upper bounds, inclusive: 10 KiB, 100 KiB, 1 MiB, 3 MiB, 10 MiB, 40 MiB, then
             * unbounded. For example, 150 * 1024 lands in bucket 2.
             */
            private long d[] = new long[] {
                    10 * 1024, 100 * 1024,
                    1 * 1024 * 1024,
                    3 * 1024 * 1024, 10 * 1024 * 1024,
                    40 * 1024 * 1024, Long.MAX_VALUE
            };

            /**
             * Create a new size histogram
             */
            private a_2() {
            }

            /**
             * Count a size and increment the appropriate histogram bucket
             * @param size the size to count
             */
            private void a(int size) {
                // The first bound that is at least size wins. Long.MAX_VALUE is last, so every int
                // is counted once; negative sizes go to bucket 0.
                for (int i = 0; i < b.length; i++) {
                    if (size <= d[i]) {
                        b[i].addAndGet(1);
                        break;
                    }
                }
            }

            /**
             * Build the string describing this histogram
             * @return summary string
             */
            private String a() {
                // The builder is reused across calls, so it is emptied before each summary.
                a.delete(0, a.length());
                a.append(StringDecrypter.decrypt("z~q|"));
                for (int i = 0; i < b.length; i++) {
                    a.append(c[i]);
                    a.append(b[i]);
                    a.append(StringDecrypter.decrypt("}|p"));
                }
                // Overwrites the last character of the output, which the final separator appended.
                a.replace(a.length() - 1, a.length(), StringDecrypter.decrypt("x{w{"));
                return a.toString();
            }
        }
        public class b_2 {
            private StringBuilder a = new StringBuilder(60);
            private SparseArray<AtomicInteger> b = new SparseArray<>();

            private b_2() {
            }

            /**
             * Count a value and increment its counter
             * @param code the value to count
             */
            private void a(int code) {
                // The first occurrence of a code stores a new Nc counter; later occurrences
                // increment it.
                if (b.get(code) == null) {
                    b.put(code, new AtomicInteger(1));
                } else {
                    b.get(code).addAndGet(1);
                }
            }

            /**
             * Build a summary of all the values which have been recorded
             * @return summary string
             */
            private String a() {
                a.delete(0, a.length());
                a.append(StringDecrypter.decrypt("z~q|"));
                // SparseArray iterates keys in ascending order, so codes appear sorted in the
                // summary.
                for (int i = 0; i < b.size(); i++) {
                    a.append(b.keyAt(i));
                    a.append(StringDecrypter.decrypt("x\u007fr"));
                    a.append(b.valueAt(i));
                    a.append(StringDecrypter.decrypt("}|p"));
                }
                a.replace(a.length() - 1, a.length(), StringDecrypter.decrypt("x{w{"));
                return a.toString();
            }
        }
        private b (){}

        public static String a(b batcher) {
            return batcher.a;
        }

        /**
         * Sets c and returns it, so code outside b can re-arm timer scheduling once a flush runs.
         */
        public static boolean a(b batcher, boolean scheduled) {
            batcher.c = scheduled;
            return scheduled;
        }

        public static void b(b batcher) {
            batcher.a();
        }

        private void a(Kc.a_2 event) {

            // Events are dropped while more than 100 are pending, which bounds memory between
            // flushes. This size read happens outside the lock.
            if (d.size() > 100) {
                return;
            }

            synchronized (this) {
                d.add(event);
                // Only the first event after a flush schedules the one-second task; later events
                // wait for that same flush.
                if (c ) {
                    c = false;
                    b_3.schedule(new FlushTask(this), 1000);
                }
            }
        }

        /**
         * Lists are swapped under the lock so producers keep adding to a fresh d while e is
         * aggregated outside the lock. Clearing the new d empties the list that was flushed last
         * time.
         */
        private void a() {
            if (d.size() > 0) {
                synchronized (this) {
                    List<Kc.a_2> temp = d;
                    d = e;
                    e = temp;
                    d.clear();
                }

                a(e);
            }
        }

        /**
         * Builds one report per distinct window id found in events.
         */
        private void  a(List<Kc.a_2> events) {
            Set<String> windowIds = new HashSet<>();
            for (Kc.a_2 status : events) {
                windowIds.add(Kc.a_2.a(status));
            }

            for (String windowId : windowIds) {
                long totalMillis = 0;
                long sampleCount = 0;
                long okStatCount = 0;
                long lagCount = 0;
                long minElapsedMs = Long.MAX_VALUE;
                long maxElapsedMs = Long.MIN_VALUE;
                String windowKey = StringDecrypter.decrypt("}x");
                Boolean status = null;
                String scanType = windowKey;
                String scanTypeForm = scanType;
                b_2 counter = new b_2();
                a_2 histogram = new a_2();
                // windowKey, scanType, scanTypeForm and status end up holding the last event's
                // values. Elapsed time is end (j) minus start (f).
                for (Kc.a_2 event : events) {
                    if (windowId == null ? Kc.a_2.a(event) != null : !windowId.equals(Kc.a_2.a(event))) continue;
                    windowKey = Kc.a_2.b(event);
                    scanType = Kc.a_2.c(event);
                    scanTypeForm = Kc.a_2.d(event);
                    status = Kc.a_2.e(event);
                    totalMillis += (Kc.a_2.j(event) - Kc.a_2.f(event));

                    counter.a(Kc.a_2.g(event));
                    histogram.a(Kc.a_2.h(event));
                    sampleCount++;
                    if (Kc.a_2.i(event)) lagCount++;
                    // Counts events whose result count is non-zero.
                    if (Kc.a_2.g(event)!= 0) okStatCount++;
                    if (Kc.a_2.j(event) - Kc.a_2.f(event) < minElapsedMs) {
                        minElapsedMs = Kc.a_2.j(event) - Kc.a_2.f(event);
                    }
                    if (Kc.a_2.j(event) - Kc.a_2.f(event) > maxElapsedMs) {
                        maxElapsedMs = Kc.a_2.j(event) - Kc.a_2.f(event);
                    }
                }

                LinkedHashMap<String, String> report = new LinkedHashMap<>();
                report.putAll(f);
                String statusBuilder = counter.a();
                report.put(StringDecrypter.decrypt("}yzt"), statusBuilder);
                statusBuilder = histogram.a();
                report.put(StringDecrypter.decrypt("}{quy"), statusBuilder);
                report.put(StringDecrypter.decrypt("\u007f}vx"), windowKey);
                report.put(StringDecrypter.decrypt("~rwx"), windowId);
                // Guards against division by zero. For example, 900 ms over 3 samples gives 300.
                long averageElapsedMs = sampleCount != 0 ? totalMillis / sampleCount : totalMillis;
                statusBuilder = String.valueOf(averageElapsedMs);
                report.put(StringDecrypter.decrypt("tzu{"), statusBuilder);
                statusBuilder = String.valueOf(sampleCount);
                report.put(StringDecrypter.decrypt("}{ry~"), statusBuilder);
                statusBuilder = String.valueOf(okStatCount);
                report.put(StringDecrypter.decrypt("}{ry}"), statusBuilder);
                statusBuilder = String.valueOf(lagCount);
                report.put(StringDecrypter.decrypt("}{qux"), statusBuilder);
                report.put(StringDecrypter.decrypt("tzu|"), scanType);
                report.put(StringDecrypter.decrypt("us{z"), scanTypeForm);
                statusBuilder = String.valueOf(minElapsedMs);
                report.put(StringDecrypter.decrypt("}{qu\u007f"), statusBuilder);
                statusBuilder = String.valueOf(maxElapsedMs);
                report.put(StringDecrypter.decrypt("y~wx"), statusBuilder);
                statusBuilder = String.valueOf(status);
                report.put(StringDecrypter.decrypt("}{qu~"), statusBuilder);
                // The report starts as a copy of f, and LinkedHashMap keeps insertion order, so
                // the shared fields come first.
                Tc.a().a(StringDecrypter.decrypt("}{r{x"), report);

            }
        }


    }




    /**
     * Starts an event. In j mode each call gets a new window. Otherwise the window id and time are
     * kept until more than 1500 ms have passed since k.
     */
    public a_2 a(boolean status, int kind) {
        long timeMillis = System.currentTimeMillis();

        String pattern = StringDecrypter.decrypt("tzut");
        try {
            if (j){
                Fc format = new Fc(this, pattern);
                String dateStr = format.format(timeMillis);
                String windowId = UUID.randomUUID().toString();
                return new a_2(timeMillis, dateStr, windowId, status, kind, 0);

            }else {
                long windowElapsed = timeMillis - k;
                if (windowElapsed > 1500) {
                    Fc format = new Fc(this, pattern);
                    String dateStr = format.format(timeMillis);
                    String newWindowId = UUID.randomUUID().toString();

                    // Checked again just before writing, since another thread may have moved the
                    // window after the first test; the check and writes are done under a lock.
                    synchronized (this) {
                        if (timeMillis - k > 1500) {
                            h = dateStr;
                            this.i = newWindowId;
                            k = timeMillis;

                        }
                    }
                }
            }
        }catch (Exception e){
            // On failure the event still uses the current h and i, which are null before any
            // window has been set.
            com.huawei.hms.scankit.util.a_2.b(StringDecrypter.decrypt("}{qxx"), StringDecrypter.decrypt("}{qx\u007f"));
        }catch (Throwable e){
            // errors are swallowed; the current window is still returned
        }
        String windowTime;
        String windowId;
        synchronized (this) {
            windowTime = h;
            windowId = this.i;
        }
        return new a_2(timeMillis, windowTime, windowId, status, kind, 0);
    }

    /**
     * Finishes an event: stamps its end time, sets the flag when any scan came back and takes
     * format and type from the last scan. It then queues the event and moves k to the end time.
     */
    public void a(HmsScan[] scans, a_2 batch) {
        String tag = StringDecrypter.decrypt("}{qx}");
        try{
            String formatStr = Qc.a;
            String typeStr = Qc.b_3;
            int resCnt = 0;
            if (a()) {
                if(scans != null && scans.length > 0){
                    resCnt = 1;
                    for (HmsScanBase scan : scans) {
                        formatStr = Qc.a(scan.scanType);
                        typeStr = Qc.b(scan.scanTypeForm);
                    }
                }
                // resCnt is only 0 or 1 and sets the boolean flag; the result count field keeps
                // the value given at creation.
                a_2 statusf = a_2.a(a_2.a(batch, System.currentTimeMillis()), resCnt==1?true:false);
                statusf = a_2.a(statusf, formatStr);
                statusf = a_2.b(statusf, typeStr);
                l.a(statusf);
                k = a_2.j(batch);
            }
        }catch (NullPointerException e){
            com.huawei.hms.scankit.util.a_2.b(tag, StringDecrypter.decrypt("us{u"));
        }catch (Exception e){
            com.huawei.hms.scankit.util.a_2.b(tag, StringDecrypter.decrypt("us{t"));
        }
    }



    /**
     * A mutable scan event. The setters return this so calls can be chained.
     */
    public static class a_2 {

        private String c;
        private String b;
        private boolean h;
        private int i;
        private int a;
        private long d;

        private long e;
        private boolean j;
        private String f;
        private String g;

        private a_2(long startMillis, String windowTime, String windowId, boolean success, int kind, int resultCount) {
            this.d = startMillis;
            this.b = windowTime;
            this.c = windowId;
            this.h = success;
            this.i = kind;
            this.a = resultCount;
        }

        public static String a(a_2 event) {
            return event.c;
        }

        public static String b(a_2 event) {
            return event.b;
        }

        public static a_2 a(a_2 batchStatus, long timeMillis) {
            return batchStatus.a(timeMillis);
        }

        public static a_2 b(a_2 batchStatus, String statusc) {
            return batchStatus.b(statusc);
        }

        public static a_2 a(a_2 status, boolean flagged) {
            return status.a(flagged);
        }
        public static a_2 a(a_2 status, String scanType) {
            return status.a(scanType);
        }

        public static long j(a_2 batchStatus) {
            return batchStatus.e;
        }

        public static String c(a_2 status) {
            return status.f;
        }

        public static String d(a_2 status) {
            return status.g;
        }

        public static boolean i(a_2 status) {
            return status.j;
        }

        public static boolean e(a_2 status) {
            return status.h;
        }

        public static int h(a_2 status) {
            return status.i;
        }

        public static long f(a_2 status) {
            return status.d;
        }

        private a_2 a(boolean flagged) {
            this.j = flagged;
            return this;
        }

        private a_2 b(String scanTypeForm) {
            this.g = scanTypeForm;
            return this;
        }

        private a_2 a(long timeMillis) {
            this.e = timeMillis;
            return this;
        }

        private a_2 a(String scanType) {
            this.f = scanType;
            return this;
        }

        public static int g(a_2 status) {
            return status.a;
        }

        public a_2 a(int resultCount) {
            this.a = resultCount;
            return this;
        }
    }


}
