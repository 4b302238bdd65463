package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.text.TextUtils;

/**
 * Picks the id an upload request carries: the first of type, name and extra whose flag (4, 2, 1)
 * is set and whose value is not empty, encrypted; none when no flag fits.
 */
public abstract class BaseRequest2 {
    public abstract String getType();

    public abstract String getName();

    public abstract String getExtra();

    public abstract int getFlags();

    public abstract String encrypt(String custom);

    public DecodeStatus request(Context context) {
        int flags = getFlags();
        if ((flags & 4) != 0 && !TextUtils.isEmpty(getType())) {
            return new DecodeStatus(DecodeStatus.Type.PRIMARY, encrypt(getType()));
        }
        if ((flags & 2) != 0 && !TextUtils.isEmpty(getName())) {
            return new DecodeStatus(DecodeStatus.Type.SECONDARY, encrypt(getName()));
        }
        if ((flags & 1) != 0 && !TextUtils.isEmpty(getExtra())) {
            return new DecodeStatus(DecodeStatus.Type.TERTIARY, encrypt(getExtra()));
        }
        return new DecodeStatus(DecodeStatus.Type.NONE, "");
    }
}
