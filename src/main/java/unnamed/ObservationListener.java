package unnamed;

import com.huawei.riemann.gnsslocation.core.bean.obs.GnssRawObservation;

/** Receives each batch of raw GNSS observations with its elapsed-realtime time in nanoseconds. */
public interface ObservationListener {
    void onObservations(GnssRawObservation[] observations, long timestamp);
}
