package unnamed;

import android.os.Build;

import java.nio.ByteBuffer;

/** Platform facts and small helpers of the media code. */
public final class AndroidUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int sdkVersion = SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private AndroidUtil() {
    }

    /** Casts away nullness without a check. */
    public static <T> T castNonNull(T value) {
        return value;
    }

    public static <T> T unwrap(T value) {
        return value;
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float constrainValue(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    /** a + b, or overflowResult when the sum overflows. */
    public static long addWithOverflowDefault(long a, long b, long overflowResult) {
        long result = a + b;
        if (((a ^ result) & (b ^ result)) < 0) {
            return overflowResult;
        }
        return result;
    }

    /** The PCM encoding of little-endian samples of the bit depth; 0 (invalid) for others. */
    public static int encodingForBitDepth(int bitDepth) {
        switch (bitDepth) {
            case 8:
                return 3;
            case 16:
                return 2;
            case 24:
                return 0x20000000;
            case 32:
                return 0x30000000;
            default:
                return 0;
        }
    }

    public static String formatString(String format, Object... args) {
        return String.format(java.util.Locale.US, format, args);
    }

    /** The big-endian int at index of buffer. */
    public static int readBigEndianInt(ByteBuffer buffer, int index) {
        int value = buffer.getInt(index);
        return buffer.order() == java.nio.ByteOrder.BIG_ENDIAN ? value : Integer.reverseBytes(value);
    }

    /**
     * The index of the last element below value (or equal to it when inclusive) in a sorted
     * array; -1 when none is, or 0 when stayInBounds.
     */
    public static int binarySearch(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /** The CRC-8 (polynomial 0x07, as FLAC frame headers use) of data[start..end). */
    public static int crc8(byte[] data, int start, int end, int initialValue) {
        int crc = initialValue;
        for (int i = start; i < end; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xFF : (crc << 1) & 0xFF;
            }
        }
        return crc;
    }

    /**
     * The index of the last element below value (or equal to it when inclusive) in a sorted
     * list; -1 when none is, or 0 when stayInBounds.
     */
    public static <T extends Comparable<? super T>> int searchFloor(java.util.List<? extends Comparable<? super T>> list,
            T value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Collections.binarySearch(list, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && list.get(index).compareTo(value) == 0) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * The index of the first element above value (or equal to it when inclusive) in a sorted
     * list; the list's size when none is, or its last index when stayInBounds.
     */
    public static <T extends Comparable<? super T>> int searchCeiling(java.util.List<? extends Comparable<? super T>> list,
            T value, boolean inclusive, boolean stayInBounds) {
        int index = java.util.Collections.binarySearch(list, value);
        if (index < 0) {
            index = ~index;
        } else {
            int listSize = list.size();
            while (++index < listSize && list.get(index).compareTo(value) == 0) {
            }
            if (inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.min(list.size() - 1, index) : index;
    }

    /** timestamp * multiplier / divisor without overflow where it can be helped. */
    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
        if (divisor >= multiplier && (divisor % multiplier) == 0) {
            return timestamp / (divisor / multiplier);
        } else if (divisor < multiplier && (multiplier % divisor) == 0) {
            return timestamp * (multiplier / divisor);
        }
        return (long) (timestamp * ((double) multiplier / divisor));
    }

    /**
     * The error code at the end of a platform diagnostic string ("..._neg_2" gives "-2"), null
     * when it has none.
     */
    public static String extractDiagnostic(String diagnosticInfo) {
        if (diagnosticInfo == null) {
            return null;
        }
        String[] parts = diagnosticInfo.split("_", -1);
        if (parts.length < 2) {
            return null;
        }
        String digits = parts[parts.length - 1];
        return parts.length >= 3 && "neg".equals(parts[parts.length - 2]) ? "-" + digits : digits;
    }

    /** The number, or 0 when there is none. */
    public static int parseDiagnosticCode(String code) {
        if (code == null) {
            return 0;
        }
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Inflates input (from its position to its limit) into output, which is reset to the result.
     * False when the data is not a complete deflate stream.
     */
    public static boolean inflate(BitReader input, BitReader output, java.util.zip.Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        byte[] outputData = output.getData();
        if (outputData.length < input.bytesLeft()) {
            outputData = new byte[2 * input.bytesLeft()];
        }
        inflater.setInput(input.getData(), input.getPosition(), input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(outputData, outputSize, outputData.length - outputSize);
                if (inflater.finished()) {
                    output.reset(outputData, outputSize);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == outputData.length) {
                    outputData = java.util.Arrays.copyOf(outputData, outputData.length * 2);
                }
            }
        } catch (java.util.zip.DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }

    /**
     * A language tag in lower case with '-' separators, its language as a two-letter code where
     * one exists ("ENG_us" gives "en-us"); an empty tag is "und".
     */
    public static String normalizeLanguage(String language) {
        String tag = language.replace('_', '-').toLowerCase(java.util.Locale.ROOT);
        if (tag.isEmpty()) {
            return "und";
        }
        int dash = tag.indexOf('-');
        String main = dash == -1 ? tag : tag.substring(0, dash);
        if (main.length() == 3) {
            for (String iso2 : java.util.Locale.getISOLanguages()) {
                try {
                    if (main.equals(new java.util.Locale(iso2).getISO3Language())) {
                        return iso2 + tag.substring(main.length());
                    }
                } catch (java.util.MissingResourceException e) {
                    // no three-letter code for this language
                }
            }
        }
        return tag;
    }

    public static String getLocaleLanguageTag(java.util.Locale locale) {
        return locale.toLanguageTag();
    }

    /** The size of the default display in pixels. */
    public static android.graphics.Point getCurrentDisplayModeSize(android.content.Context context) {
        android.view.WindowManager windowManager =
                (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        android.graphics.Point size = new android.graphics.Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static final String model = Build.MODEL;
    public static final String device = Build.DEVICE;
    public static final String display = Build.DISPLAY;

    /** The PCM encoding of a bit depth (the encoding under its other name). */
    public static int getPcmEncoding(int bitDepth) {
        return encodingForBitDepth(bitDepth);
    }

    /** The format of raw PCM audio. */
    public static Credentials getPcmFormat(int pcmEncoding, int channelCount, int sampleRate) {
        return new Credentials.Builder().setSampleMimeType("audio/raw").setChannelCount(channelCount)
                .setSampleRate(sampleRate).setPcmEncoding(pcmEncoding).build();
    }

    public static boolean isTv(android.content.Context context) {
        android.app.UiModeManager uiModeManager = (android.app.UiModeManager)
                context.getApplicationContext().getSystemService(android.content.Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** The name of a track type (1 audio, 2 video, 3 text, 4 image, 5 metadata). */
    public static String describePriority(int trackType) {
        switch (trackType) {
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case -2: return "none";
            default: return "unknown (" + trackType + ")";
        }
    }
}
