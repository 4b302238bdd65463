package com.huawei.hms.scankit.codec;

/**
 * Starts the StringBuilder of a log or report message with its first text.
 */
public final class TextBuilder {
    private TextBuilder() {}

    public static StringBuilder of(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder start(String text) {
        return of(text);
    }

    public static StringBuilder create(String text) {
        return of(text);
    }

    public static StringBuilder newBuilder(String text) {
        return of(text);
    }
}
