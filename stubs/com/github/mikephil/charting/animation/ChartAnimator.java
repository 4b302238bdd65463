/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: only the members the app calls. */
package com.github.mikephil.charting.animation;

/** The share of each value drawn (1 = all); this stand-in does not animate. */
public class ChartAnimator {
    private float phaseY = 1f;

    public float getPhaseY() { return phaseY; }
    public void setPhaseY(float phase) { phaseY = phase; }
}
