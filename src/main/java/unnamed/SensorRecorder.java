/*
 * Samples the accelerometer, the gyroscope and the uncalibrated gyroscope on a dedicated
 * HandlerThread. It keeps recent readings in three maps keyed by arrival time in elapsed-realtime
 * nanoseconds. The constructor starts recording at once, and stop unregisters the listener and
 * ends the thread. buildMotionSensors copies the readings that fall inside a time window into a
 * MotionSensors object. The lock object serializes map access between the sensor thread and
 * callers of buildMotionSensors.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.huawei.riemann.gnsslocation.core.bean.sensor.MotionSensors;
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorAccInput;
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroInput;
import com.huawei.riemann.gnsslocation.core.bean.sensor.SensorGyroUncalInput;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class SensorRecorder
{
    /**
     * Guards all three maps, because TreeMap is not synchronized and is written on the sensor
     * thread while being read elsewhere.
     */
    public final Object lock;
    public NavigableMap<Long, SensorAccInput> accInputs;
    public NavigableMap<Long, SensorGyroInput> gyroInputs;
    public NavigableMap<Long, SensorGyroUncalInput> gyroUncalInputs;
    public SensorEventListener sensorListener;
    public Handler sensorHandler;
    public HandlerThread sensorThread;
    public SensorManager sensorManager;

    public SensorRecorder()
    {
        this.lock = new Object();
        this.accInputs = new TreeMap<>();
        this.gyroInputs = new TreeMap<>();
        this.gyroUncalInputs = new TreeMap<>();
        // Forwards every reading to onSensorEvent and ignores accuracy changes.
        this.sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(final SensorEvent event) {
                SensorRecorder.this.onSensorEvent(event);
            }

            @Override
            public void onAccuracyChanged(final Sensor sensor, final int sensorValue) {
            }
        };
        this.start3();
    }

    public final void start3()
    {
        (this.sensorThread = new HandlerThread(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}w}"))).start();
        this.sensorHandler = new Handler(this.sensorThread.getLooper());
        // If the service is not a SensorManager, no listener is registered, yet the thread keeps
        // running and buildMotionSensors returns null because the maps stay empty.
        final Object systemService = AppContext.getContext().getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}w~"));
        if (systemService instanceof SensorManager) {
            this.sensorManager = (SensorManager)systemService;
            // Types 1, 4 and 16 are the platform's accelerometer, gyroscope and uncalibrated
            // gyroscope. 10000 is the requested sampling period in microseconds (10 ms), and
            // callbacks run on sensorHandler's looper.
            this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(1), 10000, this.sensorHandler);
            this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(4), 10000, this.sensorHandler);
            this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(16), 10000, this.sensorHandler);
        }
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}w\u007f"));
    }

    public void stop()
    {
        // The manager is null when start3 found no SensorManager; nothing in this class restarts
        // recording after stop.
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        if (this.sensorThread != null) {
            this.sensorThread.quitSafely();
        }
        this.sensorHandler = null;
    }

    public void onSensorEvent(final SensorEvent sensorEvent) {
        synchronized (this.lock) {
            final int type = sensorEvent.sensor.getType();
            final float[] values = sensorEvent.values;
            // Keys use the arrival time from SystemClock rather than event.timestamp, so two
            // events arriving in the same nanosecond replace each other.
            final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            switch (type) {
                case 1: {
                    if (values.length < 3) {
                        return;
                    }
                    // Eviction runs before insertion and only when size exceeds 1000, so each map
                    // holds at most 1001 readings, dropping the oldest key each time.
                    if (this.accInputs.size() > 1000) {
                        this.accInputs.remove(this.accInputs.firstKey());
                    }
                    // Boot time is the key converted to whole milliseconds; for example,
                    // 5,123,456,789 ns becomes 5123 ms.
                    this.accInputs.put(elapsedRealtimeNanos, SensorAccInput.Builder.aSensorAccInput().withAx(values[0]).withAy(values[1]).withAz(values[2]).withBootTime(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
                    break;
                }
                case 4: {
                    if (values.length < 3) {
                        return;
                    }
                    if (this.gyroInputs.size() > 1000) {
                        this.gyroInputs.remove(this.gyroInputs.firstKey());
                    }
                    this.gyroInputs.put(elapsedRealtimeNanos, SensorGyroInput.Builder.aSensorGyroInput().withGx(values[0]).withGy(values[1]).withGz(values[2]).withBootTime(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
                    break;
                }
                case 16: {
                    // Uncalibrated gyroscope events carry three rates followed by three bias
                    // estimates, so six values are required.
                    if (values.length < 6) {
                        return;
                    }
                    if (this.gyroUncalInputs.size() > 1000) {
                        this.gyroUncalInputs.remove(this.gyroUncalInputs.firstKey());
                    }
                    this.gyroUncalInputs.put(elapsedRealtimeNanos, SensorGyroUncalInput.Builder.aSensorGyroUncalInput().withUgx(values[0]).withUgy(values[1]).withUgz(values[2]).withBiasx(values[3]).withBiasy(values[4]).withBiasz(values[5]).withBt(TimeUnit.NANOSECONDS.toMillis(elapsedRealtimeNanos)).build());
                    break;
                }
            }
        }
    }

    public MotionSensors buildMotionSensors(long start, final long end) {
        synchronized (this.lock) {
            // Returns null when nothing has been recorded at all or when the window is reversed; a
            // window that misses every reading still yields a MotionSensors with empty arrays.
            if (this.accInputs.isEmpty() && this.gyroInputs.isEmpty() && this.gyroUncalInputs.isEmpty()) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vz"));
                return null;
            }
            if (start > end) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}v{"));
                return null;
            }
            // The window excludes start and includes end, both in elapsed-realtime nanoseconds
            // like the keys; for example, start 100 and end 200 take keys 101 to 200, and start
            // equal to end takes none.
            final SensorAccInput[] array = this.accInputs.subMap(start, false, end, true).values().toArray(new SensorAccInput[0]);
            final SensorGyroInput[] array2 = this.gyroInputs.subMap(start, false, end, true).values().toArray(new SensorGyroInput[0]);
            final SensorGyroUncalInput[] array3 = this.gyroUncalInputs.subMap(start, false, end, true).values().toArray(new SensorGyroUncalInput[0]);
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vt") + array.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}vu") + array2.length + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}w|") + array3.length);
            return MotionSensors.Builder.aSensor().withAccInputs(array).withGyroInputs(array2).withGyroUncalInputs(array3).build();
        }
    }
}
