/*
 * Starts sessions and emits their start events, with every entry point first checking that it runs
 * on the host's worker thread. startSession and checkAppForeground ask the stored preferences
 * whether the session has expired; if it has, they set the sessionStarted flag. sendSessionEvents
 * clears that flag after storing the event time, setting a user property and logging the start
 * event. lastSessionTime is the state shared between the calls: startSession stores every event
 * time in it, and reset zeroes it.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class SessionTracker {
	public final SessionController host;

	public SessionTracker(SessionController host) {
		this.host = host;
	}

	/**
	 * Uses the current clock time. Events are sent only when the process reports foreground
	 * importance, but the flag is set either way, so a later startSession still sends them.
	 */
	public final void checkAppForeground() {
		this.host.checkOnWorkerThread();
		if (this.host.manager.getPreferences().isSessionExpired(this.host.manager.getClock().currentTimeMillis())) {
			this.host.manager.getPreferences().sessionStarted.setValue(true);
			ActivityManager.RunningAppProcessInfo afInfo = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(afInfo);
			// 100 is IMPORTANCE_FOREGROUND
			if (afInfo.importance == 100) {
				this.host.manager.getLogger().debug().log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{z{"));
				this.sendSessionEvents(this.host.manager.getClock().currentTimeMillis(), false);
			}
		}
	}

	public final void startSession(long eventTimestamp, boolean newActivity) {
		this.host.checkOnWorkerThread();
		SessionController.prepareHandler(this.host);
		if (this.host.manager.getPreferences().isSessionExpired(eventTimestamp)) {
			this.host.manager.getPreferences().sessionStarted.setValue(true);
			FlagsHolder.initialize();
			// The uploader is cleared only when an expired session is detected and the flag is on,
			// not on every event.
			if (this.host.manager.getFeatureFlags().getBoolean(null, CacheSettings.clearSessionStoreOnStart)) {
				this.host.manager.getUploader().clear();
			}
		}

		// Every call stores its timestamp, even when no new session starts.
		this.host.manager.getPreferences().lastSessionTime.set(eventTimestamp);
		// The flag may also remain set from an earlier expiry whose events were not sent, e.g.
		// from checkAppForeground in the background or while the manager was inactive.
		if (this.host.manager.getPreferences().sessionStarted.getValue()) {
			this.sendSessionEvents(eventTimestamp, newActivity);
		}

	}

	/** Makes the next event start a new session, as after a reset of the app's data. */
	public final void reset() {
		this.host.manager.getPreferences().lastSessionTime.set(0L);
	}

	public final void sendSessionEvents(long eventTimestamp, boolean isNewActivity) {
		this.host.checkOnWorkerThread();
		// When the manager is inactive, nothing is recorded and sessionStarted stays set, so a
		// later startSession tries again.
		if (!this.host.manager.isActive()) {
			return;
		}

		this.host.manager.getPreferences().lastSessionTime.set(eventTimestamp);
		long realTimeSession = this.host.manager.getClock().elapsedRealtime();
		LogChannel eventLogger = this.host.manager.getLogger().debug();
		String name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~s{zz");
		Long result = Long.valueOf(realTimeSession);
		eventLogger.log(name, result);
		// Milliseconds become whole seconds by truncation: 5,999 ms gives 5.
		long timestamp = eventTimestamp / 1000L;
		this.host.manager.getActivityTracker().setUserPropertyValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~s"), Long.valueOf(timestamp), eventTimestamp);
		// Cleared before the events are logged, so another call in the same session sends nothing
		// unless an expiry sets the flag again.
		this.host.manager.getPreferences().sessionStarted.setValue(false);
		Bundle bundle = new Bundle();
		name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~s");
		result = timestamp;
		bundle.putLong(name, result);
		// The extra entry is added only when both the feature flag and isNewActivity are true.
		if (this.host.manager.getFeatureFlags().getBoolean(null, CacheSettings.markNewActivitySession) && isNewActivity) {
			name = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~r");
			result = 1L;
			bundle.putLong(name, result);
		}

		// The bundle carries the same seconds value that was stored as the user property above.
		this.host.manager.getActivityTracker().logEventAt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fsus"), eventTimestamp, bundle);
		FlagsHolder.initialize();
		if (this.host.manager.getFeatureFlags().getBoolean(null, CacheSettings.logSessionKeyOnStart)) {
			String string = this.host.manager.getPreferences().sessionKey.get();
			// A null or empty key skips the second event entirely.
			if (!TextUtils.isEmpty(string)) {
				Bundle bie = new Bundle();
				bie.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt\u007f{"), string);
				this.host.manager.getActivityTracker().logEventAt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fr|\u007f"), eventTimestamp, bie);
			}
		}

	}
}
