/*
 * Ties a session id to a ScanOptionsSlots, which is stored in CacheHolder under that id as soon as
 * the object is built, and sends event reports for that session through ReportManager2.
 * report(int) forwards only the code, with no checks. The fuller report first checks its content
 * with ParamFormatter and its type with isTypeValid before sending. The options that isTypeValid
 * reads are supplied by the two setters.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;
import com.huawei.hms.scankit.p.ScanOptionsSlots;
import com.telnenor.security.StringDecrypter;

import java.util.LinkedHashMap;

public class ReportSession {
    public String sessionId;
    public ScanOptionsSlots slots;

    public ReportSession(String id) {
        this.sessionId = id;
        this.slots = new ScanOptionsSlots(id);
        CacheHolder.getInstance().put(this.sessionId, this.slots);
    }

    /**
     * Types 0 to 3 each map to one slot getter; any other type gives null, and isTypeValid counts
     * that as invalid.
     */
    private ScanOptions optionsFor(int i) {
        if (i == 0) {
            return this.slots.b();
        }
        if (i == 1) {
            return this.slots.a();
        }
        if (i == 2) {
            return this.slots.c();
        }
        if (i != 3) {
            return null;
        }
        return this.slots.d();
    }

    /**
     * Type 2 is valid only when the session id equals one fixed string. Every other type needs
     * non-null options with a non-empty region, so type 5, for example, fails at once.
     */
    private boolean isTypeValid(int i) {
        String tag = StringDecrypter.decrypt("uyzy");
        if (i != 2) {
            ScanOptions optionsFor = optionsFor(i);
            if (optionsFor == null || TextUtils.isEmpty(optionsFor.getRegion())) {
                Logger2.warn(tag, StringDecrypter.decrypt("uxsz") + i);
                return false;
            }
        } else if (!StringDecrypter.decrypt("uxsx").equals(this.sessionId)) {
            Logger2.warn(tag, StringDecrypter.decrypt("uxsy"));
            return false;
        }
        return true;
    }

    public void report(int i) {
        Logger2.logFormat(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{p|\u007f"),
                new Object[]{this.sessionId, Integer.valueOf(i)});
        // This path skips the content, type and map checks that the fuller report applies.
        ReportManager2.getInstance().reportCode(this.sessionId, i);
    }

    public void report(int i, String content, LinkedHashMap<String, String> params) {
        Logger2.logFormat(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("}{p|~"),
                new Object[]{this.sessionId, Integer.valueOf(i)});
        // The whole event is dropped when isWithinLimit returns true or the type is invalid; only
        // a warning with the session id and type is logged.
        if (ParamFormatter.isWithinLimit(content) || !isTypeValid(i)) {
            StringBuilder builder = TextBuilder.of(StringDecrypter.decrypt("uxrz"));
            builder.append(this.sessionId);
            builder.append(StringDecrypter.decrypt("uxr~"));
            builder.append(i);
            Logger2.warn(StringDecrypter.decrypt("uyzy"), builder.toString());
            return;
        }
        // An invalid map does not stop the report: params are set to null and the event still goes
        // out with its content.
        if (!ParamFormatter.isValidMap(params)) {
            StringBuilder builder2 = TextBuilder.of(StringDecrypter.decrypt("uxry"));
            builder2.append(this.sessionId);
            builder2.append(StringDecrypter.decrypt("uxr~"));
            builder2.append(i);
            Logger2.warn(StringDecrypter.decrypt("uyzy"), builder2.toString());
            params = null;
        }
        ReportManager2.getInstance().reportWithParams(this.sessionId, i, content, params);
    }

    /**
     * The older one-value event: the value is sent under the event id, as a type-0 event.
     */
    public void onEvent(Context context, String eventId, String value) {
        // The event id is both the single key of the map and the content passed on to report.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(eventId, value);
        report(0, eventId, params);
    }

    public void setPrimaryOptions(ScanOptions scanOptions) {
        StringBuilder builder = TextBuilder.of(StringDecrypter.decrypt("uxs|"));
        builder.append(this.sessionId);
        Logger2.info(StringDecrypter.decrypt("uyzy"), builder.toString());
        // A null argument is still passed on to the slots, after a warning, rather than being
        // ignored.
        if (scanOptions == null) {
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxs}"));
            this.slots.a((ScanOptions) null);
            return;
        }
        this.slots.a(scanOptions);
    }

    public void setSecondaryOptions(ScanOptions scanOptions) {
        StringBuilder builder = TextBuilder.of(StringDecrypter.decrypt("uxs~"));
        builder.append(this.sessionId);
        Logger2.info(StringDecrypter.decrypt("uyzy"), builder.toString());
        // As in setPrimaryOptions, null is passed on to the slots, but here the warning is logged
        // after the call.
        if (scanOptions == null) {
            this.slots.b(null);
            Logger2.warn(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("uxs\u007f"));
            return;
        }
        this.slots.b(scanOptions);
    }
}
