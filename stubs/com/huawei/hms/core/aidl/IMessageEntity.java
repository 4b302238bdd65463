package com.huawei.hms.core.aidl;

/** Stand-in for the Huawei HMS core message-entity marker (not served): an object whose Packed fields travel as JSON. */
public interface IMessageEntity {
}
