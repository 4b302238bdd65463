/*
 * Static helpers for a location service. They download a file over HTTP, check its hash and
 * publish it under a final name, fetch remote text, write app-private files, copy native libraries
 * into a private directory and load them, and encode coordinates as a packed geohash. They also do
 * small matrix work on row lists, turn a Location into JSON, map result codes to text, and check
 * permissions, providers and update requests. downloadFile calls downloadBytes, and the two
 * library loaders call copyFileChecked or copyFile. The methods share no state apart from the
 * application context that several of them read through AppContext.get().
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.lite.common.http.HttpConfigInfo;
import com.huawei.location.lite.common.http.request.BaseRequest;
import com.huawei.location.lite.common.http.request.HeadBuilder;
import com.huawei.riemann.gnsslocation.core.bean.DeviceInfo;
import com.fenrevan.mename.DebugLog;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static. downloadFile is the only synchronized method, so only concurrent
 * downloads are serialised on the class lock.
 */
public class LocationHelper {

    /**
     * Downloads into a temporary file, checks its hash and then moves it to the target path.
     */
    public static synchronized boolean downloadFile(String filename, String urlString, String algorithm, String expectedHash) {
        // The same log tag is used for every download message, so all log lines from one download
        // can be grouped by tag.
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frsz"));
        // An empty URL or an empty target name is rejected before any file is touched.
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(filename)) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frpt"));
            return false;
        } else if (new File(filename).exists()) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frs{"));
            return false;
        } else {
            // The download goes to a sibling temp path (the filename plus a fixed suffix), so the
            // final name appears only after the hash has been checked.
            String tempPath = filename + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frst");
            File file = new File(tempPath);
            // A parent directory that cannot be found or created leads to the else branch and
            // returns false.
            if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
                // A leftover temp file blocks the download rather than being reused or replaced,
                // so it must be removed before a retry can succeed.
                if (file.exists()) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frp|"));
                    return false;
                }
                try {
                    URI create = URI.create(urlString);
                    // Rebuilds "scheme://host" from the URI and requests its path
                    byte[] downloadBytes = downloadBytes(create.getScheme() + File.pathSeparator + File.separator + File.separator + create.getHost(), create.getPath());
                    if (downloadBytes.length <= 0) {
                        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frp}"));
                        return false;
                    }
                    // Append mode is false, so the temp file is truncated and written from the
                    // start.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
                        fileOutputStream.write(downloadBytes, 0, downloadBytes.length);
                        fileOutputStream.flush();
                    } catch (IOException unused) {
                        // A write failure is only logged here; control falls through to the hash
                        // check, which then runs on whatever was written.
                        AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frp~"));
                    }
                    // The hash is taken from the bytes on disk rather than the in-memory array, so
                    // a partial write is caught by the comparison below.
                    String hash = FileHashUtil.computeHashWithAlgorithm(file, algorithm);
                    // The comparison is exact and case-sensitive, so expectedHash must use the
                    // same format FileHashUtil returns; a null expectedHash always fails.
                    if (TextUtils.isEmpty(hash) || !hash.equals(expectedHash)) {
                        file.delete();
                        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frpz"));
                        return false;
                    } else if (!file.renameTo(new File(filename))) {
                        file.delete();
                        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frp\u007f"));
                        return false;
                    } else {
                        AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frpx"));
                    }
                } catch (IllegalArgumentException unused) {
                    // URI.create throws IllegalArgumentException for a malformed URL. The temp
                    // file is removed in case it exists.
                    file.delete();
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frp{"));
                    return false;
                }
                // This point is reached only after a successful rename, so true means the verified
                // file now sits at the requested name.
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frpy"));
                return true;
            } else {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frsu"));
                return false;
            }
        }
    }

    /**
     * Sends one request built from a base URL and a path and returns the raw response body. A
     * failure gives an empty array instead of an exception, and downloadFile treats a zero-length
     * result as a failed download.
     */
    public static byte[] downloadBytes(String baseUrl, String path) {
        String message;

        try {
            RequestBody.Builder bodyBuilder = new RequestBody.Builder();
            // A fresh random UUID is passed to the header builder on every call.
            HeadBuilder headBuilder = new HeadBuilder(String.valueOf(UUID.randomUUID()));

            BaseRequest.b requestBuilder = new BaseRequest.b(path).h(baseUrl).j(headBuilder).k(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}{y")).i(bodyBuilder.build());
            // The HTTP client is built with the application context from AppContext.get() and a
            // config whose builder gets false before it is built.
            return new com.huawei.location.lite.common.http.c(AppContext.get(), new HttpConfigInfo.b().i(false).f()).b(requestBuilder.g()).b();
        } catch (NetworkException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}ry"));
            builder.append(e.getErrorCode());
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}rz"));
            builder.append(e.getErrorMessage());
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r{"));
            message = e.getMessage();
            builder.append(message);
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), builder.toString());
            // An empty array, not null, keeps the caller's length check free of a null test.
            return new byte[0];
        } catch (ApiException e) {
            StringBuilder builder = new StringBuilder();
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}rx"));
            builder.append(e.getErrorCode());
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p"));
            message = e.getMessage();
            builder.append(message);
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), builder.toString());
            return new byte[0];
        }
    }

    /**
     * Writes a string as UTF-8 into an app-private file. MODE_PRIVATE replaces any earlier
     * contents, and an IOException is logged and not rethrown.
     */
    public static void writeFile(String content, String fileName) {
        try (FileOutputStream openFileOutput = AppContext.get().openFileOutput(fileName, Context.MODE_PRIVATE)) {
            openFileOutput.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsty") + e.getMessage());
        }
    }


    /**
     * Encodes a position as an interleaved geohash, with the resolution stored in the top five bits.
     */
    public static long encodeGeohash(
            double longitude, double latitude, int resolution) {
        // The encoding bits are first written from bit 63 downwards and shifted into place at the
        // end.
        long result = 0;

        // The loop stops when mask reaches this bit, so 2×resolution+1 bits are encoded, with a
        // cap of 59 bits for resolution 29 and above. For example, resolution 1 gives a stop bit
        // of 0x8000000000000000 >>> 3, which is bit 60, after three passes.
        final long bitmask = 0x8000000000000000L >>> (resolution > 29 ? 59 : resolution * 2 + 1);

        // Long.MIN_VALUE has only bit 63 set, so it is the first bit to fill.
        long mask = Long.MIN_VALUE;

        double latitudeMin = -90.0;
        double latitudeMax = 90.0;
        double longitudeMin = -180.0;
        double longitudeMax = 180.0;
        // Bits alternate between longitude and latitude, starting with longitude as in the
        // standard geohash bit order.
        boolean even = true;

        // Worked example for longitude 10, latitude 20 and resolution 1. Pass one halves longitude
        // at 0, so bit 63 is set. Pass two halves latitude at 0, so bit 62 is set. Pass three
        // halves longitude at 90, and 10 is below it, so bit 61 stays clear. The result is
        // 0xC000000000000000.
        while (mask != bitmask) {

            if (even) {
                double longitudeCenter = (longitudeMin + longitudeMax) / 2.0d;

                // A value exactly on the centre goes to the upper half and sets the bit.
                if (longitude >= longitudeCenter) {
                    result = result | mask;
                    longitudeMin = longitudeCenter;
                } else {
                    longitudeMax = longitudeCenter;
                }
            } else {
                double latitudeCenter = (latitudeMin + latitudeMax) / 2.0d;

                if (latitude >= latitudeCenter) {
                    result = result | mask;
                    latitudeMin = latitudeCenter;
                } else {
                    latitudeMax = latitudeCenter;
                }
            }

            // This toggle makes each pass refine the other axis.
            even = !even;

            mask = mask >>> 1;

        }

        // Shifting down by five frees the top five bits. In the example, 0xC000000000000000
        // becomes 0x0600000000000000.
        result = result >>> 5;

        // The resolution fills bits 59 to 63, so values 0 to 31 fit. In the example, 1<<59 gives
        // 0x0800000000000000, and the final result is 0x0E00000000000000.
        result = result | ((long) resolution) << 59;

        return result;
    }

    /**
     * Returns true only for the six listed codes: 100, 102, 104, 105, 200 and 300.
     */
    public static boolean isSuccessCode(int i) {
        return i == 200 || i == 100 || i == 102 || i == 104 || i == 300 || i == 105;
    }

    /**
     * The chip name comes from a system property passed through ChipNames.resolve, and the
     * manufacturer and SDK level come from android.os.Build.
     */
    public static DeviceInfo buildDeviceInfo() {
        DeviceInfo.Builder sdkLevel = DeviceInfo.Builder.aDeviceInfo()
                .withChipName(ChipNames.resolve(SystemProperties.getSystemProperty(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~r"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))))
                .withManufacturer(Build.MANUFACTURER)
                .withSdkLevel(Build.VERSION.SDK_INT);
        // The builder is serialised with the shared Gson instance and logged before build() is
        // called.
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fst{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstz") + GsonHolder.getGson().toJson(sdkLevel));
        return sdkLevel.build();
    }

    /**
     * Fetches a text resource from a base URL found through GrsUrlResolver. Every failure path
     * logs a message and returns null, so callers must check for null.
     */
    public static String fetchRemoteString(String path) {
        String message;
        try {
            RequestBody.Builder bodyBuilder = new RequestBody.Builder();
            HeadBuilder headBuilder = new HeadBuilder(String.valueOf(UUID.randomUUID()));
            // A missing or empty base URL ends the call before any request is built.
            String baseUrl = GrsUrlResolver.getGrsUrl(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstt"));
            if (TextUtils.isEmpty(baseUrl)) {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstu"));
                return null;
            }
            // The caller's path is appended to a fixed prefix, so callers pass only the part after
            // that prefix.
            BaseRequest.b requestBuilder = new BaseRequest.b(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu|") + path).h(baseUrl).j(headBuilder).k(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}{y")).i(bodyBuilder.build());
            com.huawei.location.lite.common.http.c cloudConfigHttpClient = new com.huawei.location.lite.common.http.c();

            // This client is built with no arguments, unlike the one in downloadBytes. The body
            // bytes are decoded with a charset given by a constant name.
            return new String(cloudConfigHttpClient.b(requestBuilder.g()).b(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr"));
        } catch (NetworkException e) {
            message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}ry") + e.getErrorCode() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}rz") + e.getErrorMessage() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}r{") + e.getMessage();
        } catch (ApiException e) {
            message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}rx") + e.getErrorCode() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p") + e.getMessage();
        } catch (IOException e) {
            // A CredentialException brings its own error code and message; any other IOException
            // is reported with error code 10300 and its message.
            if (e instanceof CredentialException) {
                CredentialException credentialException = (CredentialException) e;
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu}") + credentialException.getErrorCode().code + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p") + credentialException.getErrorCode().message;
            } else {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu}") + ErrorCode.fromCode(10300) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p") + ErrorCode.messageFor(10300);
            }
        }
        // All three catch branches reach this shared log and null return.
        AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fstx"), message);
        return null;
    }

    public static boolean isZeroCode(int i) {
        return i == 0;
    }

    /**
     * Copies a library file into a private app directory under the given name and loads it from
     * there. It returns true only when both the copy and System.load succeed.
     */
    public static boolean loadNativeLibrary(Context context, String libraryName, String sourcePath) {
        StringBuilder builder;
        String message;
        boolean loaded = false;
        File file = new File(sourcePath);
        try {
            // getDir creates the directory if needed. Mode 0 is Context.MODE_PRIVATE, and the
            // canonical path resolves any links before the library name is appended.
            String libraryPath = context.getDir(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu\u007f"), 0).getCanonicalPath() + File.separator + libraryName;
            File libraryFile = new File(libraryPath);
            DebugLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsux") + file.getCanonicalPath() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|p") + libraryPath);
            // Both paths are made canonical before copying, so the copy target matches the path
            // later passed to System.load.
            boolean copyFileChecked = copyFileChecked(file.getCanonicalPath(), libraryFile.getCanonicalPath());
            DebugLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu~"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsuy") + copyFileChecked);
            if (copyFileChecked) {
                // System.load needs an absolute path, which the canonical directory path supplies.
                System.load(libraryPath);
                loaded = true;
            }
        } catch (IOException e) {
            builder = new StringBuilder();
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu{"));
            message = e.getMessage();
            builder.append(message);
            DebugLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu~"), builder.toString());
            // Both catch blocks return the current value of loaded. For an IOException this is
            // false; for a link error the flag has not yet been set, so it is also false.
            return loaded;
        } catch (UnsatisfiedLinkError e) {
            builder = new StringBuilder();
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsuz"));
            message = e.getMessage();
            builder.append(message);
            DebugLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu~"), builder.toString());
            return loaded;
        }
        return loaded;
    }

    /**
     * Copies a file checked.
     *
     * @param sInputFileName  The source file name.
     * @param targetFileName The target file name.
     * @return true if the action signaled successfully, false if not.
     */
    public static boolean copyFileChecked(String sInputFileName, String targetFileName) {
        String ERROR_PREFIX = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsut");
        String TAG = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu~");
        FileOutputStream outFile = null;
        FileInputStream inFile = null;
        ByteArrayOutputStream outputStream = null;
        // result stays false unless every byte has been read and written, so the return value
        // tells a full copy from a failed one.
        boolean result = false;

        try {
            // Open input file.
            inFile = new FileInputStream(sInputFileName);
            // Create output file.
            outFile = new FileOutputStream(targetFileName);
            // The whole source is buffered in memory before anything is written, so memory use
            // grows with the file size.
            outputStream = new ByteArrayOutputStream();

            byte[] buf = new byte[1024];
            int len;

            while ((len = inFile.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            // The target was created or truncated when it was opened above, so a read failure can
            // leave an empty or stale target behind even though false is returned.
            outFile.write(outputStream.toByteArray());

            // Process complete
            result = true;
        } catch (Exception e) {
            // Any exception, including a missing source, is logged and leaves result false.
            DebugLog.log(TAG, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsuu") + e.getMessage());
        } finally {
            // The three streams are closed in one try, so a failure closing one skips the ones
            // after it; such a failure is only logged and does not change result.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (outFile != null) {
                    outFile.close();
                }
                if (inFile != null) {
                    inFile.close();
                }
            } catch (IOException e) {
                DebugLog.log(TAG, ERROR_PREFIX + e.getMessage());
            }
        }

        return result;
    }


    /**
     * Writes text as UTF-8 into an app-private file, replacing earlier contents. It works the same
     * way as writeFile.
     */
    public static void writeTextFile(String fileData, String filename) {
        try (FileOutputStream fileOutputStream = AppContext.get().openFileOutput(filename, Context.MODE_PRIVATE)) {
            fileOutputStream.write(fileData.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqx"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsty") + e.getMessage());
        }

    }

    /**
     * Maps a numeric result code to a message. Zero is tested first through isZeroCode.
     */
    public static String errorCodeToString(int code) {
        if (isZeroCode(code)) {
            return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz|");
        }
        // The codes 100002 and 100003 map to the same message. Any code not listed gets a generic
        // prefix followed by the number itself.
        return code == -1 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz}")
                : code == 100002 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz~")
                : code == 100003 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz~")
                : code == 200001 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz\u007f")
                : code == 200002 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fszx")
                : code == 200007 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fszy")
                : code == 200008 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fszz")
                : code == 200009 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsz{")
                : code == 302001 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fszt")
                : code == 302002 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fszu")
                : code == 302003 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{|")
                : code == 302004 ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{}")
                : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{~") + code;
    }

    /**
     * On API 24 and above, files go to device-protected storage, which can be read before the user
     * first unlocks the device; older levels use normal storage.
     */
    public static String getFilesDirPath(Context context) {
        return (Build.VERSION.SDK_INT >= 24 ? context.createDeviceProtectedStorageContext() : context).getFilesDir().getPath();
    }

    /**
     * Resamples a list of equal-length rows down to count rows, one column at a time. The first
     * row and the last row are kept, and the rows in between are interpolated.
     */
    public static ArrayList<float[]> resampleRows(ArrayList<float[]> rows, int count) {
        // The rows are copied into a two-dimensional array sized by the first row, so later rows
        // must be no longer than the first.
        float[][] source = new float[rows.size()][rows.get(0).length];
        for (int row = 0; row < rows.size(); row++) {
            System.arraycopy(rows.get(row), 0, source[row], 0, rows.get(row).length);
        }
        if (source.length == 0) {
            return rows;
        }
        float[][] resampled = new float[count][source[0].length];
        // ratio is the number of source rows per output row. For example, 10 rows into 5 gives
        // 2.0.
        float ratio = ((float) source.length) / count;
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so the step keeps two decimals. For
        // example, 10 rows into 3 gives 3.33.
        double step = new BigDecimal((double) ratio).setScale(2, 4).doubleValue();
        for (int col = 0; col < source[0].length; col++) {
            int target = 0;
            // The source index moves by the step rounded to an integer. With step 2.0 over 10 rows
            // it visits rows 0, 2, 4, 6 and 8.
            for (int index = 0; index < source.length; index += (int) Math.round(step)) {
                // The last output slot always takes the last source row, so with 10 rows into 5,
                // index 8 fills slot 4 with row 9.
                if (target == count - 1) {
                    resampled[target][col] = source[source.length - 1][col];
                    break;
                } else if (index == 0) {
                    resampled[target][col] = source[index][col];
                } else {
                    float previous = source[index - ((int) Math.round(step))][col];
                    // This blends the row one stride back with the current row. With step 2,
                    // (current−previous)/2·2/2 is half the difference, so slot 1 gets the midpoint
                    // of rows 0 and 2.
                    resampled[target][col] = (float) (previous + (source[index][col] - previous) / ((float) ((int) Math.round(step))) * step / 2.0d);
                }
                // If the source index runs out before target reaches count−1, the remaining output
                // rows keep their 0.0 defaults.
                target++;
            }
        }
        ArrayList<float[]> result = new ArrayList<>(count);
        for (float[] row : resampled) {
            result.add(row);
        }
        return result;
    }

    /**
     * Multiplies the top-left size×size blocks of two matrices given as row lists. Both inputs
     * need at least size rows and size columns, and extra rows or columns are ignored.
     */
    public static ArrayList<float[]> multiplyMatrices(ArrayList<float[]> leftRows, ArrayList<float[]> rightRows, int size) {
        float[][] left = new float[leftRows.size()][leftRows.get(0).length];
        for (int row = 0; row < leftRows.size(); row++) {
            System.arraycopy(leftRows.get(row), 0, left[row], 0, leftRows.get(row).length);
        }
        float[][] right = new float[rightRows.size()][rightRows.get(0).length];
        for (int row = 0; row < rightRows.size(); row++) {
            System.arraycopy(rightRows.get(row), 0, right[row], 0, rightRows.get(row).length);
        }
        // Each cell is the dot product of a row of left with a column of right over k from 0 to
        // size−1. For example, with size 2, product[0][1] = left[0][0]·right[0][1] +
        // left[0][1]·right[1][1].
        float[][] product = new float[size][size];
        for (int row = 0; row < size; row++) {
            for (int col = 0; col < size; col++) {
                product[row][col] = 0.0f;
                for (int k = 0; k < size; k++) {
                    product[row][col] = product[row][col] + (left[row][k] * right[k][col]);
                }
            }
        }
        ArrayList<float[]> result = new ArrayList<>(size);
        for (float[] row : product) {
            result.add(row);
        }
        return result;
    }


    /**
     * A null location gives an empty object. Otherwise the fixed location fields go into a nested
     * object, and any extras go into a second nested object inside a holder.
     */
    public static JSONObject locationToJson(Location location) throws JSONException {
        JSONObject json = new JSONObject();
        if (location == null) {
            return json;
        }
        JSONObject locationJson = new JSONObject();
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{\u007f"), location.getProvider());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{x"), location.getAltitude());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{y"), location.getBearing());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{z"), location.getAccuracy());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{{"), location.getLatitude());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{t"), location.getLongitude());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fs{u"), location.getSpeed());
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr|"), location.getTime());
        int sdkInt = Build.VERSION.SDK_INT;
        // The elapsed realtime is written at every API level, while the three accuracy fields
        // below need API 26.
        locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr}"), location.getElapsedRealtimeNanos());
        if (sdkInt >= 26) {
            locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr~"), location.getBearingAccuracyDegrees());
            locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr\u007f"), location.getSpeedAccuracyMetersPerSecond());
            locationJson.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frrx"), location.getVerticalAccuracyMeters());
        }
        // The extras block is added only when the Location has an extras Bundle. Each key is
        // copied only if present, so absent keys do not appear with default values.
        if (location.getExtras() != null) {
            JSONObject extrasJson = new JSONObject();
            // Two of the integer keys read with defaults, -1 and 0. Those defaults are never used
            // here, because each read follows a containsKey check.
            String key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|");
            if (location.getExtras().containsKey(key)) {
                extrasJson.put(key, location.getExtras().getInt(key, -1));
            }
            key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frry");
            if (location.getExtras().containsKey(key)) {
                extrasJson.put(key, location.getExtras().getInt(key, 0));
            }
            key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}r");
            if (location.getExtras().containsKey(key)) {
                extrasJson.put(key, location.getExtras().getString(key));
            }
            key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{");
            if (location.getExtras().containsKey(key)) {
                extrasJson.put(key, location.getExtras().getInt(key));
            }
            key = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~z");
            if (location.getExtras().containsKey(key)) {
                extrasJson.put(key, location.getExtras().getString(key));
            }
            // The extras object is wrapped once more under its own key before going into the outer
            // object.
            JSONObject extrasHolder = new JSONObject();
            extrasHolder.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frrz"), extrasJson);
            json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{py"), extrasHolder);
        }
        // The location fields go into the outer object last, so a result with extras has two
        // top-level keys and a result without extras has one.
        json.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|r"), locationJson);
        return json;
    }

    /**
     * Returns true when the checked permission is missing on API 31 and above for devices where
     * SdkInfo.isSupportedDevice() is false. Any exception during the check also counts as
     * restricted.
     */
    public static boolean isBackgroundLocationRestricted() {
        try {
            // The permission is checked only on API 31 and above when SdkInfo.isSupportedDevice() is false;
            // below that the answer is not restricted.
            if (Build.VERSION.SDK_INT > 30 && !SdkInfo.isSupportedDevice()) {
                return !PermissionChecker.hasPermission(AppContext.get(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp"));
            }
            return false;
        } catch (Exception e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frrt"));
            return true;
        }
    }

    /**
     * Copies a library into the private directory with copyFile and loads it. Unlike
     * loadNativeLibrary it does not catch UnsatisfiedLinkError, so a failed load reaches the
     * caller.
     */
    public static boolean loadLibraryFromCopy(Context context, String libraryName, String sourcePath) {
        File file = new File(sourcePath);
        // The directory path here is absolute rather than canonical, while the copy target below
        // is made canonical.
        String libraryPath = context.getDir(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsu\u007f"), 0).getAbsolutePath() + File.separator + libraryName;
        File libraryFile = new File(libraryPath);
        boolean copied;
        try {
            copied = copyFile(file.getCanonicalPath(), libraryFile.getCanonicalPath());
        } catch (IOException unused) {
            return false;
        }
        DebugLog.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frru"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsuy") + copied);
        // Loads the target path only when the copy succeeded
        if (!copied) {
            return false;
        }
        // This uses the non-canonical libraryPath, which names the same file the copy wrote to.
        System.load(libraryPath);
        return true;
    }

    /**
     * Copies a whole file through an in-memory buffer and returns true only after the write and
     * all closes have finished. Any IOException is logged and gives false.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        ByteArrayOutputStream buffer = null;
        IOException error;
        try {
            inputStream = new FileInputStream(sourcePath);
            outputStream = new FileOutputStream(targetPath);
            buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }
                buffer.write(bytes, 0, read);
            }
            // The target is opened, and so truncated, before the source is read in full, so a read
            // error can leave it partly written or empty.
            outputStream.write(buffer.toByteArray());
            buffer.close();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (IOException e) {
            error = e;
        }
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frru");
        String prefix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frsy");
        // The streams are only closed when the source could be opened
        if (inputStream != null) {
            try {
                inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException e) {
                DebugLog.log(tag, prefix + e.getMessage());
            }
        }
        // The original copy error is logged after any close error, so both appear in the log.
        DebugLog.log(tag, prefix + error.getMessage());
        return false;
    }

    /**
     * A request passes only if it has a LocationRequest whose expiration time is not before the
     * current elapsed realtime and which asks for at least one update.
     */
    public static boolean isRequestValid(RequestLocationUpdatesRequest request) {
        if (request == null) return false;
        LocationRequest locationRequest = request.getLocationRequest();
        if (locationRequest == null) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frs|"));
            return false;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The expiration time is compared with SystemClock.elapsedRealtime(), so it must be on the
        // elapsed-realtime clock, not wall-clock time.
        if (locationRequest.getExpirationTime() < elapsedRealtime) {
            AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frs}"));
            return false;
        } else if (locationRequest.getNumUpdates() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks up a system service by a constant name and, when it is a LocationManager, asks whether
     * the given provider is enabled.
     */
    public static boolean isProviderEnabled2(String provider) {
        try {
            // The instanceof check gives false when the service is missing or of another type.
            Object systemService = AppContext.get().getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|r"));
            if (systemService instanceof LocationManager) {
                return ((LocationManager) systemService).isProviderEnabled(provider);
            }
            return false;
        } catch (IllegalArgumentException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frsx"));
        } catch (SecurityException e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frs\u007f"));
        } catch (Exception e) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frr{"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frs~"));
        }
        return false;
    }

}
