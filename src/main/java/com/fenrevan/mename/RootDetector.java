/*
 * Decides whether the device is being debugged, is rooted or is an emulator, and records each
 * finding as a decrypted identifier in the shared mFindHackingTypes list. Each report method runs
 * the same three checks in the same order (debugger, root, emulator) and appends at most one
 * identifier per check. A rooted emulator under a debugger therefore adds three entries in one
 * call. isRooted lists installed apps through the shared application context, not its argument, so
 * that context must be set before any report method runs. isRooted tries file and package probes
 * first, then launches processes, and finally falls back to the RootBeer library.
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

/**
 * Collects device-state checks for the security layer. Each positive check adds a decrypted
 * identifier to TelnenorSecurity.mFindHackingTypes, and a check that finds nothing adds nothing.
 */
public class RootDetector {

    /**
     * Appends one decrypted identifier per positive check and never removes entries, so what the
     * list holds after repeated calls depends on the collection type of mFindHackingTypes.
     */
    public static void reportHackingTypesA(Context appContext) {

        //detect debugger
        if( isDebuggerAttached() ) {
            String debugID = StringDecrypter.decrypt( "~rq~r" );
            TelnenorSecurity.mFindHackingTypes.add( debugID );
        }

        //detect root device
        if( isRooted( appContext ) ) {

            //detect side-loading apps
            if( !isSideloaded()) {
                // The root identifier is recorded only when isSideloaded is false, and
                // isSideloaded returns false while neededPlayStoreValue is false, so every rooted
                // result is reported.
                String rootID = StringDecrypter.decrypt("~rq\u007f{");
                TelnenorSecurity.mFindHackingTypes.add( rootID );
            }
        }

        //detect emulator
        if( isEmulator( appContext ) ) {
            String emulatorID = StringDecrypter.decrypt( "~rq\u007fz" );
            TelnenorSecurity.mFindHackingTypes.add( emulatorID );
        }

}

    /**
     * Runs the same checks, in the same order, with the same identifiers as reportHackingTypesA.
     */
    public static void reportHackingTypesB(Context appContext) {

        //detect debugger
        if( isDebuggerAttached() ) {
            String debugID = StringDecrypter.decrypt( "~rq~r" );
            TelnenorSecurity.mFindHackingTypes.add( debugID );
        }

        //detect root device
        if( isRooted( appContext ) ) {

            //detect side-loading apps
            if( !isSideloaded()) {
                String rootID = StringDecrypter.decrypt("~rq\u007f{");
                TelnenorSecurity.mFindHackingTypes.add( rootID );
            }
        }

        //detect emulator
        if( isEmulator( appContext ) ) {
            String emulatorID = StringDecrypter.decrypt( "~rq\u007fz" );
            TelnenorSecurity.mFindHackingTypes.add( emulatorID );
        }

    }

    /**
     * Runs the same checks, in the same order, with the same identifiers as reportHackingTypesA.
     */
    public static void reportHackingTypesC(Context appContext) {

        //detect debugger
        if( isDebuggerAttached() ) {
            String debugID = StringDecrypter.decrypt( "~rq~r" );
            TelnenorSecurity.mFindHackingTypes.add( debugID );
        }

        //detect root device
        if( isRooted( appContext ) ) {

            //detect side-loading apps
            if( !isSideloaded()) {
                String rootID = StringDecrypter.decrypt("~rq\u007f{");
                TelnenorSecurity.mFindHackingTypes.add( rootID );
            }
        }

        //detect emulator
        if( isEmulator( appContext ) ) {
            String emulatorID = StringDecrypter.decrypt( "~rq\u007fz" );
            TelnenorSecurity.mFindHackingTypes.add( emulatorID );
        }

    }

    /**
     * Runs the same checks, in the same order, with the same identifiers as reportHackingTypesA.
     */
    public static void reportHackingTypesD(Context appContext) {

        //detect debugger
        if( isDebuggerAttached() ) {
            String debugID = StringDecrypter.decrypt( "~rq~r" );
            TelnenorSecurity.mFindHackingTypes.add( debugID );
        }

        //detect root device
        if( isRooted( appContext ) ) {

            //detect side-loading apps
            if( !isSideloaded()) {
                String rootID = StringDecrypter.decrypt("~rq\u007f{");
                TelnenorSecurity.mFindHackingTypes.add( rootID );
            }
        }

        //detect emulator
        if( isEmulator( appContext ) ) {
            String emulatorID = StringDecrypter.decrypt( "~rq\u007fz" );
            TelnenorSecurity.mFindHackingTypes.add( emulatorID );
        }

    }

    /** Checks the installer package of the app.
    * Only evaluated when neededPlayStoreValue() is true, otherwise returns false. */
    public static boolean isSideloaded() {

        // Because neededPlayStoreValue returns false, this block is skipped and the method reaches
        // the final return false.
        if( neededPlayStoreValue() ) {
            String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName( TelnenorSecurity.mAppContext.getPackageName() );

                // A null installer name counts as not sideloaded, which also keeps the equals and
                // contains calls below from running on null.
                if( store_check == null )
                return false;

                // On API 24 and above, one exact installer name is accepted as not sideloaded
                // before the substring checks.
                if( Build.VERSION.SDK_INT >= 24 ) {
                    if( store_check.equals( StringDecrypter.decrypt("~rq~~") ) ) {
                        return false;
                    }
                }

                // Otherwise the result is true if the installer name contains any one of three
                // decrypted substrings.
                return store_check.contains( StringDecrypter.decrypt("}~ry\u007f") ) ||
                    store_check.contains( StringDecrypter.decrypt("~rq~}") ) ||
                    store_check.contains( StringDecrypter.decrypt("~rq~|") );

        }

        return false;
    }

    /** Detect Emulators. */
    public static boolean isEmulator( Context appContext ) {

        // Detection is left entirely to EmulatorDetector, and a new instance is built on each
        // call.
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);

        boolean return_value = emulatorDetector.detect();

        return( return_value );
    }

    /** Detect attached debugger */
    public static boolean isDebuggerAttached() {
        // Only a debugger connected at the moment of this call is seen; one attached later shows
        // up only on the next report run.
        if( Debug.isDebuggerConnected() )
            return true;

        return false;
    }

    /**
     * Always returns false, which disables the installer checks in isSideloaded.
     */
    private static boolean neededPlayStoreValue() {
        return false;
    }

    /**
     * Returns true at the first probe that succeeds, so the process launches and RootBeer run only
     * when every earlier probe comes back negative.
     */
    public static boolean isRooted( Context appContext) {

        // suPath is decrypted once here and reused as the second element of three command arrays
        // below.
        String suPath = StringDecrypter.decrypt( "~rq\u007fy" );

        // Build.TAGS can be null, so it is checked before contains is called.
        if( Build.TAGS != null && Build.TAGS.contains( StringDecrypter.decrypt("\u007f\u007fw}") ) )
            return true;

        String[] paths = { StringDecrypter.decrypt( "}\u007fz~s" ),
                StringDecrypter.decrypt( "}\u007fz~r" ),
                StringDecrypter.decrypt( "}\u007fz\u007f{" ),
                StringDecrypter.decrypt( "}\u007fz\u007fz" ),
                StringDecrypter.decrypt( "}\u007fz\u007fy" ),
                StringDecrypter.decrypt( "}\u007fz\u007fx" ),
                StringDecrypter.decrypt( "}\u007fz\u007f\u007f" ),
                StringDecrypter.decrypt( "}\u007fz\u007f~" ),
                StringDecrypter.decrypt( "}\u007fz\u007f}" ),
                StringDecrypter.decrypt( "}\u007fz\u007f|" ),
                StringDecrypter.decrypt( "~rq\u007fx" ),
                StringDecrypter.decrypt( "~rq\u007f\u007f" ),
                StringDecrypter.decrypt( "~rq\u007f~" ),
                StringDecrypter.decrypt( "~rq\u007f}" )

    };

        // Only existence is tested, so a directory or an unreadable file at one of these paths
        // still counts.
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }

        // Look for the binary in each directory listed by the environment variable
        String binaryName = null;
        // String.split treats the decrypted separator as a regular expression, and each resulting
        // directory is checked for a file named binaryName.
        for (final String pathEnv : System.getenv( StringDecrypter.decrypt( "zsr|" ) ).split(StringDecrypter.decrypt( "x\u007fr" ))) {
            binaryName = StringDecrypter.decrypt( "\u007f\u007fvu" );
            final File suFile = new File(pathEnv, binaryName);
            if (suFile.exists()) {
                return true;
            }
        }
        // binaryName is set again after the loop so that it holds the decrypted name for the exec
        // steps below.
        binaryName = StringDecrypter.decrypt( "\u007f\u007fvu" );

        //scan for installed apps
        final PackageManager packageManager = TelnenorSecurity.mAppContext.getPackageManager();
        // Matching is by substring, so any installed package whose name contains one of the six
        // decrypted fragments counts.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications( PackageManager.GET_META_DATA );

        String[] appPkgs = {
                StringDecrypter.decrypt( "z|q}" ),
                StringDecrypter.decrypt( "z|qy" ),
                StringDecrypter.decrypt( "z|q\u007f" ),
                StringDecrypter.decrypt( "z|qx" ),
                StringDecrypter.decrypt( "z|ux" ),
                StringDecrypter.decrypt( "z|v{" )
        };

        for( ApplicationInfo packageInfo : packages) {

            for( int i = 0; i < appPkgs.length; i++ ) {
                if( packageInfo.packageName.contains( appPkgs[i] ) )
                    return true;
            }
        }

        // Files that can be created only with elevated rights
        try {
            String[] rootebleFiles = { StringDecrypter.decrypt( "~rq\u007f|" ),
                    StringDecrypter.decrypt( "~rq\u007fs" ),
                    StringDecrypter.decrypt( "~rq\u007fr" ),
                    StringDecrypter.decrypt( "~rqx{" ),
                    StringDecrypter.decrypt( "~rqxz" ),
                    StringDecrypter.decrypt( "~rqxy" ),
                    StringDecrypter.decrypt( "~rqxx" ),
                    StringDecrypter.decrypt( "~rqx\u007f" ),
                    StringDecrypter.decrypt( "~rqx~" ),
                    StringDecrypter.decrypt( "~rqx}" )
            };

            for (int i = 0; i < rootebleFiles.length; i++) {
                // createNewFile returns true only if it created the file, so an existing file does
                // not count. An exception on one path skips all remaining paths, and any file that
                // was created is left in place.
                if( new File( rootebleFiles[i] ).createNewFile() )
                    return( true );
            }
        } catch (Exception e) { }

        Process process = null;

        // Any output from the binary counts as root
        try {
            // Runs binaryName with no arguments, and a single line of output is enough. If the
            // process prints nothing, readLine waits for its output to close and then waitFor
            // waits for it to exit. A failed exec is swallowed and the next probe runs.
            process = Runtime.getRuntime().exec( binaryName );
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
                return true;
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            // destroy sits in finally so the process is also ended after the early return true and
            // after an exception.
            if (process != null) process.destroy();
        }

        try {
            // Uses the same rule as the previous probe but passes suPath and a decrypted argument:
            // any line of output returns true.
            String[] cmd = { binaryName, suPath, StringDecrypter.decrypt( "}\u007fz\u007fs" ) };

            process = Runtime.getRuntime().exec(cmd);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null)
               return true;
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            // Output alone is not enough here: each line is lowercased and must contain the
            // decrypted marker, so letter case in the output does not matter.
            String[] cmd = { binaryName, suPath, StringDecrypter.decrypt( "~rqx|" ) };

            process = Runtime.getRuntime().exec(cmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if( line != null && line.toLowerCase().contains( StringDecrypter.decrypt( "~rqxs" ) ) )
                    return true;
            }
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
        } finally {
            if (process != null) process.destroy();
        }

        try {
            // The last process probe matches output lines against another decrypted marker in the
            // same case-insensitive way.
            String[] cmd = {binaryName, suPath, StringDecrypter.decrypt( "~|{y" )};

            process = Runtime.getRuntime().exec(cmd);

            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if (line != null && line.toLowerCase().contains( StringDecrypter.decrypt( "~rqxr" ) ))
                    return true;
            }
            process.waitFor();
            process.destroy();

        } catch (Exception e) {
            // Only this block logs its failure, printing a decrypted label followed by the
            // exception to standard output.
            System.out.println(StringDecrypter.decrypt( "~rqy{" ) + e);
        } finally {
            if (process != null) process.destroy();
        }

        // When every earlier probe is negative, the result of RootBeer.isRooted decides the
        // answer.
        final RootBeer rootBeer = new RootBeer( appContext );
        if( rootBeer.isRooted() ) {
            return true;
        }

        return( false );
    }
    
}
