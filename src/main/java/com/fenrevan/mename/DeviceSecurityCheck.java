/*
 * Detects an attached debugger, a rooted device and an emulator, and appends a decrypted ID string
 * to TelnenorSecurity.mFindHackingTypes for each one found. Each of the four scan methods runs the
 * same three checks in the same order: debugger, then root, then emulator. Root is only recorded
 * when isFromKnownInstaller is false. isDeviceRooted runs a chain of probes that stops at the
 * first hit. Parts of the code read TelnenorSecurity.mAppContext instead of the passed context, so
 * that field must be set before any scan.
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
 * Static threat checks whose findings are recorded as IDs in TelnenorSecurity.mFindHackingTypes.
 */
public class DeviceSecurityCheck
{
    /**
     * The three checks are independent, so a single call can add zero to three IDs. Each ID is
     * decrypted at the point of use, not stored in a field.
     */
    public static void scanDeviceThreatsA (Context appContext)
    {
        if (isDebuggerAttached ())
        {
            String debugID = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add (debugID);
        }

        // The && short-circuits, so isFromKnownInstaller is consulted only when a root probe has
        // already hit.
        if (isDeviceRooted (appContext) && !isFromKnownInstaller ())
        {
            String rootID = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add (rootID);
        }

        // Emulator detection is delegated entirely to EmulatorDetector.
        if (isRunningOnEmulator (appContext))
        {
            String emulatorID = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add (emulatorID);
        }
    }
    
    /**
     * Repeats scanDeviceThreatsA check for check, with the same decrypted IDs. A change to any
     * check must be made in all four scan methods.
     */
    public static void scanDeviceThreatsB (Context appContext)
    {
        if (isDebuggerAttached ())
        {
            String debugID = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add (debugID);
        }

        if (isDeviceRooted (appContext) && !isFromKnownInstaller ())
        {
            String rootID = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add (rootID);
        }

        if (isRunningOnEmulator (appContext))
        {
            String emulatorID = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add (emulatorID);
        }
    }
    
    /**
     * Same checks and IDs as scanDeviceThreatsA.
     */
    public static void scanDeviceThreatsC (Context appContext)
    {
        if (isDebuggerAttached ())
        {
            String debugID = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add (debugID);
        }

        if (isDeviceRooted (appContext) && !isFromKnownInstaller ())
        {
            String rootID = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add (rootID);
        }

        if (isRunningOnEmulator (appContext))
        {
            String emulatorID = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add (emulatorID);
        }
    }
    
    /**
     * Same checks and IDs as scanDeviceThreatsA.
     */
    public static void scanDeviceThreatsD (Context appContext)
    {
        if (isDebuggerAttached ())
        {
            String debugID = StringDecrypter.decrypt("~rq~r");
            TelnenorSecurity.mFindHackingTypes.add (debugID);
        }

        if (isDeviceRooted (appContext) && !isFromKnownInstaller ())
        {
            String rootID = StringDecrypter.decrypt("~rq\u007f{");
            TelnenorSecurity.mFindHackingTypes.add (rootID);
        }

        if (isRunningOnEmulator (appContext))
        {
            String emulatorID = StringDecrypter.decrypt("~rq\u007fz");
            TelnenorSecurity.mFindHackingTypes.add (emulatorID);
        }
    }

    /**
     * This constant result decides whether isFromKnownInstaller looks up the installer at all.
     */
    private static boolean neededPlayStoreValue ()
    {
        return false;
    }

    /**
     * Reads the installer through TelnenorSecurity.mAppContext rather than a passed context, so that
     * field must be set before this runs.
     */
    public static boolean isFromKnownInstaller ()
    {
        // Stays false unless a substring match below sets it.
        boolean is_installed = false;

        // With neededPlayStoreValue returning false, the lookup is skipped and false is returned.
        // In that case the root branch in the scan methods depends on isDeviceRooted alone.
        if (neededPlayStoreValue ())
        {
            // Android returns null here when no installer is recorded for the package, which the
            // next check handles.
            String store_check = TelnenorSecurity.mAppContext.getPackageManager().getInstallerPackageName(TelnenorSecurity.mAppContext.getPackageName());
            if (store_check != null)
            {
                // On API N and above, an exact match with this one decrypted name returns false
                // before the substring tests run. That name is therefore never treated as a known
                // installer on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    if (store_check.equals(StringDecrypter.decrypt("~rq~~")))
                    {
                        return is_installed;
                    }
                }

                // A substring match, not an equality test, against any of three decrypted names.
                // An installer name that merely contains one of them counts as known.
                if (store_check.contains(StringDecrypter.decrypt("}~ry\u007f")) || store_check.contains(StringDecrypter.decrypt("~rq~}")) || store_check.contains(StringDecrypter.decrypt("~rq~|")))
                {
                    is_installed = true;
                }
            }
        }

        return is_installed;
    }

    public static boolean isRunningOnEmulator(Context appContext)
    {
        boolean return_value = false;

        // A new detector is built on every call, so each scan repeats the full detection.
        EmulatorDetector emulatorDetector = new EmulatorDetector(appContext);
        return_value = emulatorDetector.detect ();

        return return_value;
    }

    public static boolean isDebuggerAttached()
    {
        boolean return_value = false;

        // This reflects only whether a debugger is attached at the moment of the call. One
        // attached later is caught only by a later scan.
        if (Debug.isDebuggerConnected())
        {
            return_value = true; //Easy detection of a debugger ...
        }

        return return_value;
    }
    
    /**
     * Probes run from cheapest to most expensive. Each probe is guarded by !access_root, so the
     * first hit skips the rest. The three command probes return true directly instead of setting
     * the flag.
     */
    public static boolean isDeviceRooted(Context appContext)
    {
        boolean access_root = false;

        // Decrypted once and passed as the second argument to all three multi-argument command
        // probes.
        String workFilePath = StringDecrypter.decrypt("~rq\u007fy");

        //Detection of ROOT - Check build tags
        String buildTags = Build.TAGS;
        // Build.TAGS can be null, hence the null check before the substring test.
        if (buildTags != null && buildTags.contains(StringDecrypter.decrypt("\u007f\u007fw}")))
        {
            access_root = true;
        }

        //Detection of ROOT - Checking known file paths
        if (!access_root)
        {
            // A fixed list of decrypted paths. The loop stops at the first one that exists.
            String[] SU_files = {StringDecrypter.decrypt("}\u007fz~s"), StringDecrypter.decrypt("}\u007fz~r"), StringDecrypter.decrypt("}\u007fz\u007f{"), StringDecrypter.decrypt("}\u007fz\u007fz"), StringDecrypter.decrypt("}\u007fz\u007fy"), StringDecrypter.decrypt("}\u007fz\u007fx"), StringDecrypter.decrypt("}\u007fz\u007f\u007f"), StringDecrypter.decrypt("}\u007fz\u007f~"), StringDecrypter.decrypt("}\u007fz\u007f}"), StringDecrypter.decrypt("}\u007fz\u007f|"), StringDecrypter.decrypt("~rq\u007fx"), StringDecrypter.decrypt("~rq\u007f\u007f"), StringDecrypter.decrypt("~rq\u007f~"), StringDecrypter.decrypt("~rq\u007f}")};
            for (String filePath : SU_files)
            {
                File file = new File(filePath);
                if (file.exists())
                {
                    access_root = true;
                    break;
                }
            }
        }

        //Detection of ROOT - Searching the directories listed in an environment variable
        if (!access_root)
        {
            // The variable's value is split on a decrypted separator, and each piece is treated as
            // a directory to search.
            String env_value = System.getenv(StringDecrypter.decrypt("zsr|"));
            String[] paths = env_value.split(StringDecrypter.decrypt("x\u007fr"));
            for (String singlePath : paths)
            {
                // The File(parent, child) form joins each directory with a decrypted file name.
                // The same string is later run as shellCommand.
                File file = new File(singlePath, StringDecrypter.decrypt("\u007f\u007fvu"));
                if (file.exists())
                {
                    access_root = true;
                    break;
                }
            }
        }

        //Detection of ROOT - Packages Analyze
        if (!access_root)
        {
            // Uses TelnenorSecurity.mAppContext, not appContext, so both must refer to a usable
            // context.
            PackageManager pm = TelnenorSecurity.mAppContext.getPackageManager();
            // Lists all installed applications so their package names can be compared against the
            // decrypted list below.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            String[] root_package_names = {StringDecrypter.decrypt("z|q}"), StringDecrypter.decrypt("z|qy"), StringDecrypter.decrypt("z|q\u007f"), StringDecrypter.decrypt("z|qx"), StringDecrypter.decrypt("z|ux"), StringDecrypter.decrypt("z|v{")};
            // The label lets the first match leave both loops at once.
            outerloop:
            for (ApplicationInfo _package : packages)
            {
                for (String package_Name : root_package_names)
                {
                    // The test uses contains, so any package whose name includes a listed string
                    // also matches.
                    if (_package.packageName.contains(package_Name))
                    {
                        access_root = true;
                        break outerloop;
                    }
                }
            }
        }

        //Detection of ROOT - Creating files
        if (!access_root)
        {
            try
            {
                String[] forbidden_files = {StringDecrypter.decrypt("~rq\u007f|"), StringDecrypter.decrypt("~rq\u007fs"), StringDecrypter.decrypt("~rq\u007fr"), StringDecrypter.decrypt("~rqx{"), StringDecrypter.decrypt("~rqxz"), StringDecrypter.decrypt("~rqxy"), StringDecrypter.decrypt("~rqxx"), StringDecrypter.decrypt("~rqx\u007f"), StringDecrypter.decrypt("~rqx~"), StringDecrypter.decrypt("~rqx}")};
                for (String forbidden_file : forbidden_files)
                {
                    File file = new File(forbidden_file);
                    // createNewFile returns true only when the file did not already exist and was
                    // created. Creating a file at any of these paths is taken as root. An
                    // exception from any path ends the whole loop, so the remaining paths are not
                    // tried.
                    if (file.createNewFile())
                    {
                        access_root = true;
                        break;
                    }
                }
            } catch (Exception e)
            {
                //Do nothing
            }
        }

        //Detection of ROOT - Executing a command
        String shellCommand = StringDecrypter.decrypt("\u007f\u007fvu");
        if (!access_root)
        {
            try
            {
                // Runs the decrypted command with no arguments. If the command cannot be started,
                // the exception is swallowed and this probe counts as a miss.
                Process process = Runtime.getRuntime().exec(shellCommand);
                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                // Any single line of standard output counts as root.
                if (stdout.readLine() != null)
                {
                    // The process is destroyed before the early return so it does not outlive the
                    // check.
                    process.destroy();
                    return true;
                }
                // With no output, the code waits for the process to exit before destroying it.
                process.waitFor();
                process.destroy();
            } catch (Exception e)
            {
                //Do nothing
            }
        }

        //Detection of ROOT - Any output of a command
        if (!access_root)
        {
            try
            {
                // Runs the command with workFilePath and a third decrypted argument. As above, any
                // output at all counts as root.
                Process process = Runtime.getRuntime().exec(new String[]
                    {
                        shellCommand, workFilePath, StringDecrypter.decrypt("}\u007fz\u007fs")
                    });
                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                if (stdout.readLine() != null)
                {
                    process.destroy();
                    return true;
                }
                process.waitFor();
                process.destroy();
            } catch (Exception e)
            {
                //Do nothing
            }
        }

        //Detection of ROOT - Searching the output of a command
        if (!access_root)
        {
            try
            {
                Process process = Runtime.getRuntime().exec(new String[]
                    {
                        shellCommand, workFilePath, StringDecrypter.decrypt("~rqx|")
                    });
                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String propLine;
                // Reads every output line until end of stream and lowercases each one before the
                // substring test.
                while ((propLine = stdout.readLine()) != null)
                {
                    if (propLine != null && propLine.toLowerCase().contains(StringDecrypter.decrypt("~rqxs")))
                    {
                        process.destroy();
                        return true;
                    }
                }
                process.waitFor();
                process.destroy();
            } catch (Exception e)
            {
                //Do nothing
            }
        }

        //Detection of ROOT - Searching the output of another command
        if (!access_root)
        {
            try
            {
                // Same pattern with a different argument and search string. Unlike the other
                // probes, its catch block reports the failure.
                Process process = Runtime.getRuntime().exec(new String[]
                    {
                        shellCommand, workFilePath, StringDecrypter.decrypt("~|{y")
                    });
                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String propLine;
                while ((propLine = stdout.readLine()) != null)
                {
                    if (propLine != null && propLine.toLowerCase().contains(StringDecrypter.decrypt("~rqxr")))
                    {
                        process.destroy();
                        return true;
                    }
                }
                process.waitFor();
                process.destroy();
            } catch (Exception e)
            {
                // Writes a decrypted prefix followed by the exception to standard output.
                System.out.println(StringDecrypter.decrypt("~rqy{") + e);
            }
        }

        //Detection of ROOT - via RootBeer
        if (!access_root)
        {
            // RootBeer runs last, using the passed appContext rather than
            // TelnenorSecurity.mAppContext.
            RootBeer rootBeer = new RootBeer(appContext);
            if (rootBeer.isRooted())
            {
                access_root = true;
            }
        }

        // Reached only when none of the command probes returned early.
        return access_root;
    }
}
