package com.huawei.riemann.common.api.location;

/** Stand-in for the positioning engine's city tile callback type (not served): answers the bytes of a tile by its id. */
public interface CityTileCallback {
    byte[] get(long id);
}
