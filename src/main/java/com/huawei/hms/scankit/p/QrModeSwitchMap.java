package com.huawei.hms.scankit.p;

// Case indexes for switches over QrMode.
class QrModeSwitchMap {
    /**
     * Sized from QrMode.values(). The ten constants below get case numbers 1 to 10, and any
     * other constant keeps 0.
     */
    public static final int[] $SwitchMap$com$huawei$hms$scankit$p$wc = new int[QrMode.values().length];

    static {
        // A NoSuchFieldError leaves that slot at 0 rather than failing class initialisation, so
        // its switch falls to the default branch.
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
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.a.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.h.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.i.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.d.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.f.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$huawei$hms$scankit$p$wc[QrMode.j.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}
