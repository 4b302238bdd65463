/*
 * Keeps one session, created lazily by refreshSession and identified by a random UUID with its
 * start time appended. Each later refreshSession call either renews the session with a new id and
 * active set to true, or keeps the id, moves startTime forward and sets active to false. A renewal
 * happens when forceNewSession is set, when the timeout has passed since the last touch, or when
 * the calendar day has changed. isActive therefore tells whether the latest refresh started a new
 * session.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.util.Calendar;
import java.util.UUID;

// Session tracking and generation
public class SessionTracker {
    public class Session {
        public String sessionId;
        public boolean active;
        public long startTime;

        public Session(long time) {
            // The UUID text has one substring replaced, then a separator and the creation time are
            // appended, so each id embeds its start time.
            this.sessionId = UUID.randomUUID().toString().replace(StringDecrypter.decrypt("y~u"), StringDecrypter.decrypt("}x"));
            this.sessionId += StringDecrypter.decrypt("~yr") + time;
            this.startTime = time;
            this.active = true;
            // Creating a session also clears any pending forced renewal.
            SessionTracker.this.forceNewSession = false;
        }

        private boolean isDifferentDay(long first, long second) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(first);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(second);
            // Days are compared in the default time zone; the same day-of-year in different years
            // still counts as a different day.
            return calendar.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)
                    || calendar.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR);
        }

        private boolean isTimedOut(long start, long now) {
            // Example: with startTime 0 and the default 1800000 ms timeout, a touch at 1800000
            // renews and a touch at 1799999 does not.
            return now - start >= SessionTracker.this.sessionTimeoutMs;
        }

        private void renew(long time) {
            Logger2.info(StringDecrypter.decrypt("}{sur"), StringDecrypter.decrypt("u~p\u007f"));
            this.sessionId = UUID.randomUUID().toString();
            this.sessionId = this.sessionId.replace(StringDecrypter.decrypt("y~u"), StringDecrypter.decrypt("}x"));
            this.sessionId += StringDecrypter.decrypt("~yr") + time;
            this.startTime = time;
            this.active = true;
        }

        public void touch(long time) {
            if (SessionTracker.this.forceNewSession) {
                SessionTracker.this.forceNewSession = false;
                renew(time);
            } else if (isTimedOut(this.startTime, time) || isDifferentDay(this.startTime, time)) {
                renew(time);
            } else {
                // Because startTime moves to each touch, the timeout measures the idle gap between
                // touches, not the total age of the session.
                this.startTime = time;
                this.active = false;
            }
        }
    }

    public long sessionTimeoutMs = 1800000;
    public long minRefreshMs = 30000;
    public volatile boolean forceNewSession = false;
    public volatile long lastSessionTime = 0;
    public Session session = null;

    public boolean isActive() {
        // The field is read once, so the null check and the use refer to the same object.
        Session session = this.session;
        if (session == null) {
            Logger2.warn(StringDecrypter.decrypt("}{sur"), StringDecrypter.decrypt("u~v\u007f"));
            return false;
        }
        return session.active;
    }

    public String getSessionId() {
        Session session = this.session;
        if (session == null) {
            Logger2.warn(StringDecrypter.decrypt("}{sur"), StringDecrypter.decrypt("u~v}"));
            // With no session yet, a fixed fallback id is returned instead of null.
            return StringDecrypter.decrypt("}x");
        }
        return session.sessionId;
    }

    public void refreshSession(long time) {
        Session session = this.session;
        if (session == null) {
            Logger2.info(StringDecrypter.decrypt("}{sur"), StringDecrypter.decrypt("u~v~"));
            this.session = new Session(time);
            return;
        }
        session.touch(time);
    }
}
