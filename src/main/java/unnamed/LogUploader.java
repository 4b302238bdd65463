/*
 * Turns a cached source file into an encrypted zip archive in a cache subdirectory, then uploads
 * every pending archive and deletes each one once the server confirms it. packAndUpload prunes the
 * directory and calls uploadPendingFiles to drain older archives. Only when the directory is then
 * empty does it write a new archive through writeEncryptedZip and drain again. For each file,
 * uploadPendingFiles resolves a base endpoint, gets an active endpoint from TokenClient, asks
 * UploadPlanner for a plan, copies the listed files with FileCopier and confirms the result with
 * ApiStatusChecker. The params map, both endpoint fields and the policy state are shared across
 * calls. prepareCacheDir adds device fields to params, which later requests then carry.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonSyntaxException;
import com.huawei.hms.framework.common.StringUtils;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

/**
 * Of the Lifecycle callbacks, only onInit is overridden here, and it only logs a warning.
 */
public final class LogUploader implements Lifecycle {

    /**
     * Every entry directly inside this directory is treated as a pending upload; the constructor
     * only builds the path and does not create the directory.
     */
    public final File cacheDir;
    /**
     * The loaded upload policy. It is replaced by each planner result and saved again when its
     * version string changes, and loadState never leaves it null.
     */
    public PatchPolicy state = PatchPolicy.DEFAULT;
    /**
     * Sorted request parameters passed to TokenClient, UploadPlanner and ApiStatusChecker. They
     * also hold the last seen operator MCC, so a change of network operator can be detected.
     */
    public final Map<String, String> params = new TreeMap<>();
    /**
     * Built from the authority of the resolved GRS URL plus the app key. It is set to null when
     * the MCC changes, which forces resolution again.
     */
    public UploadConfig baseEndpoint;
    /**
     * Endpoint returned by TokenClient. It is reused across files and runs and cleared whenever
     * the base endpoint is resolved again.
     */
    public UploadConfig activeEndpoint;

    /**
     * Loads the persisted policy right away, so state is usable before any upload starts.
     */
    public LogUploader(String baseDir) {
        this.cacheDir = new File(baseDir
                + File.separator
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xr\u007f"));
        this.loadState();
    }

    /**
     * Keeps the current state when the stored JSON is empty or fails to parse. A parse that yields
     * null, as Gson does for a JSON null literal, falls back to DEFAULT.
     */
    public final void loadState() {
        CacheConfig.Instance cfg;
        String json = ((cfg = null).config()).getStateJson();
        if (!json.isEmpty()) {
            String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry");
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xrz"));
            try {
                this.state = GsonHolder.getGson().fromJson(json, PatchPolicy.class);
            } catch (JsonSyntaxException e) {
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xr{"));
            }
        }
        if (this.state == null) {
            this.state = PatchPolicy.DEFAULT;
        }
    }

    /**
     * Replaces every match of a fixed regular expression with a fixed replacement, for use in
     * archive names and header fields. raw must not be null.
     */
    public static String sanitizeName(String raw) {
        return raw.replaceAll(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xrx"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y~u"));
    }

    /**
     * Uploads the files in cacheDir one by one, in listing order, and stops at the first failure
     * so the remaining files wait for a later run.
     */
    public final void uploadPendingFiles() {
        File[] pending = this.cacheDir.listFiles();
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry");
        // listFiles returns null when the path is missing, is not a directory, or cannot be read.
        if (pending == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xrt"));
            return;
        }
        if (pending.length == 0) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xru"));
            return;
        }
        // The early returns above and below skip both the success and the failure callback at the
        // end of this method.
        Object connSvc = AppContext.getAppContext()
                .getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs|"));
        boolean connected;
        // If the system service is not a ConnectivityManager, the upload is attempted anyway
        // rather than skipped.
        if (!(connSvc instanceof ConnectivityManager)) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs}"));
            connected = true;
        } else {
            NetworkInfo ni = ((ConnectivityManager) connSvc).getActiveNetworkInfo();
            connected = ni != null && ni.isConnectedOrConnecting();
        }
        if (!connected) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs~"));
            return;
        }
        // Becomes false on the first failed file; the loop then breaks and the failure callback
        // runs.
        boolean allOk = true;
        for (File f : pending) {
            String path;
            try {
                // A canonical path that cannot be resolved counts as a failed upload and stops the
                // loop.
                path = f.getCanonicalPath();
            } catch (IOException e) {
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq~"));
                allOk = false;
                break;
            }
            // step is only set true after the server confirms the file; every break out of the
            // labelled block leaves it false.
            boolean step = false;
            // Leaving this block early marks the current file as failed
            attempt:
            {
                UploadConfig ep;
                String mcc = TelephonyUtil.getOperatorMcc(AppContext.getAppContext());
                String mccKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z~p");
                // The first call has no stored MCC, so the endpoint is resolved unless the MCC is
                // also null. For example, a stored value of 460 followed by a current value of 234
                // stores 234 and drops baseEndpoint.
                if (!TextUtils.equals(this.params.get(mccKey), mcc)) {
                    AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs\u007f") + mcc);
                    this.params.put(mccKey, mcc);
                    ep = null;
                } else {
                    ep = this.baseEndpoint;
                }
                this.baseEndpoint = ep;
                if (this.baseEndpoint == null) {
                    ep = null;
                    // The active endpoint was derived from the old base endpoint, so it is cleared
                    // and requested again below.
                    this.activeEndpoint = ep;
                    String resolveMsg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsx");
                    AppLog.info(tag, resolveMsg);
                    String grsUrl = GrsUrlResolver.getGrsUrl(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsy"));
                    if (TextUtils.isEmpty(grsUrl)) {
                        AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsz"));
                    } else {
                        Uri uri = Uri.parse(grsUrl);
                        String scheme = uri.getScheme();
                        // The scheme is lowercased with an English locale before the comparison,
                        // so a scheme in upper case is accepted too.
                        if (scheme != null && scheme.toLowerCase(Locale.ENGLISH)
                                .equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("ysq"))) {
                            String authority = uri.getAuthority();
                            if (!TextUtils.isEmpty(authority)) {
                                // The authority is the host with an optional port. The app key is
                                // attached so that TokenClient can authenticate against this host.
                                ep = new UploadConfig(authority,
                                        ((CacheConfig.Instance) null).config().getAppKey());
                            } else {
                                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs{"));
                            }
                        } else {
                            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zv|"));
                        }
                    }
                    // On any resolution failure baseEndpoint stays null, so the next run tries to
                    // resolve it again.
                    this.baseEndpoint = ep;
                    if (this.baseEndpoint == null) {
                        AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xst"));
                        break attempt;
                    }
                    AppLog.info(tag, resolveMsg);
                }
                // A fresh active endpoint is requested only when none is cached, or after the base
                // endpoint was resolved again above.
                if (this.activeEndpoint == null) {
                    ep = this.baseEndpoint;
                    this.activeEndpoint = new TokenClient()
                            .requestEndpoint(ep, this.params,
                                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsu"));
                    if (this.activeEndpoint == null) {
                        AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp|"));
                        break attempt;
                    }
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp}"));
                }
                UploadConfig cfg2 = this.activeEndpoint;
                // The version is recorded before planning so that a changed policy returned by the
                // planner can be detected.
                String currentName = this.state.getVersion();
                UploadPlanner plan = new UploadPlanner();
                Map<String, String> p = this.params;
                PatchPolicy s = this.state;
                Pair<PatchPolicy, UploadPlan> result = plan.fetchUploadPlan(
                        cfg2, path, p, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsu"), s);
                UploadPlan dedup = null;
                if (result != null) {
                    this.state = result.first;
                    // The policy is persisted only when its version differs. TextUtils.equals
                    // treats two nulls as equal, so a null version stays unsaved.
                    if (!TextUtils.equals(this.state.getVersion(), currentName)) {
                        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp~"));
                        String json = GsonHolder.getGson().toJson(this.state);
                        ((CacheConfig.Instance) null).config().saveState(json);
                    }
                    dedup = result.second;
                }
                // A null planner result and a result without a plan both fail the current file.
                if (dedup == null) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp\u007f"));
                    break attempt;
                }
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xpx"));
                FileCopier copier = new FileCopier();
                List<UploadPlan.FileEntry> entries = dedup.entries;
                // The plan entries are copied relative to the canonical path of the current
                // pending file.
                if (!copier.copyFiles(entries, path)) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xpy"));
                    break attempt;
                }
                AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xpz"));
                UploadConfig ep2 = this.activeEndpoint;
                String token = dedup.token;
                String signature = dedup.digest;
                boolean verified;
                // Without both a token and a digest, the status check is skipped and the file
                // counts as not verified.
                if (token == null || signature == null) {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp{"));
                    verified = false;
                } else {
                    verified = new ApiStatusChecker().isSuccessful(
                            this.params, ep2, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xsu"),
                            token, signature);
                }
                if (verified) {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xpu"));
                    step = true;
                } else {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xpt"));
                }
            }
            // A verified file is deleted so that it is not uploaded again. If the delete fails,
            // the run stops and is reported as failed.
            if (step) {
                if (f.delete()) {
                    continue;
                }
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq}"));
                allOk = false;
                break;
            } else {
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq|"));
                allOk = false;
                break;
            }
        }
        CacheConfig.Instance cfg;
        // Exactly one of the two callbacks runs for each pass that reaches the loop. allOk stays
        // true only when every listed file was uploaded and deleted.
        if (allOk) {
            AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq\u007f"));
            (cfg = null).config().onUploadSucceeded();
        } else {
            (cfg = null).config().onUploadFailed();
        }
    }

    /**
     * Prepares cacheDir and then records the app id, product, display version, brand and
     * manufacturer in params. It returns true only after those fields are stored.
     */
    public boolean prepareCacheDir() {
        boolean ok;
        String msg;
        if (this.cacheDir.exists()) {
            if (!this.cacheDir.isDirectory()) {
                // A plain file at the directory path is deleted so that a directory can be created
                // in its place.
                if (this.cacheDir.delete()) {
                    ok = true;
                } else {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqx"),
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqy"));
                    ok = false;
                }
            } else if (!this.cacheDir.canWrite()) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqx"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqz"));
                ok = false;
            } else {
                ok = true;
            }
        } else {
            ok = true;
        }
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry");
        if (!ok) {
            msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq{");
        } else if (!this.cacheDir.exists() && !this.cacheDir.mkdir()) {
            msg = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqt");
        } else {
            Map<String, String> p = this.params;
            CacheConfig.Instance cfg = null;
            String appId = cfg.config().getAppId();
            p.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xqu"), appId);
            p.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv|"), Build.PRODUCT);
            p.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv}"),
                    SystemProperties.getDisplayVersion());
            p.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv~"), SystemProperties.getBrand());
            p.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv\u007f"),
                    SystemProperties.getManufacturer());
            return true;
        }
        AppLog.error(tag, msg);
        return false;
    }

    /**
     * Returns true only when a new archive was written. A failed upload after that still returns
     * true, because the archive stays in cacheDir for a later run.
     */
    public boolean packAndUpload(String filePath) {
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry");
        AppLog.info(tag,
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvx")
                        + AppContext.getAppContext().getPackageName());
        CacheConfig.Instance cfg;
        // When uploads are disabled, the method returns before touching the directory or the
        // source file.
        if (!(cfg = null).config().isUploadEnabled()) {
            AppLog.debug(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvy"));
            return false;
        }
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvz"));
        if (!this.cacheDir.isDirectory()) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv{"));
            return false;
        }
        File[] listing = this.cacheDir.listFiles();
        if (listing == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xrt"));
        } else {
            for (File entry : listing) {
                // Anything that is not a regular file is deleted. Deleting a non-empty
                // subdirectory fails, and that failure is logged.
                if (!entry.isFile()) {
                    String msg = entry.delete()
                            ? mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvt")
                            : mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvu");
                    AppLog.error(tag, msg);
                    continue;
                }
                long mtime = entry.lastModified();
                // The absolute value makes a file dated in the future age too; a timestamp one
                // hour ahead gives an elapsed time of one hour.
                long elapsed = Math.abs(System.currentTimeMillis() - mtime);
                (cfg = null).config();
                // Files older than thirty days are dropped
                long cachedMs = 2592000000L;
                // 2592000000 ms is 30 × 86400000. A file 29 days old is kept, while one 31 days
                // old is deleted.
                if (elapsed < cachedMs) {
                    continue;
                }
                if (entry.delete()) {
                    AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw|"));
                } else {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw}"));
                }
            }
        }
        // Archives left over from earlier runs are drained before a new one is built.
        this.uploadPendingFiles();
        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw~"));
        String[] entries = this.cacheDir.list();
        boolean success = false;
        if (entries == null) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xrt"));
        } else if (entries.length != 0) {
            AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw\u007f"));
        } else {
            try {
                String dest = this.cacheDir.getCanonicalPath();
                UUID rand = UUID.randomUUID();
                String random = rand.toString();
                String sep = File.separator;
                String product = Build.PRODUCT;
                String productName = sanitizeName(product);
                String versionName = sanitizeName(SystemProperties.getDisplayVersion());
                Object[] nameArgs = new Object[4];
                nameArgs[0] = productName;
                nameArgs[1] = versionName;
                nameArgs[2] = random;
                nameArgs[3] = new SimpleDateFormat(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xwx"), Locale.US).format(new Date(System.currentTimeMillis()));
                // The archive name is formatted from four values: the sanitized product, the
                // sanitized display version, a random UUID and the current timestamp. The UUID
                // keeps names distinct when two archives share a timestamp.
                String targetPath = dest + sep + String.format(Locale.ENGLISH, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xwy"), nameArgs);
                String CR = String.valueOf('\r');
                String LF = String.valueOf('\n');
                String headerProduct = sanitizeName(product);
                String headerVersion = sanitizeName(SystemProperties.getDisplayVersion());
                String packageName = AppContext.getAppContext().getPackageName();
                String osVersion = SdkInfo.getPlatformName();
                // The OS version falls back from the platform name to Build.VERSION.RELEASE, and
                // then to a fixed string when both are missing.
                if (TextUtils.isEmpty(osVersion)) {
                    osVersion = Build.VERSION.RELEASE;
                }
                if (osVersion == null) {
                    osVersion = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                }
                String device = Build.BRAND + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x{}") + Build.MODEL;
                // A single metadata line ending in CR LF. It repeats the same UUID as the file
                // name, so an archive can be matched to its header.
                String meta = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xwz") + headerProduct
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw{") + headerVersion
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xwt") + random
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xwu") + PackageInfoCache.getVersionName()
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt|") + packageName
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt}") + osVersion
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt~") + device
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt\u007f") + CR + LF;
                byte[] metaBytes = meta.getBytes(StandardCharsets.UTF_8);
                // A failed write leaves a partial archive, which is deleted here so that the next
                // drain does not upload it.
                boolean zipped = this.writeEncryptedZip(metaBytes, filePath, targetPath);
                if (zipped) {
                    success = true;
                } else {
                    AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xtx"));
                    File zipFile = new File(targetPath);
                    if (zipFile.delete()) {
                        AppLog.info(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xty"));
                    }
                }
            } catch (IOException e) {
                AppLog.error(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq~"));
            }
        }
        if (success) {
            // A second drain uploads the new archive right away.
            this.uploadPendingFiles();
            return true;
        }
        return false;
    }

    /**
     * Writes a 384-byte wrapped key, then a 16-byte IV, then the encrypted zip stream; for
     * example, the IV sits at bytes 384 to 399 and the ciphertext starts at byte 400. Each source
     * line is Base64-decoded and decrypted with the key, then written into the single zip entry.
     * The method returns false on any failure, and it deletes the source only when a line cannot
     * be decoded or decrypted.
     */
    public final boolean writeEncryptedZip(byte[] metaHeader, String srcPath, String zipPath) {
        boolean writeOk;
        boolean deleteOk;
        File srcFile;
        File zipFile;
        byte[] iv;
        byte[] key;
        byte[] wrappedKey;
        writeOk = true;
        deleteOk = false;
        srcFile = new File(srcPath);
        zipFile = new File(zipPath);
        // A fresh IV is generated for each archive.
        iv = RandomUtils.randomBytes(16);
        // The key comes from the same seed that is wrapped with the public key on the next line,
        // so a holder of the private key can unwrap it.
        key = Base64Util.decode(CacheConfig.getKeySeed());
        wrappedKey = KeyWrapper.wrap(Base64Util.decode(CacheConfig.getKeySeed()), RandomUtils.parsePublicKey(((CacheConfig.Instance) null).config().getPublicKeyPem()));
        int i = 0;
        // Only a wrapped key of exactly 384 bytes is accepted, which gives the plain header a
        // fixed length for anyone reading the archive.
        if (wrappedKey != null && wrappedKey.length == 384) {
            if (key == null || key.length == 0) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xtz"));
            } else {
                i = 1;
            }
        } else {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt{"));
        }
        // i works as a flag: it is 1 only when both the wrapped key and the raw key passed their
        // checks.
        if (i == 0) {
            return false;
        }
        Cipher cipher = CipherFactory.create(key, iv);
        if (cipher == null) {
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xtt"));
            return false;
        }
        AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xtu"));
        // Resources close in reverse order. Closing the zip stream closes the cipher stream, which
        // writes the cipher's final block, and then closes fos.
        try (BufferedReader srcReader = new BufferedReader(new InputStreamReader(new FileInputStream(srcFile), StandardCharsets.UTF_8));
             FileOutputStream fos = new FileOutputStream(zipFile);
             ZipOutputStream safeZipOut = new ZipOutputStream(new CipherOutputStream(fos, cipher))) {
            // The wrapped key and the IV precede the encrypted archive in plain form
            fos.write(wrappedKey);
            // Both writes go straight to fos before any zip byte passes through the cipher, so
            // moving them below the first write to safeZipOut would encrypt the header.
            fos.write(iv);
            // The single entry is named after the source file, and the metadata header comes first
            // in it.
            ZipEntry entry = new ZipEntry(srcFile.getName());
            safeZipOut.putNextEntry(entry);
            safeZipOut.write(metaHeader);
            safeZipOut.write(StringUtils.getBytes(System.lineSeparator()));
            boolean allWritten = true;
            String line;
            // Each line of the source must be one Base64 block that decrypts to at least one byte;
            // the first line that does not ends the loop.
            while ((line = srcReader.readLine()) != null) {
                byte[] decoded = Base64Util.decode(line);
                if (decoded == null || decoded.length <= 0) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu}"));
                    allWritten = false;
                    break;
                }
                byte[] plain = CipherFactory.decryptBlock(decoded, key);
                if (plain == null || plain.length == 0) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu|"));
                    allWritten = false;
                    break;
                }
                safeZipOut.write(plain, 0, plain.length);
                safeZipOut.write(StringUtils.getBytes(System.lineSeparator()));
            }
            // finish writes the zip directory even after a failed line. The resulting archive is
            // still returned as false, so the caller deletes it.
            safeZipOut.finish();
            if (!allWritten) {
                AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu\u007f"));
                writeOk = false;
                // A source file with an undecodable line is discarded
                deleteOk = true;
            } else {
                AppLog.info(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu~"));
            }
        } catch (FileNotFoundException e) {
            // When the source or target cannot be opened, the source is kept so that a later call
            // can retry.
            writeOk = false;
            deleteOk = false;
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xuy"));
        } catch (IOException e) {
            writeOk = false;
            deleteOk = false;
            AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xux"));
        }
        if (deleteOk) {
            // The result of this delete is not checked.
            srcFile.delete();
        }
        return writeOk;
    }

    /**
     * This lifecycle hook only logs a fixed warning; it does not load state or prepare the
     * directory.
     */
    @Override
    public void onInit() {
        AppLog.warn(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xry"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z{v"));
    }
}
