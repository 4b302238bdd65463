package com.huawei.hms.scankit.p;

/**
 * The Data Matrix symbol shapes a writer may choose: a any, b square only, c rectangular only.
 */
public enum DataMatrixShape {
    a, b, c
}
