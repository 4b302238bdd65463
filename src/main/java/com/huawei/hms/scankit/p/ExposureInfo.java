package com.huawei.hms.scankit.p;

/**
 * The camera's exposure compensation as ExposureController read it: range, current index and step.
 */
public class ExposureInfo {
    public final int maxCompensation;

    public final int minCompensation;

    public final int compensation;

    public final float step;

    public ExposureInfo(int max, int min, int current, float step) {
        this.maxCompensation = max;
        this.minCompensation = min;
        this.compensation = current;
        this.step = step;
    }
}
