package com.huawei.hms.feature.dynamic;

import android.os.IInterface;

/**
 * An object handed across the dynamic module boundary; ObjectWrapper wraps and unwraps it.
 */
public interface IObjectWrapper extends IInterface {
}
