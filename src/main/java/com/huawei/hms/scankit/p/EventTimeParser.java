package com.huawei.hms.scankit.p;

import com.huawei.hms.ml.scan.HmsScan;
import com.telnenor.security.StringDecrypter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analysis of event time
 */
final class EventTimeParser {

    private static final Pattern a = Pattern.compile(StringDecrypter.decrypt("}{v~~"));
    private static final Pattern b = Pattern.compile(StringDecrypter.decrypt("}{v~}"));
    private static final Pattern c = Pattern.compile(StringDecrypter.decrypt("}{v~|"));
    private static final Pattern d = Pattern.compile(StringDecrypter.decrypt("}{v~s"));

    /**
     * Patterns are tried in order and the first match wins. Only the first marks UTC. The last
     * leaves originalValue unset.
     */
    public static void parse(String input, HmsScan.EventTime eventTime) {
        Matcher utcMatcher = a.matcher(input);
        Matcher dateMatcher = b.matcher(input);
        Matcher dateWithFormatMatcher = c.matcher(input);
        Matcher dateOnlyMatcher = d.matcher(input);
        // A NumberFormatException from parseInt is not caught here and reaches the caller.
        try {
            if (utcMatcher.matches()) {
                setDate(eventTime, Integer.parseInt(utcMatcher.group(1)),
                    Integer.parseInt(utcMatcher.group(2)), Integer.parseInt(utcMatcher.group(3)));
                setTime(eventTime, Integer.parseInt(utcMatcher.group(4)),
                    Integer.parseInt(utcMatcher.group(5)), Integer.parseInt(utcMatcher.group(6)));
                eventTime.isUTCTime = true;
                eventTime.originalValue = input;
            } else if (dateMatcher.matches()) {
                setDate(eventTime, Integer.parseInt(dateMatcher.group(1)),
                    Integer.parseInt(dateMatcher.group(2)), Integer.parseInt(dateMatcher.group(3)));
                setTime(eventTime, Integer.parseInt(dateMatcher.group(4)),
                    Integer.parseInt(dateMatcher.group(5)), Integer.parseInt(dateMatcher.group(6)));
                eventTime.originalValue = input;
            } else if (dateWithFormatMatcher.matches()) {
                setDate(eventTime, Integer.parseInt(dateWithFormatMatcher.group(1)),
                    Integer.parseInt(dateWithFormatMatcher.group(2)), Integer.parseInt(dateWithFormatMatcher.group(3)));
                eventTime.originalValue = input;
            } else if (dateOnlyMatcher.matches()) {
                setDate(eventTime, Integer.parseInt(dateOnlyMatcher.group(1)),
                    Integer.parseInt(dateOnlyMatcher.group(2)), Integer.parseInt(dateOnlyMatcher.group(3)));
            }
        } catch (NullPointerException e) {
            com.huawei.hms.scankit.util.a_2.b(StringDecrypter.decrypt("x{"), StringDecrypter.decrypt("tyr{"));
        }
    }

    /**
     * Stores values as parsed. Nothing checks the hour, minute or second range.
     */
    private static void setTime(HmsScan.EventTime eventTime, int hour, int minute, int second) {
        eventTime.hours = hour;
        eventTime.minutes = minute;
        eventTime.seconds = second;
    }

    /**
     * Stores values as parsed. Nothing checks the month or day range.
     */
    private static void setDate(HmsScan.EventTime eventTime, int year, int month, int day) {
        eventTime.year = year;
        eventTime.month = month;
        eventTime.day = day;
    }
}
