package unnamed;

import android.location.Location;

import com.huawei.riemann.gnsslocation.core.bean.obs.GnssRawObservation;
import com.huawei.riemann.gnsslocation.core.bean.sensor.MotionSensors;

/** The dead-reckoning input of one interval: raw GNSS observations, motion sensor samples and the last fix. */
public class VdrData {
    private final GnssRawObservation[] observations;
    private final MotionSensors motionSensors;
    private final Location location;

    public VdrData(GnssRawObservation[] observations, MotionSensors motionSensors, Location location) {
        this.observations = observations;
        this.motionSensors = motionSensors;
        this.location = location;
    }

    public GnssRawObservation[] getObservations() {
        return observations;
    }

    public MotionSensors getMotionSensors() {
        return motionSensors;
    }

    public Location getLocation() {
        return location;
    }
}
