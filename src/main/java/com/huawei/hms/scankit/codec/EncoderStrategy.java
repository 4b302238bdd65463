package com.huawei.hms.scankit.codec;

/**
 * One Data Matrix encodation mode (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256): it
 * encodes from the context's position until it hands over to another mode.
 */
public interface EncoderStrategy {
    int getEncodingMode();

    void encode(EncoderContext context);
}
