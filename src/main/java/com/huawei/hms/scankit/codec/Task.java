package com.huawei.hms.scankit.codec;

/**
 * A unit of reporting work that SerialExecutor runs in order.
 */
public interface Task extends Runnable {
}
