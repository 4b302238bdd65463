package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telnenor.security.StringDecrypter;

/**
 * Handles session start and stop events.
 */
public final class SessionController extends ManagedComponent {

	public Handler handler;
	public final SessionTracker sessionMonitor = new SessionTracker(this);
	public final EngagementTimer engagementTimer;
	public final IdleTracker idleTracker = new IdleTracker(this);
	public final SessionTimer timer = new SessionTimer(this);
	/** The screen in front, set by logScreenView. */
	public volatile TimedEntry currentScreen;

	public SessionController(MeasurementManager measurementManager) {
		super(measurementManager);
		this.engagementTimer = new EngagementTimer(this);
	}

	public static void onSessionStart(SessionController tracker, long currentTimeMillis) {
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

	public static void onSessionStop(SessionController tracker, long currentTimeMillis) {
		tracker.ensureInitialized();
		tracker.ensureHandler();

		tracker.manager.getLogger().debug().log(StringDecrypter.decrypt("~\u007fqu|"), currentTimeMillis);
		if (tracker.manager.getFeatureFlags().isEnabled() || tracker.manager.getPreferences().sessionFlag.getValue()) {
			tracker.idleTracker.stop(currentTimeMillis);
		}
		// The timer is cancelled before engagement is recorded.
		tracker.timer.cancel();
		EngagementTimer engagementTimer = tracker.engagementTimer;
		engagementTimer.tracker.ensureInitialized();
		// When the manager is disabled, engagement is skipped; the idle tracker and timer are
		// already stopped by then.
		if (!engagementTimer.tracker.manager.isActive()) {
			return;
		}
		engagementTimer.record(false, false, engagementTimer.tracker.manager.getClock().elapsedRealtime());
	}

	public final void ensureHandler() {
		ensureInitialized();

		if (handler == null) {
			// Created lazily, without a lock.
			handler = new LooperHandler(Looper.getMainLooper());
		}
	}

	public static Handler getHandler(SessionController tracker) {
		return tracker.handler;
	}

	public static void prepareHandler(SessionController tracker) {
		tracker.ensureHandler();
	}

	/** The screen in front; the argument is not used. */
	public final TimedEntry getCurrentScreen(boolean unused) {
		return this.currentScreen;
	}

	public final TimedEntry getActiveScreen() {
		return this.currentScreen;
	}

	/**
	 * A screen view: the screen named in the parameters becomes the one in front; on the worker
	 * thread the screen view event is logged and the service is told of the screen.
	 */
	public final void logScreenView(Bundle params, long timestampMillis) {
		String name = params.getString(StringDecrypter.decrypt("}sq|z"));
		String className = params.getString(StringDecrypter.decrypt("}sq|y"));
		final TimedEntry screen = new TimedEntry(name, className, this.manager.getUtils().nextUniqueId());
		this.currentScreen = screen;
		final Bundle eventParams = new Bundle(params);
		final long eventTime = timestampMillis;
		this.manager.getTaskExecutor().submit(new Runnable() {
			@Override
			public void run() {
				SessionController.this.manager.getActivityTracker().logEventAt(StringDecrypter.decrypt("}\u007f{t"), StringDecrypter.decrypt("~x{u~"), eventTime, eventParams);
				SessionController.this.manager.getHitManager().queueTimedEntry(screen);
			}
		});
	}

	@Override
	public final boolean isEnabled() {
		// Always false.
		return false;
	}
}
