package com.huawei.riemann.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the positioning engine's low-power location algorithm (not served; an engine, so a
 * plain stand-in). No native algorithm runs here, so the ready flag {@code a} stays false and the
 * tiles it is given are only kept by id.
 */
public class SdmLocationAlgoWrapper {
    public boolean a;
    private final Map<Long, byte[]> tiles = new HashMap<>();

    public static SdmLocationAlgoWrapper a(Context context, String appName) {
        return new SdmLocationAlgoWrapper();
    }

    public void sdmUpdateTileById(long tileId, byte[] tileData) {
        tiles.put(tileId, tileData);
    }
}
