/*
 * Collects device-threat signals for the app. Each report method runs a debugger check, a root
 * check and an emulator check in that order, and adds a code string from StringDecrypter.decrypt
 * to the shared list TelnenorSecurity.mFindHackingTypes for each check that holds. isDeviceRooted
 * runs a chain of probes: build tags, fixed file paths, a command searched along an environment
 * variable's directories, installed package names, file creation, spawned processes and finally
 * RootBeer. It returns true at the first hit. isDeviceRooted and isInstalledByUnofficialStore read
 * the package manager through the static TelnenorSecurity.mAppContext, so that field must be set
 * before any report method runs.
 */
package com.fenrevan.mename;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.scottyab.rootbeer.RootBeer;
import com.telnenor.security.TelnenorSecurity;
import com.telnenor.security.StringDecrypter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public class ThreatDetector{
    /**
     * Each detected condition adds its code to the shared TelnenorSecurity.mFindHackingTypes.
     * Calling this again adds the codes again. The variants below run the same three checks in the
     * same order.
     */
    public static void reportDeviceThreats(Context appContext){
        // Debugger state is sampled at call time, so a debugger that attaches after this call is
        // not reported until a report method runs again.
        if(isDebuggerAttached()){
            String threatType = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        // Because && short-circuits, isInstalledByUnofficialStore is consulted only after
        // isDeviceRooted has returned true.
        if(isDeviceRooted(appContext) && !isInstalledByUnofficialStore()){
            String threatType = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        // A new EmulatorDetector is built on every call, so no emulator verdict is cached between
        // calls.
        if(isEmulator(appContext)){
            String threatType = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }
    }

    /**
     * The body matches reportDeviceThreats line for line, so a change to any check has to be
     * repeated in variants B, C and D to keep their results alike.
     */
    public static void reportDeviceThreatsB(Context appContext){
        if(isDebuggerAttached()){
            String threatType = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isDeviceRooted(appContext) && !isInstalledByUnofficialStore()){
            String threatType = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isEmulator(appContext)){
            String threatType = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }
    }

    public static void reportDeviceThreatsC(Context appContext){
        if(isDebuggerAttached()){
            String threatType = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isDeviceRooted(appContext) && !isInstalledByUnofficialStore()){
            String threatType = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isEmulator(appContext)){
            String threatType = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }
    }

    public static void reportDeviceThreatsD(Context appContext){
        if(isDebuggerAttached()){
            String threatType = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isDeviceRooted(appContext) && !isInstalledByUnofficialStore()){
            String threatType = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }

        if(isEmulator(appContext)){
            String threatType = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add(threatType);
        }
    }

    /**
     * Returning false makes isInstalledByUnofficialStore skip the installer lookup and return
     * false, so the root code in the report methods rests on isDeviceRooted alone.
     */
    private static boolean isPlayStoreCheckNeeded(){
        return false;
    }

    public static boolean isInstalledByUnofficialStore(){
        if(isPlayStoreCheckNeeded()){
            String installerPackageName =
                    TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(
                            TelnenorSecurity.mAppContext.getPackageName());
            // A null installer name is treated as not unofficial and ends the lookup with false.
            if (installerPackageName == null) {
                return false;
            }

            // On API 24 or later, one exact installer name is accepted before the substring tests.
            // On older versions that name falls through to the contains checks.
            if(Build.VERSION.SDK_INT >= 24){
                if(installerPackageName.equals(StringDecrypter.decrypt("~rq~~"))){
                    return false;
                }
            }

            // Any of three substrings anywhere in the installer name makes the result true.
            return installerPackageName.contains(StringDecrypter.decrypt("}~ry\u007f")) ||
                    installerPackageName.contains(StringDecrypter.decrypt("~rq~}")) ||
                    installerPackageName.contains(StringDecrypter.decrypt("~rq~|"));
        }

        return false;
    }

    public static boolean isEmulator(Context appContext){
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);
        // The verdict comes entirely from EmulatorDetector.detect; the if/else only passes its
        // boolean through.
        boolean isEmulator = emulatorDetector.detect();
        if(isEmulator){
            return true;
        }
        else{
            return false;
        }
    }

    public static boolean isDebuggerAttached(){
        if(Debug.isDebuggerConnected()){
            return true;
        }
        else{
            return false;
        }
    }

    public static boolean isDeviceRooted(Context appContext) {
        // commandOption is the first argument in each of the three exec calls that take arguments,
        // and tagMarker is used only by the Build.TAGS test.
        String commandOption = StringDecrypter.decrypt("~rq\u007fy");
        String tagMarker = StringDecrypter.decrypt("\u007f\u007fw}");

        // check the build tags
        String tagsStr = Build.TAGS;
        // Build.TAGS can be null, hence the guard. A substring match ends the method with true at
        // once.
        if (tagsStr != null && tagsStr.contains(tagMarker)) {
            return true;
        }

        // check for files at known paths
        String[] paths = {
                StringDecrypter.decrypt("}\u007fz~s"),
                StringDecrypter.decrypt("}\u007fz~r"),
                StringDecrypter.decrypt("}\u007fz\u007f{"),
                StringDecrypter.decrypt("}\u007fz\u007fz"),
                StringDecrypter.decrypt("}\u007fz\u007fy"),
                StringDecrypter.decrypt("}\u007fz\u007fx"),
                StringDecrypter.decrypt("}\u007fz\u007f\u007f"),
                StringDecrypter.decrypt("}\u007fz\u007f~"),
                StringDecrypter.decrypt("}\u007fz\u007f}"),
                StringDecrypter.decrypt("}\u007fz\u007f|"),
                StringDecrypter.decrypt("~rq\u007fx"),
                StringDecrypter.decrypt("~rq\u007f\u007f"),
                StringDecrypter.decrypt("~rq\u007f~"),
                StringDecrypter.decrypt("~rq\u007f}")
        };
        for (String path : paths) {
            // The first path that File.exists reports as present ends the method with true, and
            // later paths are not checked.
            if (new File(path).exists()) return true;
        }

        // The same commandName is used for the directory search and for all four process launches
        // below.
        String commandName = StringDecrypter.decrypt("\u007f\u007fvu");
        // look for the command in each directory listed in an environment variable
        String[] pathsArray = System.getenv(StringDecrypter.decrypt("zsr|")).
                split(StringDecrypter.decrypt("x\u007fr"));
        for (String path : pathsArray) {
            // Each directory is joined with the command name, so directory d and name n test the
            // file d/n.
            if (new File(path, commandName).exists()) return true;
        }

        // via installed apps
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = TelnenorSecurity.mAppContext.getPackageManager();
        // GET_META_DATA is requested, but only packageName is read from each ApplicationInfo.
        packages = pm.getInstalledApplications
                (PackageManager.GET_META_DATA);
        String[] packageNames = {
                StringDecrypter.decrypt("z|q}"),
                StringDecrypter.decrypt("z|qy"),
                StringDecrypter.decrypt("z|q\u007f"),
                StringDecrypter.decrypt("z|qx"),
                StringDecrypter.decrypt("z|ux"),
                StringDecrypter.decrypt("z|v{"),
        };
        for (ApplicationInfo packageInfo : packages) {
            for (int n=0; n < packageNames.length; n++){
                // contains rather than equals is used, so any installed package whose name embeds
                // one of the six strings also matches.
                if (packageInfo.packageName.contains(packageNames[n])) {
                    return true;
                }
            }
        }

        // try to create files at protected paths
        Process process = null;
        try {
            String[] files = {
                    StringDecrypter.decrypt("~rq\u007f|"),
                    StringDecrypter.decrypt("~rq\u007fs"),
                    StringDecrypter.decrypt("~rq\u007fr"),
                    StringDecrypter.decrypt("~rqx{"),
                    StringDecrypter.decrypt("~rqxz"),
                    StringDecrypter.decrypt("~rqxy"),
                    StringDecrypter.decrypt("~rqxx"),
                    StringDecrypter.decrypt("~rqx\u007f"),
                    StringDecrypter.decrypt("~rqx~"),
                    StringDecrypter.decrypt("~rqx}")
            };
            for (int n=0; n < files.length; n++){
                File file = new File(files[n]);
                // createNewFile returns true only when it created a new file, and an existing file
                // gives false. A thrown exception ends the whole loop, skipping the remaining
                // paths, and the empty catch lets the process probes still run.
                boolean fileCreated = file.createNewFile();
                if (fileCreated) {
                    return true;
                }
            }
        } catch (Exception e) {
        }

        // run the command on its own
        try {
            // Launching the bare name leaves the lookup to the system. If the program cannot be
            // started, exec throws and the catch moves on to the next probe.
            process = Runtime.getRuntime().exec(commandName);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            // Any first line of standard output counts as a hit. waitFor is reached only when
            // there was none, and destroy in finally ends the process on every path.
            if (in.readLine() != null) return true;
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // run the command with arguments and check for any output
        try {
            // The array form passes commandOption and the path as separate arguments, without
            // shell parsing.
            process = Runtime.getRuntime().exec(new String[]{commandName, commandOption,
                    StringDecrypter.decrypt("}\u007fz\u007fs")});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            if (in.readLine() != null) return true;
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // run the command with arguments and search its output
        try {
            process = Runtime.getRuntime().exec(new String[]{commandName, commandOption,
                    StringDecrypter.decrypt("~rqx|")});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));

            String line;
            // Each output line is lower-cased before the substring test, and the first matching
            // line returns true. With no match the loop ends at end of stream and falls through to
            // waitFor.
            while ((line=in.readLine()) != null) {
                if (line!=null && line.toLowerCase().contains(
                        StringDecrypter.decrypt("~rqxs"))){
                    return true;
                }
            }
            process.waitFor();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        // run the command with other arguments and search its output
        try {
            process = Runtime.getRuntime().exec(new String[]{commandName, commandOption,
                    StringDecrypter.decrypt("~|{y")});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line;
            while ((line=in.readLine()) != null){
                if (line!=null && line.toLowerCase().contains(
                        StringDecrypter.decrypt("~rqxr"))) {
                    return true;
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // This is the only probe that reports a failure: it prints a prefix followed by the
            // exception text to standard output, then continues to RootBeer.
            System.out.println(StringDecrypter.decrypt("~rqy{") + e);
        } finally {
            if (process != null) process.destroy();
        }

        // RootBeer runs its own checks as the last step, reached only when every probe above found
        // nothing or threw.
        RootBeer rootBeer = new RootBeer(appContext);
        if (rootBeer.isRooted()) {
            //we found indication of root
            return true;
        }

        // The method returns false only after all probes, including any that threw, gave no sign.
        return false;
    }
}
