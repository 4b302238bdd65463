/*
 * Collects raw GNSS measurements and passes them on as observation arrays. start2 creates a
 * background HandlerThread and registers the measurement callback with LocationManager on it. Each
 * event is then throttled, converted into one observation per satellite measurement with a clock
 * object they all share, and handed to observationListener when there are at least 10
 * observations. Set the listener before start2. stop unregisters the callback, clears the listener
 * and ends the thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.huawei.riemann.gnsslocation.core.bean.obs.GnssClock;
import com.huawei.riemann.gnsslocation.core.bean.obs.GnssRawObservation;
import com.huawei.riemann.gnsslocation.core.bean.obs.SatelliteMeasurement;
import com.telnenor.security.StringDecrypter;

import java.util.concurrent.TimeUnit;

/**
 * description: 从手机获取gnss测量数据
 */
public class GnssMeasurementCollector {

    /**
     * Elapsed-realtime timestamp of the last event that passed the throttle. It starts at 0 and is
     * only written by handleMeasurements.
     */
    public long lastReportNanos;

    /**
     * Read once per event on the handler thread. stop() sets it to null.
     */
    public ObservationListener observationListener;

    /**
     * Runs on handlerThread's looper, so measurement callbacks and the conversion work happen off
     * the main thread.
     */
    public Handler handler;

    public HandlerThread handlerThread;

    /**
     * Set only when the system service is a LocationManager. stop() checks it for null before
     * unregistering.
     */
    public LocationManager locationManager;

    public GnssMeasurementCollector() {
    }

    /**
     * Delivered on handler, because start2 registers it with that handler.
     */
    public final GnssMeasurementsEvent.Callback measurementsCallback = new GnssMeasurementsEvent.Callback() {
        @Override
        public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
            handleMeasurements(GnssMeasurementCollector.this, event);
        }

        @Override
        public void onStatusChanged(int status) {
            // The status code is logged before the default handling runs.
            String tip = StringDecrypter.decrypt("xzt~") + status;
            AppLog.info(StringDecrypter.decrypt("xzt\u007f"), tip);
            super.onStatusChanged(status);
        }

    };

    /**
     * Static, and takes the collector explicitly, so every piece of shared state it touches goes
     * through that argument.
     */
    public static void handleMeasurements(GnssMeasurementCollector collector, GnssMeasurementsEvent event) {
        final String logTag = StringDecrypter.decrypt("xzt\u007f");
        // The monotonic elapsed-realtime clock is used so that changes to wall-clock time do not
        // affect the throttle.
        long nowNanos = SystemClock.elapsedRealtimeNanos();
        long elapsedNanos = nowNanos - collector.lastReportNanos;
        // 距上次处理不足 0.6 毫秒的数据直接丢弃
        if (elapsedNanos < 600000L) {
            AppLog.debug(logTag,StringDecrypter.decrypt("xxz~"));
            return;
        }
        // The timestamp is updated before the data is checked, so even an event that later yields
        // too few observations restarts the 0.6 ms window.
        collector.lastReportNanos = nowNanos;
        // The same millisecond value is stamped as boot time on every satellite measurement from
        // this event.
        long nowMillis = TimeUnit.NANOSECONDS.toMillis(nowNanos);

        GnssRawObservation[] obs;
        // A missing clock or an empty measurement list gives an empty array. That array then takes
        // the too-few branch below and is only logged.
        if (CollectionUtils.isEmpty(event.getMeasurements()) || event.getClock() == null) {
            obs = new GnssRawObservation[0];
        } else {
            // One clock object is built per event and shared by all of its observations. Optional
            // fields that are absent become 0. Elapsed realtime is only read on Android Q and
            // above, and is 0 otherwise.
            GnssClock gnssClock = GnssClock.Builder.aGnssClock().withBiasNanos(event.getClock().hasBiasNanos() ? event.getClock().getBiasNanos() : 0)
                    .withBiasUncertaintyNanos(event.getClock().hasBiasUncertaintyNanos() ? event.getClock().getBiasUncertaintyNanos() : 0)
                    .withDriftNanosPerSecond(event.getClock().hasDriftNanosPerSecond() ? event.getClock().getDriftNanosPerSecond() : 0)
                    .withDriftUncertaintyNanosPerSecond(event.getClock().hasDriftUncertaintyNanosPerSecond() ? event.getClock().getDriftUncertaintyNanosPerSecond() : 0)
                    .withFullBiasNanos(event.getClock().getFullBiasNanos())
                    .withHardwareClockDiscontinuityCount(event.getClock().getHardwareClockDiscontinuityCount())
                    .withLeapSecond(event.getClock().hasLeapSecond() ? event.getClock().getLeapSecond() : 0)
                    .withTimeNanos(event.getClock().getTimeNanos())
                    .withTimeUncertaintyNanos(event.getClock().hasTimeUncertaintyNanos() ? event.getClock().getTimeUncertaintyNanos() : 0)
                    .withElapsedRealtimeMillis(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? TimeUnit.NANOSECONDS.toMillis(event.getClock().getElapsedRealtimeNanos()) : 0).build();
            // Sized to the measurement count and filled one slot per loop pass, so no entry stays
            // null.
            obs = new GnssRawObservation[event.getMeasurements().size()];
            int count = 0;
            for (GnssMeasurement measurement : event.getMeasurements()) {
                // Every optional measurement value that the has-check reports as absent is written
                // as 0, not left unset.
                SatelliteMeasurement.Builder satelliteBuilder = SatelliteMeasurement.Builder.aSatelliteMeasurement().withBootTime(nowMillis)
                        .withAccumulatedDeltaRangeMeters(measurement.getAccumulatedDeltaRangeMeters()).withAccumulatedDeltaRangeState(measurement.getAccumulatedDeltaRangeState())
                        .withAccumulatedDeltaRangeUncertaintyMeters(measurement.getAccumulatedDeltaRangeUncertaintyMeters())
                        .withCarrierCycles(measurement.hasCarrierCycles() ? measurement.getCarrierCycles() : 0)
                        .withCarrierFrequencyHz(measurement.hasCarrierFrequencyHz() ? measurement.getCarrierFrequencyHz() : 0f)
                        .withCarrierPhase(measurement.hasCarrierPhase() ? measurement.getCarrierPhase() : 0)
                        .withCarrierPhaseUncertainty(measurement.hasCarrierPhaseUncertainty() ? measurement.getCarrierPhaseUncertainty() : 0)
                        .withCn0DbHz(measurement.getCn0DbHz()).withConstellationType(measurement.getConstellationType())
                        .withSnrInDb(measurement.hasSnrInDb() ? measurement.getSnrInDb() : 0)
                        .withMultipathIndicator(measurement.getMultipathIndicator()).withTimeOffsetNanos(measurement.getTimeOffsetNanos())
                        .withPseudorangeRateMetersPerSecond(measurement.getPseudorangeRateMetersPerSecond())
                        .withPseudorangeRateUncertaintyMetersPerSecond(measurement.getPseudorangeRateUncertaintyMetersPerSecond())
                        .withReceivedSvTimeNanos(measurement.getReceivedSvTimeNanos())
                        .withReceivedSvTimeUncertaintyNanos(measurement.getReceivedSvTimeUncertaintyNanos())
                        .withState(measurement.getState()).withSvid(measurement.getSvid());
                // AGC 数据仅在 Android 8.0 及以上可用，否则填 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && measurement.hasAutomaticGainControlLevelDb()) {
                    satelliteBuilder.withAutomaticGainControlLevelInDb(measurement.getAutomaticGainControlLevelDb());
                } else {
                    satelliteBuilder.withAutomaticGainControlLevelInDb(0);
                }
                // 信号间偏差数据仅在 Android 11 及以上可用，否则填 0
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    satelliteBuilder.withFullInterSignalBiasNanos(measurement.hasFullInterSignalBiasNanos() ? measurement.getFullInterSignalBiasNanos() : 0)
                            .withFullInterSignalBiasUncertaintyNanos(measurement.hasFullInterSignalBiasUncertaintyNanos() ? measurement.getFullInterSignalBiasUncertaintyNanos() : 0)
                            .withSatelliteInterSignalBiasNanos(measurement.hasSatelliteInterSignalBiasNanos() ? measurement.getSatelliteInterSignalBiasNanos() : 0)
                            .withSatelliteInterSignalBiasUncertaintyNanos(measurement.hasSatelliteInterSignalBiasUncertaintyNanos() ? measurement.getSatelliteInterSignalBiasUncertaintyNanos() : 0);
                } else {
                    satelliteBuilder.withFullInterSignalBiasNanos(0).withFullInterSignalBiasUncertaintyNanos(0)
                            .withSatelliteInterSignalBiasNanos(0).withSatelliteInterSignalBiasUncertaintyNanos(0);
                }
                SatelliteMeasurement satelliteMeasurement = satelliteBuilder.build();
                // Pairs this measurement with the shared clock object of the event.
                GnssRawObservation rawObservation = GnssRawObservation.Builder.aGnssRawObservation().withSatelliteMeasurement(satelliteMeasurement).withGnssClock(gnssClock).build();
                obs[count++] = rawObservation;
            }
        }
        // Batches of fewer than 10 observations are logged and dropped. For example, an event with
        // 7 measurements is never passed to the listener.
        if (obs.length < 10L) {
            AppLog.info(logTag,StringDecrypter.decrypt("xxz\u007f") + obs.length);
        } else {
            // Copies the field into a local so that stop() clearing it between the null check and
            // the call cannot cause a NullPointerException.
            ObservationListener listener = collector.observationListener;
            if (listener != null) {
                // Passes the elapsed-realtime timestamp taken at receipt, not the GNSS clock time.
                listener.onObservations(obs, nowNanos);
            } else {
                AppLog.error(logTag,StringDecrypter.decrypt("xxzx"));
            }
        }
    }

    /**
     * 停止内部gnss实时采集服务
     */
    public void stop() {
        if (locationManager != null) {
            // Unregistering first stops new events from being queued before the listener and
            // thread are torn down.
            locationManager.unregisterGnssMeasurementsCallback(measurementsCallback);
        }
        observationListener = null;
        if (handlerThread != null) {
            // quitSafely lets messages that are already due finish, then stops the looper.
            handlerThread.quitSafely();
        }
        handler = null;
    }

    /**
     * 开启内部gnss实时采集服务
     */
    @SuppressLint("MissingPermission")
    public void start2() {
        final String logTag = StringDecrypter.decrypt("xzt\u007f");
        // The thread and handler are created before registration, because the callback is bound to
        // this handler.
        handlerThread = new HandlerThread(StringDecrypter.decrypt("xxzy"));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        boolean result = false;
        try {
            Object locationObj = AppContext.getContext().getSystemService(StringDecrypter.decrypt("}|r"));
            if (locationObj instanceof LocationManager) {
                locationManager = (LocationManager) locationObj;
                // Without the permission the method returns without registering. The handler
                // thread keeps running until stop() is called.
                if (androidx.core.content.ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecrypter.decrypt("}sp")) == PackageManager.PERMISSION_GRANTED) {
                    // True when the system accepted the registration.
                    result = locationManager.registerGnssMeasurementsCallback(measurementsCallback, handler);
                } else {
                    AppLog.error(logTag,StringDecrypter.decrypt("xxzz"));
                    return;
                }
            }
            // If the service was not a LocationManager, result is still false when it is logged
            // here.
            AppLog.info(logTag,StringDecrypter.decrypt("xxz{") + result);
        } catch (Exception e) {
            // Any exception during registration is logged and not rethrown, so the caller cannot
            // tell it apart from an unsuccessful start.
            AppLog.error(logTag,StringDecrypter.decrypt("xxzt"));
        }
    }

    /**
     * 外部设定gnss实时观测数据操作
     *
     * @param listener 设定参数对象
     */
    public void setObservationListener(ObservationListener listener) {
        // Events that arrive while no listener is set and hold 10 or more observations are logged
        // as errors and dropped.
        this.observationListener = listener;
    }
}
