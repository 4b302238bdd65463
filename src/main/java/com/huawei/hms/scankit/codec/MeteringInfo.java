package com.huawei.hms.scankit.codec;

import android.graphics.Rect;

/**
 * The camera's metering as MeteringController read it, and the areas it sets.
 */
public class MeteringInfo {
    public final int maxMeteringAreas;

    public final Rect area;

    public MeteringInfo(int maxMeteringAreas, Rect area) {
        this.maxMeteringAreas = maxMeteringAreas;
        this.area = area;
    }

    /** One metering area (camera coordinates -1000..1000) and its weight (1..1000). */
    public static class Area {
        public final Rect rect;

        public final int weight;

        public Area(Rect rect, int weight) {
            this.rect = rect;
            this.weight = weight;
        }
    }
}
