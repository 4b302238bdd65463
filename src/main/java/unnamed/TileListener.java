package unnamed;

import com.huawei.riemann.location.bean.obs.Pvt;

/** Told each position, velocity and time result the tile service's algorithm hands out. */
public interface TileListener {
    void onPvtUpdate(Pvt pvt);
}
