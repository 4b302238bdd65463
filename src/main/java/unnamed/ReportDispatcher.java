package unnamed;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the latest API-call reports and hands them on to the log; there is no report server, so an
 * upload is written to the log only.
 */
public class ReportDispatcher {
    public static final int MAX_RECORDS = 50;
    public static volatile ReportDispatcher instance;

    public final List<Map<String, String>> records = new ArrayList<>();

    public static ReportDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReportDispatcher.class) {
                if (instance == null) {
                    instance = new ReportDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void recordReport(ReportBuilder report) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(report.build());
    }

    /** Keeps an event of the given type with its parameters among the latest records. */
    public synchronized void report(int type, String eventName, Map<String, String> params) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(params == null ? new HashMap<>() : new HashMap<>(params));
        AppLog.info("ReportDispatcher", type + " " + eventName);
    }

    public void uploadReport(ReportBuilder report) {
        AppLog.info("ReportDispatcher", String.valueOf(report.build()));
    }
}
