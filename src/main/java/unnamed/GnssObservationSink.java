/*
 * Receives raw GNSS observations from a collector and pairs each batch with sensor data recorded
 * since the previous timestamp and with an optional location. The combined VdrData goes to the
 * listener. All timed work runs through a Handler on its own thread. A batch that arrives without
 * a location is held for 40 ms (message 11) so a location can join it. Each processing pass
 * schedules message 10, which processes an empty batch, so sensor data keeps flowing when
 * observations stop. stop shuts the thread down, and later processing only logs an error.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import com.huawei.riemann.gnsslocation.core.bean.obs.GnssRawObservation;
import com.huawei.riemann.gnsslocation.core.bean.sensor.MotionSensors;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class GnssObservationSink implements ObservationListener {
    public Location location;
    public GnssRawObservation[] observations;
    public long timestamp;
    public VdrDataListener listener;
    public Handler handler;
    public final SensorRecorder sensorReader;
    public final GnssMeasurementCollector motionTracker = new GnssMeasurementCollector();
    /**
     * Stays -1 until the first processing pass, then serves as the start of the next sensor
     * window.
     */
    public long lastTime = -1;

    /**
     * The handler's callback runs on the dedicated HandlerThread, so delayed messages 10 and 11
     * are processed there rather than on the caller's thread.
     */
    public GnssObservationSink() {
        this.motionTracker.setObservationListener(this);
        this.motionTracker.start2();
        this.sensorReader = new SensorRecorder();
        HandlerThread handlerThread = new HandlerThread(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{q\u007f"));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), message -> {
            return this.handleMessage(message);
        });
    }

    /**
     * Message 10 processes no observations, stamped with the current elapsed-realtime nanoseconds.
     * Message 11 processes the batch parked by onObservations. Returning false lets the Handler
     * continue its normal dispatch.
     */
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                processObservations(null, SystemClock.elapsedRealtimeNanos());
                break;
            case 11:
                processObservations(this.observations, this.timestamp);
                break;
        }
        return false;
    }

    /**
     * Pending messages are cancelled first, so a newer batch replaces a parked one and pushes back
     * the periodic message 10.
     */
    public void onObservations(GnssRawObservation[] observations, long timestamp) {
        this.handler.removeCallbacksAndMessages(null);
        if (this.location == null) {
            this.observations = observations;
            this.timestamp = timestamp;
            this.handler.sendMessageDelayed(this.handler.obtainMessage(11), 40L);
        } else {
            processObservations(observations, timestamp);
        }
    }

    public Location getLocation() {
        return this.location;
    }

    /**
     * Queuing message 10 immediately starts the periodic cycle before any observations arrive.
     */
    public synchronized void setListener(VdrDataListener motionListener) {
        this.listener = motionListener;
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendMessage(this.handler.obtainMessage(10));
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Once stop has run, the handler is null. A second call then takes the error branch and does
     * nothing else.
     */
    public synchronized void stop() {
        if (this.handler == null || this.motionTracker == null || this.sensorReader == null) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qy"));
        } else {
            this.motionTracker.stop();
            this.sensorReader.stop();
            this.handler.removeCallbacksAndMessages(null);
            this.handler.getLooper().quitSafely();
            this.handler = null;
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qz"));
        }
    }

    /**
     * Each pass reschedules message 10: 1000 ms after an empty pass and 1300 ms after a real
     * batch. If batches stop, the listener still gets sensor-only data about once a second.
     */
    public final synchronized void processObservations(GnssRawObservation[] observations, long timestamp) {
        if (this.handler == null) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{q{"));
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
        if (observations == null) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(10), 1000L);
        } else {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(10), 1300L);
        }
        // The sensor window runs from the previous timestamp to this one. lastTime advances even
        // when nothing is delivered.
        MotionSensors motionSensors = this.sensorReader.buildMotionSensors(this.lastTime, timestamp);
        this.lastTime = timestamp;
        if (motionSensors != null && this.listener != null) {
            this.listener.onVdrDataReceived(new VdrData(observations, motionSensors, this.location));
            // Each location is delivered at most once. It is cleared only when a delivery actually
            // happens.
            this.location = null;
        }
    }
}
