package com.huawei.hms.scankit.codec;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Switches and state the readers share during a scan: which extra row passes the 1D readers try,
 * how strict the 2D readers are, and what the last QR decode saw.
 */
public final class DebugFlags {
    /** The 1D readers also try a locally thresholded row. */
    public static boolean blackRowEnabled = true;
    /** The 1D readers also try each row widened and narrowed by one module edge. */
    public static boolean tryHarderEnabled = true;
    /** A QR code whose data fails to decode is reported only when two finder patterns show. */
    public static boolean strictMode;
    /** An Aztec code whose data fails to decode is not reported by its corners. */
    public static boolean strictDecode;
    /** QR decodes tried. */
    public static int callCount;
    /** Modules per side of the last QR code located. */
    public static int lastSize;
    /** [0] a frame of 805 x 805 was seen; [1] a QR code filled most of a square frame. */
    public static final boolean[] flags = new boolean[2];
    /** Frame sizes to test squareness against, used up as they are tested. */
    public static final Deque<Integer> divisors = new ArrayDeque<>();

    private DebugFlags() {}
}
