package com.huawei.hms.scankit.p;

// Case indexes for switches over wc.
class mc {
    /**
     * Sized from wc.values(). The ten constants below get case numbers 1 to 10, and any other
     * constant keeps 0.
     */
    public static final int[] $SwitchMap$com$huawei$hms$scankit$p$wc = new int[wc.values().length];

    static {
        // A NoSuchFieldError leaves that slot at 0 rather than failing class initialisation, so
        // its switch falls to the default branch.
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
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.a.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.h.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.i.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.d.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.f.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[wc.j.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
