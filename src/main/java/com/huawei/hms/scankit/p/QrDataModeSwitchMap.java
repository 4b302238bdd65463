package com.huawei.hms.scankit.p;

// Case indexes for switches over QrMode.
class QrDataModeSwitchMap {
    /**
     * Sized from QrMode.values(). Constants not mapped below keep 0, which no case label uses.
     */
    public static final int[] $SwitchMap$com$huawei$hms$scankit$p$wc = new int[QrMode.values().length];

    static {
        // A NoSuchFieldError is swallowed so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.b.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.c.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.e.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.g.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
