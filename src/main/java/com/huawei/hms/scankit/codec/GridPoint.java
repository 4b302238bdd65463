/*
 * Holds an x/y integer pair with value equality. equals accepts only GridPoint instances with the
 * same coordinates, and hashCode combines them as 32713 * x + y, so (1, 2) hashes to 32715.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class GridPoint {
    private int x;
    private int y;

    @Override
    public boolean equals(Object o) {
        if (o instanceof GridPoint) {
            GridPoint other = (GridPoint) o;
            return x == other.x && y == other.y;
        }
        return false;
    }

    public int getY() {
        return this.y;
    }

    public int getX() {
        return this.x;
    }

    @Override
    public int hashCode() {
        return 32713 * x + y;
    }

    @Override
    public String toString() {
        return String.valueOf(x) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|{") + y;
    }
}
