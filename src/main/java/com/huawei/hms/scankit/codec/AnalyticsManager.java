/*
 * Collects scan events into counters keyed by network operator and sends them, spaced out in time,
 * through EventLogClient after a one-time GRS lookup of the report URL. buildEvent stores the app
 * context and parsed app info, runs initGrs and stamps a start time on a new event. reportEvent
 * then counts that event and, on the first report after a stop or when more than a second has
 * passed for that operator, fills in device and app fields, merges the counters through fillStats,
 * logs the map with types 1 and 0, and resets that operator's counters. startTimer and stopTimer
 * manage the session id and per-key Timers, and stopTimer also flushes the client and resets the
 * spacing state. isDisabled gates most paths, checking a system property first and appInfo.enabled
 * after.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.framework.common.SystemPropUtils;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.scankit.p.DeviceInfoUtil;
import com.huawei.hms.scankit.p.EventLogClient;
import com.fenrevan.mename.LogBridge;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

/**
 * Statistical reporting class
 */
public class AnalyticsManager {

    /**
     * Holds the time in ms of the last send for each network operator. An unseen operator gets 0,
     * so its first event always passes the one-second check. stopTimer clears the whole map.
     */
    public static volatile Map<String, Long> lastReportTimes = new HashMap<String, Long>();

    /**
     * default timers
     */
    public static Map<String, Timer> timers = new HashMap<String, Timer>();

    /**
     * application Context
     */
    public Context appContext;

    /**
     * Set after the first full initGrs attempt even when the URL lookup comes back empty, so later
     * calls return early and do not retry.
     */
    public volatile boolean grsInitialized = false;

    /**
     * Lets the next reportEvent send without the one-second spacing. It is cleared after a send
     * and set again by stopTimer.
     */
    public volatile boolean firstReport = true;
    /**
     * session id
     */
    public String sessionId = null;

    /**
     * activity app info
     */
    public AppInfo appInfo;

    /**
     * event counters
     */
    public Map<String, Map<String, Long>> eventCounters = new HashMap<String, Map<String, Long>>();

    /**
     * grs info
     */
    public GrsBaseInfo grsInfo;

    /**
     * singleton instance
     */
    public static volatile AnalyticsManager instance = new AnalyticsManager();

    /**
     * get instance
     *
     * @return AnalyticsManager
     */
    public static AnalyticsManager getInstance() {
        // The instance is created when the class loads, so this only returns the existing object.
        return instance;
    }

    /**
     * Initializes the GRS service.
     *
     * @param context application Context
     *
     * @return init result
     */
    public final boolean initGrs(Context context) {
        // Both the disabled case and the already-initialized case count as success, so callers go
        // on.
        if (isDisabled() || this.grsInitialized) {
            return true;
        }
        LogMasker.logError(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt("}{rz|"));
        // grsInfo is built once and then reused. It reads appInfo, which buildEvent assigns before
        // it calls this method.
        if (this.grsInfo == null) {
            this.grsInfo = new GrsBaseInfo();
            String country = appInfo.country;
            LogMasker.logTagged(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt(
                    "}{rzs") + country);
            // The country is applied only when it is non-empty and differs from one fixed value.
            // Locale.ENGLISH keeps upper-casing free of locale rules such as the Turkish dotless
            // i.
            if (country != null && !country.isEmpty() && !StringDecrypter.decrypt(
                    "t{p").equals(country)) {
                grsInfo.setSerCountry(country.toUpperCase(Locale.ENGLISH));
            }
        }
        GrsApi.grsSdkInit(context, grsInfo);
        String serviceName = StringDecrypter.decrypt("}{rzr");
        String url = GrsApi.synGetGrsUrl(serviceName,
            StringDecrypter.decrypt("~xv"));
        LogMasker.logError(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt(
                "}{r{{") + url + StringDecrypter.decrypt(
                "}{r{z") + serviceName);
        // The flag is set before the URL check, so a failed lookup is not retried on later calls.
        this.grsInitialized = true;
        if (url == null || url.isEmpty()) {
            LogMasker.logError(StringDecrypter.decrypt("}{ryr"), TextBuilder.start(StringDecrypter.decrypt(
                    "}{r{y")).append(grsInfo.getSerCountry()).toString());
            return false;
        }
        List<String> urls = new ArrayList<String>();
        urls.add(url);
        // The client is initialised with a one-element URL list, and its result becomes this
        // method's result.
        return EventLogClient.INSTANCE.init(context, urls);
    }

    /**
     * report event
     *
     * @param eventInfo event infomation
     */
    public void reportEvent(DeviceInfo2 eventInfo) {
        try {
            if (isDisabled()) {
                return;
            }
            // Events with no start time are dropped. buildEvent leaves the start time unset when
            // reporting is disabled or GRS init fails.
            if (eventInfo.getStartTime() == null) {
                return;
            }
            String reportEventId = StringDecrypter.decrypt("}{r{x");
            // Counting happens before the spacing check, so events that are not sent still add to
            // the counters that the next send reports.
            countEvent(eventInfo);
            long now = System.currentTimeMillis();
            String networkOperator = eventInfo.getNetworkOperator();
            if (lastReportTimes == null) {
                return;
            }
            Long lastReportTime = lastReportTimes.get(networkOperator);
            if (lastReportTime == null) {
                lastReportTime = 0L;
                lastReportTimes.put(networkOperator, lastReportTime);
            }
            // For example, with a last send at 10,000 ms, an event at 10,800 is only counted,
            // while one at 11,001 is sent.
            if (firstReport || (now - lastReportTime.longValue()) > 1000) {
                // The duration is now minus the start time that buildEvent stored as a decimal
                // string.
                fillEvent(eventInfo, (now - Long.parseLong(eventInfo.getStartTime())));
                LinkedHashMap<String, String> deviceInfoMap = DeviceUtils.collectDeviceInfo(eventInfo);
                // fillStats looks up counters by the operator read before fillEvent, even though
                // fillEvent overwrites the event's operator with the current value.
                fillStats(networkOperator, deviceInfoMap);
                EventLogClient.INSTANCE.logEvent(1, reportEventId, deviceInfoMap);
                EventLogClient.INSTANCE.logEvent(0, reportEventId, deviceInfoMap);
                firstReport = false;
                LogMasker.logError(StringDecrypter.decrypt("}{ryr"), deviceInfoMap.toString());
                // Recording the time and dropping the counters makes the next send report only the
                // events counted after this one.
                lastReportTimes.put(networkOperator, now);
                if (eventCounters.containsKey(networkOperator)) {
                    eventCounters.remove(networkOperator);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a non-numeric start time from Long.parseLong, is logged here
            // and goes no further.
            LogBridge.error(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt("}{r{\u007f"));
        }
    }

    /**
     * start Timer
     *
     * @param key timer key
     */
    public void startTimer(String key) {
        // One session id is created on the first start and kept until stopTimer clears it.
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        // Each key gets only one timer, which runs CacheRefreshTask right away and then every 5000
        // ms. A repeated start with the same key schedules nothing new.
        if (timers.get(key) == null) {
            Timer timer = new Timer();
            timer.schedule(new CacheRefreshTask(), 0L, 5000L);
            timers.put(key, timer);
            String msg = StringDecrypter.decrypt(
                "}{ry|") + timer + StringDecrypter.decrypt("}{rys") + key;
            LogMasker.logTagged(StringDecrypter.decrypt("}{ryr"), msg);
        }
        if (eventCounters.containsKey(key)) {
            eventCounters.remove(key);
        }
    }

    /**
     * stop Timer
     *
     * @param key timer key
     */
    public void stopTimer(String key) {
        // Session id, firstReport and the last-send times are reset even when no timer exists for
        // the key.
        if (sessionId != null) {
            sessionId = null;
        }
        firstReport = true;
        lastReportTimes.clear();
        Timer t = timers.get(key);
        if (t != null) {
            // The client is flushed only when a timer existed for the key and reporting is
            // enabled.
            if (!isDisabled()) {
                EventLogClient.INSTANCE.flush();
            }
            String msg = StringDecrypter.decrypt(
                "}{r{~") + t + StringDecrypter.decrypt("}{rys") + key;
            LogMasker.logTagged(StringDecrypter.decrypt("}{ryr"), msg);
            // The timer is cancelled and removed, so a later startTimer with the same key
            // schedules a fresh one.
            t.cancel();
            timers.remove(key);
        }
    }

    /**
     * build event
     *
     * @param context application context
     * @param bundle  metadata bundle
     *
     * @return DeviceInfo2
     */
    public DeviceInfo2 buildEvent(Context context, Bundle bundle) {
        // Both fields are overwritten on every call. They must be set before isDisabled, which
        // reads appInfo, and before initGrs and fillEvent, which use them.
        appContext = context.getApplicationContext();
        appInfo = DeviceUtils.parseAppInfo(context, bundle);
        DeviceInfo2 eventInfo = new DeviceInfo2();
        // The event comes back without a start time, which makes reportEvent ignore it.
        if (isDisabled()) {
            return eventInfo;
        }
        if (!initGrs(context)) {
            return eventInfo;
        }
        eventInfo.setStartTime(String.valueOf(System.currentTimeMillis()));
        return eventInfo;
    }

    /**
     * check the host is trusted
     *
     * @param context context
     *
     * @return true if the service host is a system app and reporting is disabled
     */
    public boolean isHostTrusted(Context context) {
        // Queries the services that handle one intent action and keeps only the first match.
        Intent intent = new Intent(StringDecrypter.decrypt("uzvy"));
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> servicesInfo = pm.queryIntentServices(intent, PackageManager.GET_META_DATA);
        Pair<String, ResolveInfo> firstService = null;
        int servicesSize = servicesInfo.size();
        if (servicesSize != 0) {
            Iterator<ResolveInfo> iterator = servicesInfo.iterator();
            if (iterator.hasNext()) {
                ResolveInfo resolveInfo = iterator.next();
                String packageName = resolveInfo.serviceInfo.applicationInfo.packageName;
                firstService = new Pair<String, ResolveInfo>(packageName, resolveInfo);
            }
        }

        boolean trusted = false;
        if (firstService != null) {
            String firstPackageName = firstService.first;
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(firstPackageName, 0);
                // Bit 1 of ApplicationInfo.flags is FLAG_SYSTEM, so the test is whether that
                // package is a system app.
                trusted = (packageInfo.applicationInfo.flags & 1) == 1;
            } catch (Exception e) {
                LogMasker.logWarning(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt(
                        "}{r{}") + e);
            }
        }
        // The method returns true only when the first service is a system app, appInfo is set and
        // isDisabled reports true. Otherwise it returns false.
        if (trusted && appInfo != null) {
            LogMasker.logError(StringDecrypter.decrypt("}{ryr"), TextBuilder.start(StringDecrypter.decrypt(
                    "}{rz~")).append(appInfo.enabled).toString());
            return isDisabled();
        }
        return false;
    }

    /**
     * The default attributes of the packaging event
     *
     * @param deviceInfo device infomation
     * @param duration   duration
     */
    public final void fillEvent(DeviceInfo2 deviceInfo, long duration) {
        // This needs appInfo and appContext to be non-null, which buildEvent provides.
        deviceInfo.setDuration(String.valueOf(duration));
        deviceInfo.setAppId(appInfo.appId);
        deviceInfo.setAppVersion(appInfo.appVersion);
        deviceInfo.setChannel(appInfo.channel);
        deviceInfo.setSdkVersion(appInfo.sdkVersion);
        // Replaces whatever network operator the event carried with the current one.
        deviceInfo.setNetworkOperator(DeviceInfoUtil.getNetworkOperator(appContext));
        deviceInfo.setModel(DeviceInfoUtil.getModel());
        deviceInfo.setSystemProperty(DeviceInfoUtil.getSystemProperty());
        deviceInfo.setOsVersion(DeviceInfoUtil.getOsVersion());
        deviceInfo.setDefaultValue(DeviceInfoUtil.getDefaultValue());
        deviceInfo.setPlatformName(DeviceUtils.getPlatformName());
        deviceInfo.setCountry(appInfo.country);
        deviceInfo.setType(StringDecrypter.decrypt("}x"));
        deviceInfo.setSessionId(sessionId);
        deviceInfo.setNetworkType(DeviceInfoUtil.getNetworkType(appContext));
    }

    /**
     * check the app is disabled or not
     *
     * @return true if disabled
     */
    public final boolean isDisabled() {
        // Reads a system property with a default value. Two specific results are then mapped to
        // that default before the checks below.
        String switchRet = SystemPropUtils.getProperty(StringDecrypter.decrypt("}\u007fq"),
            StringDecrypter.decrypt("}~w"), StringDecrypter.decrypt(
                "}\u007fp"), StringDecrypter.decrypt("t{p"));
        if (StringDecrypter.decrypt("}{rzy").equalsIgnoreCase(
                switchRet) || StringDecrypter.decrypt("}{rzx").equalsIgnoreCase(switchRet)) {
            switchRet = StringDecrypter.decrypt("t{p");
        }
        LogMasker.logError(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt("}{rz\u007f") + switchRet);
        // One property value forces reporting on, whatever appInfo says.
        if (StringDecrypter.decrypt("tywy").equalsIgnoreCase(
                switchRet)) {
            return false;
        }
        // Otherwise appInfo.enabled decides. A null appInfo counts as disabled.
        if (appInfo != null) {
            LogMasker.logError(StringDecrypter.decrypt("}{ryr"), TextBuilder.start(StringDecrypter.decrypt(
                    "}{rz~")).append(appInfo.enabled).toString());
            return !appInfo.enabled;
        } else {
            LogMasker.logError(StringDecrypter.decrypt("}{ryr"), StringDecrypter.decrypt("}{rz}"));
            return true;
        }

    }

    /**
     * count event
     *
     * @param eventInfo DeviceInfo2 object
     */
    public final void countEvent(DeviceInfo2 eventInfo) {
        // Each operator's counter map starts with the event count and total duration at 0. The
        // failure count is only added on the first failure.
        String networkOperator = eventInfo.getNetworkOperator();
        Map<String, Long> counter = eventCounters.get(networkOperator);
        String counterDuration = StringDecrypter.decrypt(
            "}{ry\u007f");
        String counterEvent = StringDecrypter.decrypt("}{ry~");
        String counterFailEvent = StringDecrypter.decrypt("}{ry}");
        if (counter == null) {
            counter = new HashMap<String, Long>();
            counter.put(counterEvent, 0L);
            counter.put(counterDuration, 0L);
            eventCounters.put(networkOperator, counter);
        }
        // The null check guards against a map that lacks the entry, so a new map goes from 0 to 1.
        counter.put(counterEvent, (counter.get(counterEvent) == null ? 0L : counter.get(counterEvent)) + 1L);
        long successEventCnt = counter.get(counterFailEvent) == null ? 0 : counter.get(counterFailEvent);

        // The failure count goes up only when isSuccessful returns false.
        if (!eventInfo.isSuccessful()) {
            counter.put(counterFailEvent, successEventCnt + 1L);
        }

        // Elapsed time since the start stamp is added to the running total. For example, a start
        // at 1,000 and a current time of 1,250 adds 250.
        long duration = System.currentTimeMillis() - Long.parseLong(eventInfo.getStartTime());
        long oldDuration = counter.get(counterDuration) == null ? 0 : counter.get(counterDuration);
        counter.put(counterDuration, oldDuration + duration);
        eventCounters.put(networkOperator, counter);
    }

    /**
     * Copies the operator's total count, failure count, average duration, current time and a
     * formatted difference into the map. Nothing is added when the operator has no counters.
     */
    public final void fillStats(String networkOperator, LinkedHashMap<String, String> deviceInfoMap) {
        Map<String, Long> counter = eventCounters.get(networkOperator);
        if (counter != null) {
            String counterEvent = StringDecrypter.decrypt("}{ry~");
            long totalEventCnt = counter.get(counterEvent) == null ? 0 : counter.get(counterEvent);
            deviceInfoMap.put(counterEvent, String.valueOf(totalEventCnt));

            String counterFailEvent = StringDecrypter.decrypt("}{ry}");
            long successEventCnt = counter.get(counterFailEvent) == null ? 0 : counter.get(counterFailEvent);
            deviceInfoMap.put(counterFailEvent, String.valueOf(successEventCnt));

            String counterDuration = StringDecrypter.decrypt("}{ry\u007f");
            long totalDuration = counter.get(counterDuration) == null ? 0 : counter.get(counterDuration);
            long avgDuration = 0;
            // This is integer division guarded against zero. For example, a total of 750 ms over 3
            // events gives 250, and 0 events gives 0.
            if (totalEventCnt != 0) {
                avgDuration = totalDuration / totalEventCnt;
            }
            deviceInfoMap.put(StringDecrypter.decrypt("tzu{"), String.valueOf(avgDuration));
            deviceInfoMap.put(StringDecrypter.decrypt("}{rz{"), String.valueOf(System.currentTimeMillis()));

            // The formatted value is the total count minus the failure count, such as 5 - 2 = 3.
            String errorCounter = String.format(StringDecrypter.decrypt("}{rzz"), String.valueOf(totalEventCnt - successEventCnt));
            deviceInfoMap.put(StringDecrypter.decrypt("}yzt"), errorCounter);
        }
    }
}
