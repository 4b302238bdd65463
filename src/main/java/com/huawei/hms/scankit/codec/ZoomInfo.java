package com.huawei.hms.scankit.codec;

import java.util.List;

/**
 * The camera's zoom as ZoomController read it: the highest index, the current one and the ratios.
 */
public class ZoomInfo {
    public final int maxZoom;

    public final int zoom;

    public final List<Integer> zoomRatios;

    public ZoomInfo(int maxZoom, int zoom, List<Integer> zoomRatios) {
        this.maxZoom = maxZoom;
        this.zoom = zoom;
        this.zoomRatios = zoomRatios;
    }
}
