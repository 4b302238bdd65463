package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.telnenor.security.StringDecrypter;

/**
 * Handles session start and stop events.
 */
public final class SessionTracker2 extends ManagedComponent {

	public Handler handler;
	public final SessionTracker foregroundTracker = new SessionTracker(this);
	public final IdleTracker idleTracker = new IdleTracker(this);
	public final SessionTimer timer = new SessionTimer(this);

	public SessionTracker2(MeasurementManager measurementManager) {
		super(measurementManager);
	}

	public static void onSessionStart(SessionTracker2 tracker, long currentTimeMillis) {
		tracker.ensureInitialized();
		// The handler is created on the main looper before any tracker work runs.
		tracker.ensureHandler();

		tracker.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fqu}"),
				currentTimeMillis);
		tracker.timer.start(currentTimeMillis);
		// The idle tracker starts only when the feature flag is on. Stopping also runs when
		// sessionFlag is set, so a session started with the flag off can still be stopped.
		if (tracker.manager.getFeatureFlags().isEnabled()) {
			tracker.idleTracker.start(currentTimeMillis);
		}
	}

	public static void onSessionStop(SessionTracker2 tracker, long currentTimeMillis) {
		tracker.ensureInitialized();
		tracker.ensureHandler();

		tracker.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fqu|"), currentTimeMillis);
		if (tracker.manager.getFeatureFlags().isEnabled() || tracker.manager.getPreferences().sessionFlag.getValue()) {
			tracker.idleTracker.stop(currentTimeMillis);
		}
		// The timer is cancelled before engagement is recorded.
		tracker.timer.cancel();
		SessionTracker foregroundTracker = tracker.foregroundTracker;
		foregroundTracker.owner.ensureInitialized();
		// When the manager is disabled, engagement is skipped; the idle tracker and timer are
		// already stopped by then.
		if (!foregroundTracker.owner.manager.isEnabled()) {
			return;
		}
		foregroundTracker.recordEngagement(foregroundTracker.owner.manager.getClock().currentTimeMillis(), false);
	}

	public final void ensureHandler() {
		ensureInitialized();

		if (handler == null) {
			// Created lazily, without a lock.
			handler = new LooperHandler(Looper.getMainLooper());
		}
	}

	public static Handler getHandler(SessionTracker2 tracker) {
		return tracker.handler;
	}

	public static void prepareHandler(SessionTracker2 tracker) {
		tracker.ensureHandler();
	}

	@Override
	public final boolean isEnabled() {
		// Always false.
		return false;
	}
}
