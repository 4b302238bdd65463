package com.huawei.hms.scankit.p;

// Case indexes for switches over wc.
class le {
    /**
     * Sized from wc.values(). Constants not mapped below keep 0, which no case label uses.
     */
    public static final int[] $SwitchMap$com$huawei$hms$scankit$p$wc = new int[wc.values().length];

    static {
        // A NoSuchFieldError is swallowed so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.b.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.c.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.e.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.g.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
