package com.huawei.hms.feature.dynamic;

/**
 * Details of a failed module load, passed to ModuleException (which does not keep them).
 */
public class LoadErrorInfo {
}
