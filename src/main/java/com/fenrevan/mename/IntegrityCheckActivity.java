package com.fenrevan.mename;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Scans the installed APK and, for each entry whose name matches one of the watched patterns,
 * compares its stored CRC-32 with an expected value looked up by name. Each mismatch is reported
 * through reportTampering.
 */
public class IntegrityCheckActivity extends Activity {
    /**
     * Read by reportTampering to choose how the device ID is obtained. While it is null, the ID
     * comes from TelnenorSecurity.getDeviceID().
     */
    public static Context mActivityContext = null;
    @SuppressLint("NewApi")
    public static void checkApkEntriesFirst(Context activityContext) {
        // This lookup sits outside the try, so a null TelnenorSecurity.mAppContext throws to the
        // caller instead of being swallowed below.
        String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir; // Get the APK file path
        try (ZipFile zipFile = new ZipFile(apkPath)) { // Open the APK file as a zip file
            // Any failure to open or read the archive lands in the catch blocks below. They end
            // the scan silently with no report, so an unreadable APK is not treated as tampering.
            Enumeration<? extends ZipEntry> entries = zipFile.entries(); // Get all entries in the APK file

            // Iterate through each entry in the APK file and check for tampering
            while (entries.hasMoreElements()) {
                // getCrc() is the CRC-32 taken from the archive headers without decompressing the
                // entry. It is -1 when the header holds none, and that -1 is what gets compared.
                ZipEntry entry = entries.nextElement();

                // The branches are tried in order and only the first match is checked, so an entry
                // fitting several patterns is judged by the earliest one. In the first two
                // branches the lookup key is the name after two rewrites: the matched prefix is
                // replaced, then a second substring is replaced in the result. String.replace
                // changes every occurrence, not just the first. Entries fitting no pattern are
                // skipped, so files outside these patterns are never checked.
                if (!entry.isDirectory()) { // Ignore directories
                    // Entries with a known prefix and suffix, checked under a rewritten name
                    if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyr"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with another known prefix, checked under a rewritten name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with a third prefix and suffix, checked under their own name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|z"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // A single named entry, checked under its own name
                    else if (entry.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|y"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                }
            }
        } catch (IOException ignored) {

        } catch (Exception e) {
        }
    }


    /**
     * Same scan and rules as checkApkEntriesFirst; a change to a pattern or rewrite there needs
     * the same change here.
     */
    @SuppressLint("NewApi")
    public static void checkApkEntriesSecond(Context activityContext) {
        // Outside the try as well, so a null TelnenorSecurity.mAppContext reaches the caller.
        String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir; // Get the APK file path
        try (ZipFile zipFile = new ZipFile(apkPath)) { // Open the APK file as a zip file
            Enumeration<? extends ZipEntry> entries = zipFile.entries(); // Get all entries in the APK file

            // Iterate through each entry in the APK file and check for tampering
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (!entry.isDirectory()) { // Ignore directories
                    // Entries with a known prefix and suffix, checked under a rewritten name
                    if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyr"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with another known prefix, checked under a rewritten name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with a third prefix and suffix, checked under their own name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|z"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // A single named entry, checked under its own name
                    else if (entry.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|y"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                }
            }
        } catch (IOException ignored) {

        } catch (Exception e) {

        }
    }

    /**
     * Same scan and rules as checkApkEntriesFirst; a change to a pattern or rewrite there needs
     * the same change here.
     */
    @SuppressLint("NewApi")
    public static void checkApkEntriesThird(Context activityContext) {
        // Outside the try as well, so a null TelnenorSecurity.mAppContext reaches the caller.
        String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir; // Get the APK file path
        try (ZipFile zipFile = new ZipFile(apkPath)) { // Open the APK file as a zip file
            Enumeration<? extends ZipEntry> entries = zipFile.entries(); // Get all entries in the APK file

            // Iterate through each entry in the APK file and check for tampering
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (!entry.isDirectory()) { // Ignore directories
                    // Entries with a known prefix and suffix, checked under a rewritten name
                    if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyr"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with another known prefix, checked under a rewritten name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with a third prefix and suffix, checked under their own name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|z"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // A single named entry, checked under its own name
                    else if (entry.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|y"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                }
            }
        } catch (IOException ignored) {

        } catch (Exception e) {

        }
    }

    /**
     * Same scan and rules as checkApkEntriesFirst; a change to a pattern or rewrite there needs
     * the same change here.
     */
    @SuppressLint("NewApi")
    public static void checkApkEntriesFourth(Context activityContext) {
        // Outside the try as well, so a null TelnenorSecurity.mAppContext reaches the caller.
        String apkPath = TelnenorSecurity.mAppContext.getApplicationInfo().sourceDir; // Get the APK file path
        try (ZipFile zipFile = new ZipFile(apkPath)) { // Open the APK file as a zip file
            Enumeration<? extends ZipEntry> entries = zipFile.entries(); // Get all entries in the APK file

            // Iterate through each entry in the APK file and check for tampering
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();

                if (!entry.isDirectory()) { // Ignore directories
                    // Entries with a known prefix and suffix, checked under a rewritten name
                    if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fyr"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rqur"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with another known prefix, checked under a rewritten name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName()
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xp||"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"))
                                .replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr")))) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // Entries with a third prefix and suffix, checked under their own name
                    else if (entry.getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|{"))
                            && entry.getName().endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|z"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                    // A single named entry, checked under its own name
                    else if (entry.getName().equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|y"))) {
                        // Compare the entry's checksum to the secure string
                        if (!matchesChecksum(entry.getCrc(), entry.getName())) {
                            // Methods of hacking detected
                            reportTampering(); // Handle hacking attempt
                        }
                    }
                }
            }
        } catch (IOException ignored) {

        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when the expected string equals a fixed prefix followed by the CRC in
     * decimal. For example, a getCrc() of 305419896 becomes the prefix plus "305419896", and an
     * unknown CRC becomes the prefix plus "-1". An expected value equal to the excluded constant
     * never matches, so an entry whose key decodes to it is always reported. Any exception thrown
     * here propagates to the scan's catch and stops the scan at that entry.
     */
    private static boolean matchesChecksum(long checksumLong, String secureStringName) throws Exception {
        // Build the checksum string for the current entry
        final String currentFileChecksum = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x") + checksumLong;

        // The entry name itself is the key, so renaming a watched entry changes the value it is
        // compared against.
        final String secureStringChecksum = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n(secureStringName);

        // Compare the two checksums
        return currentFileChecksum.equals(secureStringChecksum)
                && !secureStringChecksum.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv}z"));
    }

    /**
     * Called once per mismatching entry, so one scan can add the same ID several times and send
     * several reports. Every failure here, including the POST, is swallowed, so callers cannot
     * tell whether a report was delivered.
     */
    public static void reportTampering() {

        final String checkSumID = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|x");
        // Recorded before any network work, so the detection stays visible through
        // mFindHackingTypes even when the report below fails.
        TelnenorSecurity.mFindHackingTypes.add(checkSumID);
        // Repackaging or tampering detected
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
        String deviceID = "";
        // The Settings.Secure lookup needs a Context; without mActivityContext the ID is taken
        // from TelnenorSecurity instead.
        if (mActivityContext != null) {
            deviceID = Settings.Secure.getString(mActivityContext.getContentResolver(), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y|v|"));
        } else {
            deviceID = TelnenorSecurity.getDeviceID();
        }

        // The target is the base URL with a fixed path appended, so the base must be set before a
        // report can reach the right endpoint.
        String hackingPreventionURL = TelnenorSecurity.getBaseURL() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|\u007f");

        // The application GUID, app version and device ID are concatenated as they are between
        // fixed pieces. The order of the pieces defines the body layout that is sent.
        String implementedProtectionPost =
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|~") + TelnenorSecurity.getApplicationGUID() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|}") +
                        TelnenorSecurity.getAppVersion() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv||") +
                        deviceID + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|s");

        // The protection list wraps the same ID that was added to mFindHackingTypes, so the report
        // and the local record name the same check.
        String requiredProtections = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv|r") + checkSumID + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rv}{");
        // The placeholder is filled after the body is built, and every occurrence is substituted.
        // If the placeholder is absent, the body is sent without the protection list.
        implementedProtectionPost = implementedProtectionPost.replace(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}srts"), requiredProtections);

        // Send the hacking report
        try {
            // Failures are ignored, and the ID already added to mFindHackingTypes is then the only
            // lasting trace of the detection.
            TelnenorSecurity.sendHttpsPostRequest(hackingPreventionURL, implementedProtectionPost);

        } catch (Exception e) {

        }
    }
}
