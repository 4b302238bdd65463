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
 * Collects scan events, batches them and hands one aggregated report per window id to
 * BufferedEventReporter.getInstance(). The window fields windowTime, windowId and lastEventMillis
 * are volatile because events are created and finished from different calls.
 */
public final class BatchedScanReport extends BaseScanReport {

    private boolean newWindowPerEvent = false;
    private EventBatcher batcher = new EventBatcher();
    private volatile String windowTime;
    private volatile String windowId;
    private volatile long lastEventMillis;

    public BatchedScanReport(Bundle bundle, String str) {
        super(bundle, DynamicModuleInitializer.getContext());
        // The value passed in is stored in reportFields, so it is copied into every report this
        // instance builds.
        this.reportFields.put(StringDecrypter.decrypt("\u007f}v\u007f"), str);
        // When str equals this constant, newWindowPerEvent stays true for the object's life and
        // every call to startEvent(boolean, int) gets its own window id.
        if (StringDecrypter.decrypt("tzzy").equals(str)){
            newWindowPerEvent = true;
        }
    }

    public void a(String value){
        this.reportFields.put(StringDecrypter.decrypt("}{qx~"), value);
    }
    /**
     * Batches finished events. pendingEvents receives new events, spareEvents is the spare list
     * swapped in on flush, and flushArmed is true while no flush timer is pending.
     */
    public class EventBatcher {
        private String tag = EventBatcher.class.getSimpleName();
        private Timer timer = new Timer();
        private volatile boolean flushArmed = true;
        private List<BatchedScanReport.ScanEvent> pendingEvents = new ArrayList<>(10);
        private List<BatchedScanReport.ScanEvent> spareEvents = new ArrayList<>(10);
        public class SizeHistogram {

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
            private SizeHistogram() {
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
        public class CodeCounter {
            private StringBuilder a = new StringBuilder(60);
            private SparseArray<AtomicInteger> b = new SparseArray<>();

            private CodeCounter() {
            }

            /**
             * Count a value and increment its counter
             * @param code the value to count
             */
            private void a(int code) {
                // The first occurrence of a code stores a new AtomicInteger counter; later occurrences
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
        private EventBatcher (){}

        public static String getTag(EventBatcher batcher) {
            return batcher.tag;
        }

        /**
         * Sets flushArmed and returns it, so code outside EventBatcher can re-arm timer scheduling
         * once a flush runs.
         */
        public static boolean setFlushArmed(EventBatcher batcher, boolean scheduled) {
            batcher.flushArmed = scheduled;
            return scheduled;
        }

        public static void flush(EventBatcher batcher) {
            batcher.flushPending();
        }

        private void add(BatchedScanReport.ScanEvent event) {

            // Events are dropped while more than 100 are pending, which bounds memory between
            // flushes. This size read happens outside the lock.
            if (pendingEvents.size() > 100) {
                return;
            }

            synchronized (this) {
                pendingEvents.add(event);
                // Only the first event after a flush schedules the one-second task; later events
                // wait for that same flush.
                if (flushArmed ) {
                    flushArmed = false;
                    timer.schedule(new FlushTask(this), 1000);
                }
            }
        }

        /**
         * Lists are swapped under the lock so producers keep adding to a fresh pendingEvents while
         * spareEvents is aggregated outside the lock. Clearing the new pendingEvents empties the
         * list that was flushed last time.
         */
        private void flushPending() {
            if (pendingEvents.size() > 0) {
                synchronized (this) {
                    List<BatchedScanReport.ScanEvent> temp = pendingEvents;
                    pendingEvents = spareEvents;
                    spareEvents = temp;
                    pendingEvents.clear();
                }

                buildReports(spareEvents);
            }
        }

        /**
         * Builds one report per distinct window id found in events.
         */
        private void  buildReports(List<BatchedScanReport.ScanEvent> events) {
            Set<String> windowIds = new HashSet<>();
            for (BatchedScanReport.ScanEvent status : events) {
                windowIds.add(BatchedScanReport.ScanEvent.a(status));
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
                CodeCounter counter = new CodeCounter();
                SizeHistogram histogram = new SizeHistogram();
                // windowKey, scanType, scanTypeForm and status end up holding the last event's
                // values. Elapsed time is end (j) minus start (f).
                for (BatchedScanReport.ScanEvent event : events) {
                    if (windowId == null ? BatchedScanReport.ScanEvent.a(event) != null : !windowId.equals(BatchedScanReport.ScanEvent.a(event))) continue;
                    windowKey = BatchedScanReport.ScanEvent.b(event);
                    scanType = BatchedScanReport.ScanEvent.c(event);
                    scanTypeForm = BatchedScanReport.ScanEvent.d(event);
                    status = BatchedScanReport.ScanEvent.e(event);
                    totalMillis += (BatchedScanReport.ScanEvent.j(event) - BatchedScanReport.ScanEvent.f(event));

                    counter.a(BatchedScanReport.ScanEvent.g(event));
                    histogram.a(BatchedScanReport.ScanEvent.h(event));
                    sampleCount++;
                    if (BatchedScanReport.ScanEvent.i(event)) lagCount++;
                    // Counts events whose result count is non-zero.
                    if (BatchedScanReport.ScanEvent.g(event)!= 0) okStatCount++;
                    if (BatchedScanReport.ScanEvent.j(event) - BatchedScanReport.ScanEvent.f(event) < minElapsedMs) {
                        minElapsedMs = BatchedScanReport.ScanEvent.j(event) - BatchedScanReport.ScanEvent.f(event);
                    }
                    if (BatchedScanReport.ScanEvent.j(event) - BatchedScanReport.ScanEvent.f(event) > maxElapsedMs) {
                        maxElapsedMs = BatchedScanReport.ScanEvent.j(event) - BatchedScanReport.ScanEvent.f(event);
                    }
                }

                LinkedHashMap<String, String> report = new LinkedHashMap<>();
                report.putAll(reportFields);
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
                // The report starts as a copy of reportFields, and LinkedHashMap keeps insertion
                // order, so the shared fields come first.
                BufferedEventReporter.getInstance().report(StringDecrypter.decrypt("}{r{x"), report);

            }
        }


    }




    /**
     * Starts an event. In newWindowPerEvent mode each call gets a new window. Otherwise the window
     * id and time are kept until more than 1500 ms have passed since lastEventMillis.
     */
    public ScanEvent startEvent(boolean status, int kind) {
        long timeMillis = System.currentTimeMillis();

        String pattern = StringDecrypter.decrypt("tzut");
        try {
            if (newWindowPerEvent){
                FixedZoneDateFormat format = new FixedZoneDateFormat(this, pattern);
                String dateStr = format.format(timeMillis);
                String windowId = UUID.randomUUID().toString();
                return new ScanEvent(timeMillis, dateStr, windowId, status, kind, 0);

            }else {
                long windowElapsed = timeMillis - lastEventMillis;
                if (windowElapsed > 1500) {
                    FixedZoneDateFormat format = new FixedZoneDateFormat(this, pattern);
                    String dateStr = format.format(timeMillis);
                    String newWindowId = UUID.randomUUID().toString();

                    // Checked again just before writing, since another thread may have moved the
                    // window after the first test; the check and writes are done under a lock.
                    synchronized (this) {
                        if (timeMillis - lastEventMillis > 1500) {
                            windowTime = dateStr;
                            this.windowId = newWindowId;
                            lastEventMillis = timeMillis;

                        }
                    }
                }
            }
        }catch (Exception e){
            // On failure the event still uses the current windowTime and windowId, which are null
            // before any window has been set.
            com.huawei.hms.scankit.util.a_2.b(StringDecrypter.decrypt("}{qxx"), StringDecrypter.decrypt("}{qx\u007f"));
        }catch (Throwable e){
            // errors are swallowed; the current window is still returned
        }
        String windowTime;
        String windowId;
        synchronized (this) {
            windowTime = this.windowTime;
            windowId = this.windowId;
        }
        return new ScanEvent(timeMillis, windowTime, windowId, status, kind, 0);
    }

    /**
     * Finishes an event: stamps its end time, sets the flag when any scan came back and takes
     * format and type from the last scan. It then queues the event and moves lastEventMillis to
     * the end time.
     */
    public void finishEvent(HmsScan[] scans, ScanEvent batch) {
        String tag = StringDecrypter.decrypt("}{qx}");
        try{
            String formatStr = BaseScanReport.UNKNOWN_FORMAT;
            String typeStr = BaseScanReport.OTHER_FORM;
            int resCnt = 0;
            if (isReportEnabled()) {
                if(scans != null && scans.length > 0){
                    resCnt = 1;
                    for (HmsScanBase scan : scans) {
                        formatStr = BaseScanReport.getScanTypeName(scan.scanType);
                        typeStr = BaseScanReport.getScanFormName(scan.scanTypeForm);
                    }
                }
                // resCnt is only 0 or 1 and sets the boolean flag; the result count field keeps
                // the value given at creation.
                ScanEvent statusf = ScanEvent.a(ScanEvent.a(batch, System.currentTimeMillis()), resCnt==1?true:false);
                statusf = ScanEvent.a(statusf, formatStr);
                statusf = ScanEvent.b(statusf, typeStr);
                batcher.add(statusf);
                lastEventMillis = ScanEvent.j(batch);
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
    public static class ScanEvent {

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

        private ScanEvent(long startMillis, String windowTime, String windowId, boolean success, int kind, int resultCount) {
            this.d = startMillis;
            this.b = windowTime;
            this.c = windowId;
            this.h = success;
            this.i = kind;
            this.a = resultCount;
        }

        public static String a(ScanEvent event) {
            return event.c;
        }

        public static String b(ScanEvent event) {
            return event.b;
        }

        public static ScanEvent a(ScanEvent batchStatus, long timeMillis) {
            return batchStatus.a(timeMillis);
        }

        public static ScanEvent b(ScanEvent batchStatus, String statusc) {
            return batchStatus.b(statusc);
        }

        public static ScanEvent a(ScanEvent status, boolean flagged) {
            return status.a(flagged);
        }
        public static ScanEvent a(ScanEvent status, String scanType) {
            return status.a(scanType);
        }

        public static long j(ScanEvent batchStatus) {
            return batchStatus.e;
        }

        public static String c(ScanEvent status) {
            return status.f;
        }

        public static String d(ScanEvent status) {
            return status.g;
        }

        public static boolean i(ScanEvent status) {
            return status.j;
        }

        public static boolean e(ScanEvent status) {
            return status.h;
        }

        public static int h(ScanEvent status) {
            return status.i;
        }

        public static long f(ScanEvent status) {
            return status.d;
        }

        private ScanEvent a(boolean flagged) {
            this.j = flagged;
            return this;
        }

        private ScanEvent b(String scanTypeForm) {
            this.g = scanTypeForm;
            return this;
        }

        private ScanEvent a(long timeMillis) {
            this.e = timeMillis;
            return this;
        }

        private ScanEvent a(String scanType) {
            this.f = scanType;
            return this;
        }

        public static int g(ScanEvent status) {
            return status.a;
        }

        public ScanEvent a(int resultCount) {
            this.a = resultCount;
            return this;
        }
    }


}
