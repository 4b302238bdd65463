/*
 * Loads a named dynamic feature module and its installer, choosing between a copy reported by a
 * content provider query and one bundled with the app or its assets. The load, loadV2 and loadV3
 * entry points validate the name and call loadByVersion. loadByVersion uses selectVersion to
 * compare provider and asset versions of a fixed module, then goes either through loadWithBundle,
 * which builds a ChildFirstPathClassLoader over the chosen path, or through loadWithPolicy, which
 * consults the VersionPolicy and a loader registered earlier on the same thread by
 * initRemoteLoader. Both paths end in loadModuleContext, which asks an IDynamicLoader for the
 * Context that a DynamicModule wraps. Class loaders, loaders, paths and loaded flags live in
 * thread-local maps, while phoneModules, lowEmuiModules and the DynamicLoaderClassLoader map are
 * process-wide. install separately picks a remote or local IDynamicInstall under a timeout,
 * registers what it returns and may retry locally.
 */
package com.huawei.hms.feature.dynamic;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.common.util.Logger;
import com.huawei.hms.feature.dynamic.e.ChildFirstPathClassLoader;
import com.huawei.hms.feature.dynamic.e.HighestOrLocalVersionPolicy;
import com.huawei.hms.feature.dynamic.e.HighestOrRemoteVersionPolicy;
import com.huawei.hms.feature.dynamic.e.RemoteFirstVersionPolicy;
import com.telnenor.security.StringDecrypter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Instances only carry the Context that a load path settled on; all selection and loading logic is
 * static.
 */
public class DynamicModule {
    /**
     * loadModuleInfo writes this into the provider bundle when the reported module file does not
     * exist. Callers that test the version with > 0 therefore treat it like an absent module,
     * while getRemoteVersion can return it unchanged.
     */
    public static final int NO_VERSION = -100;
    public Context moduleContext;

    /**
     * Thrown by the loading paths. The optional bundle carries the provider or loader reply behind
     * the failure, so selectVersion and loadModuleContext can pass that reply on.
     */
    public static class LoadingException extends Exception {
        public Bundle bundle;

        public LoadingException(String str) {
            super(str);
        }

        public LoadingException(String str, Bundle bundle2) {
            super(str);
            this.bundle = bundle2;
        }

        public Bundle getBundle() {
            return this.bundle;
        }
    }

    /**
     * Signals an unreachable provider or a missing module file. getRemoteVersion and
     * initRemoteLoader swallow it, but they rethrow LoadingException.
     */
    public static class ModuleException extends Exception {
        public ModuleException(String str) {
            super(str);
        }

        /**
         * The error info argument is not kept; only the message is stored.
         */
        public ModuleException(String str, LoadErrorInfo loadErrorInfo) {
            this(str);
        }
    }

    /**
     * loadWithPolicy reads the returned bundle first for a positive remote version, then for a
     * positive local version.
     */
    public interface VersionPolicy {
        Bundle getModuleInfo(Context context, String str) throws LoadingException;
    }

    /**
     * PREFER_REMOTE and PREFER_HIGHEST_OR_LOCAL_VERSION_NO_FORCE_STAGING are both
     * instances of the fallback policy RemoteFirstVersionPolicy, so policyCode maps both to 1.
     */
    public static final VersionPolicy PREFER_REMOTE = new RemoteFirstVersionPolicy();
    public static final VersionPolicy PREFER_HIGHEST_OR_LOCAL_VERSION = new HighestOrLocalVersionPolicy();
    public static final VersionPolicy PREFER_HIGHEST_OR_REMOTE_VERSION = new HighestOrRemoteVersionPolicy();
    public static final VersionPolicy PREFER_HIGHEST_OR_LOCAL_VERSION_NO_FORCE_STAGING = new RemoteFirstVersionPolicy();
    public static final String TAG = DynamicModule.class.getSimpleName();
    /**
     * Per-thread map from module name to whether initRemoteLoader set up a remote loader. Every
     * writer calls set with a new map, so a thread remembers only the last name written.
     * loadCachedModule needs only a non-null entry, while getRemoteModuleInfo needs it to be true.
     */
    public static final ThreadLocal<HashMap<String, Boolean>> remoteLoaded = new ThreadLocal<>();
    /**
     * Per-thread path recorded by loadModuleInfo for the last module whose file exists.
     * initRemoteLoader reads it right after calling loadModuleInfo.
     */
    public static final ThreadLocal<HashMap<String, String>> modulePaths = new ThreadLocal<>();
    /**
     * Per-thread IDynamicLoader written only by registerLoader and read by loadCachedModule. Like
     * the other thread-local maps, it is replaced rather than merged on each write.
     */
    public static final ThreadLocal<HashMap<String, IDynamicLoader>> loaders = new ThreadLocal<>();
    /**
     * Per-thread class loader built by createLoader. loadModuleFromBundle reuses it for the same
     * name, so a repeated load on that thread does not build another ChildFirstPathClassLoader.
     */
    public static final ThreadLocal<HashMap<String, ClassLoader>> classLoaders = new ThreadLocal<>();
    /**
     * Process-wide flags set by enable3rdPhone and read by isEnabled (code 2) and loadWithBundle.
     * A missing entry counts as false, and unlike the maps above these are shared across threads.
     */
    public static HashMap<String, Boolean> phoneModules = new HashMap<>();
    /**
     * Same rules as phoneModules. enableLowEMUI fills it, and isEnabled reads it for code 1.
     */
    public static HashMap<String, Boolean> lowEmuiModules = new HashMap<>();
    public static final int MODULE_NORMAL = 0;
    public static final int MODULE_NOT_EXIST = 1;
    public static final int MODULE_NEED_UPDATE = 2;
    public static final int MODULE_INTER_ERROR = 3;
    public static final int MODULE_NOT_READY = 4;
    public static final int MODULE_NOT_PRESET_HSF = 5;
    /**
     * load, loadV2, loadV3 and getLocalVersion enforce this bound, so names of 1 to 256 characters
     * pass.
     */
    public static final int MAX_NAME_LENGTH = 256;
    /**
     * These match the literals that selectInstaller stores in loadMode.
     */
    public static final int LOAD_MODE_REMOTE = 1;
    public static final int LOAD_MODE_LOCAL = 2;

    /**
     * Chooses between the provider copy and the asset copy of a fixed module, writes the chosen
     * path and version into the caller's bundle, and returns a version for loadByVersion to branch
     * on. The str argument only decides which flag isEnabled consults.
     */
    public static int selectVersion(Context context, String str, Bundle bundle) throws LoadingException {
        String moduleName = StringDecrypter.decrypt("trq|");
        boolean isInitialize = false;
        int selected = 0;
        int i = 0;
        Bundle bundle2 = new Bundle();
        LoadingException loadingException = null;

        try {
            bundle2 = queryHMSModuleBundle(context, moduleName);
            i = bundle2.getInt(StringDecrypter.decrypt("trs~"));
            isInitialize = isEnabled(str, bundle2.getInt(StringDecrypter.decrypt("trq\u007f")));
        } catch (LoadingException e) {
            Logger.w(TAG, StringDecrypter.decrypt("trqy") + e.getMessage());
            // The rebuilt exception keeps the provider reply when there is one. A caller then sees
            // that reply if both versions turn out to be 0.
            if (e.getBundle() != null) {
                loadingException = new LoadingException(e.getMessage(), e.getBundle());
            } else {
                loadingException = new LoadingException(e.getMessage());
            }
        } catch (Exception e) {
            Logger.w(TAG, StringDecrypter.decrypt("trqx") + e.getMessage());
        }
        Bundle assetModuleInfo = AssetLoadManager.getAssetModuleInfo(context, moduleName);
        int assetVersion = assetModuleInfo.getInt(StringDecrypter.decrypt("trqz"));
        String modulePathKey = StringDecrypter.decrypt("trpx");
        String string = assetModuleInfo.getString(modulePathKey);
        // When both sources are empty, a saved provider error is rethrown. Otherwise the method
        // returns 0, which loadByVersion turns into a LoadingException.
        if (i == 0 && assetVersion == 0) {
            Logger.w(TAG, StringDecrypter.decrypt("trq{"));
            if (loadingException != null) {
                throw loadingException;
            }
            return 0;
        }
        String versionMessage = StringDecrypter.decrypt("trqt") + i + StringDecrypter.decrypt("trqu") + assetVersion;
        Logger.i(TAG, versionMessage);
        String versionKey = StringDecrypter.decrypt("trsx");
        String loaderPathKey = StringDecrypter.decrypt("trpy");

        // The remote module wins only when it is newer than the one bundled in assets.
        if (i > assetVersion) {
            Logger.i(TAG, StringDecrypter.decrypt("trv|"));
            // The copy step runs only when isEnabled allows it for this name and the provider's
            // code. For example, code 3 or 4 always copies, while code 1 copies only after
            // enableLowEMUI(name, true).
            if (isInitialize) {
                Logger.i(TAG, StringDecrypter.decrypt("trv}"));
                ModuleCopy.copyModule(context, bundle2);
            }
            // The return value stays the provider version even when the file check below falls
            // back to the asset path. For example, provider 10015400 and asset 10015300 with the
            // provider file missing returns 10015400, while the bundle holds the asset path and
            // 10015300.
            selected = i;
            String string2 = bundle2.getString(modulePathKey);
            if (!TextUtils.isEmpty(string2) && new File(string2).exists()) {
                bundle.putString(loaderPathKey, string2);
                bundle.putInt(versionKey, i);
            } else {
                Logger.i(TAG, StringDecrypter.decrypt("trv~"));
                bundle.putString(loaderPathKey, string);
                bundle.putInt(versionKey, assetVersion);
            }
        } else {
            // Ties go to the assets. Provider 10015300 and asset 10015300 take this branch and
            // return the asset version.
            Logger.i(TAG, StringDecrypter.decrypt("trv\u007f"));
            bundle.putString(loaderPathKey, string);
            bundle.putInt(versionKey, assetVersion);
            selected = assetVersion;
        }
        return selected;
    }

    /**
     * Maps a policy to the code that loadWithBundle stores in the load bundle: 1, 2 or 3 for the
     * three known classes, and 0 for any other implementation or null.
     */
    public static int policyCode(VersionPolicy versionPolicy) {
        if (versionPolicy instanceof RemoteFirstVersionPolicy) {
            return 1;
        }
        if (versionPolicy instanceof HighestOrRemoteVersionPolicy) {
            return 2;
        }
        if (versionPolicy instanceof HighestOrLocalVersionPolicy) {
            return 3;
        }
        return 0;
    }

    /**
     * Asks the loader for the module Context, passing the version stored under the same key as the
     * provider version. A Context reply is returned, and a Bundle reply triggers a second attempt
     * through loadContextFromBundle. A loader-side LoadingException is rethrown with its bundle,
     * and any other reply yields null.
     */
    public static Context loadModuleContext(Context context, String str, Bundle bundle, IDynamicLoader iDynamicLoader) throws LoadingException {
        try {
            IObjectWrapper load = iDynamicLoader.load(ObjectWrapper.wrap(context), str, bundle.getInt(StringDecrypter.decrypt("trs~")), ObjectWrapper.wrap(bundle));
            Object unwrap = ObjectWrapper.unwrap(load);
            String unexpectedPrefix = StringDecrypter.decrypt("trvx");
            try {
                if (unwrap == null) {
                    Logger.w(TAG, unexpectedPrefix + str);
                    return null;
                } else if (unwrap instanceof Context) {
                    Logger.i(TAG, StringDecrypter.decrypt("trvy") + str + StringDecrypter.decrypt("trvz"));
                    return (Context) unwrap;
                } else if (unwrap instanceof Bundle) {
                    Logger.i(TAG, StringDecrypter.decrypt("trv{") + str);
                    return loadContextFromBundle(context, str, bundle, iDynamicLoader, (Bundle) unwrap);
                } else {
                    // The loader may hand back its own LoadingException; its bundle is read reflectively.
                    if (unwrap.getClass().getName().equals(LoadingException.class.getName())) {
                        // The getter is looked up on the reply's own class, and the match above
                        // uses class names rather than instanceof. This also accepts a
                        // LoadingException defined by another class loader, which a cast or
                        // instanceof would reject.
                        Method declaredMethod = ObjectWrapper.unwrap(load).getClass().getDeclaredMethod(StringDecrypter.decrypt("trvt"));
                        Bundle bundle2 = (Bundle) declaredMethod.invoke(ObjectWrapper.unwrap(load));
                        Logger.w(TAG, StringDecrypter.decrypt("trvu"));
                        throw new LoadingException(StringDecrypter.decrypt("trw|"), bundle2);
                    }
                    Logger.w(TAG, unexpectedPrefix + str);
                    return null;
                }
            } catch (LoadingException f3) {
                throw f3;
            } catch (Exception f4) {
                Logger.w(TAG, StringDecrypter.decrypt("trw}") + str, f4);
                return null;
            }
        } catch (LoadingException f3) {
            throw f3;
        } catch (Exception f4) {
            Logger.w(TAG, StringDecrypter.decrypt("trw}") + str, f4);
        }
        return null;
    }

    /**
     * Second attempt, used when the loader replied with a Bundle. It overwrites the value
     * loadWithBundle stored from policyCode with 4 and needs a positive asset version for the
     * module. If the version is not positive, or the retry yields no Context, it throws with the
     * loader's first reply attached.
     */
    public static Context loadContextFromBundle(Context context, String str, Bundle bundle, IDynamicLoader iDynamicLoader, Bundle bundle2) throws LoadingException {
        bundle.putInt(StringDecrypter.decrypt("trw~"), 4);
        int i = AssetLoadManager.getAssetModuleInfo(context, str).getInt(StringDecrypter.decrypt("trqz"), 0);
        String errorMessage = StringDecrypter.decrypt("trw\u007f");
        if (i <= 0) {
            Logger.i(TAG, StringDecrypter.decrypt("trwt"));
            throw new LoadingException(errorMessage, bundle2);
        }
        Object obj = null;
        try {
            obj = ObjectWrapper.unwrap(iDynamicLoader.load(ObjectWrapper.wrap(context), str, bundle.getInt(StringDecrypter.decrypt("trs~")), ObjectWrapper.wrap(bundle)));
        } catch (RemoteException f2) {
            Logger.w(TAG, StringDecrypter.decrypt("trwx"), f2);
        }
        if (obj instanceof Context) {
            Logger.i(TAG, StringDecrypter.decrypt("trwy") + str + StringDecrypter.decrypt("trwz"));
            return (Context) obj;
        }
        Logger.w(TAG, StringDecrypter.decrypt("trw{"));
        throw new LoadingException(errorMessage, bundle2);
    }

    /**
     * Three outcomes depend on the class loader already recorded for the name. The system class
     * loader marks the remote as not loaded. Any other non-null loader is registered and marked
     * loaded, even if registration fails. With none recorded, a child-first loader
     * (e.ChildFirstPathClassLoader) is built from the provider's path and recorded.
     */
    public static Bundle initRemoteLoader(Context context, final String str) throws LoadingException {
        // z is the value recorded in remoteLoaded for the name when the method reaches its common
        // exit.
        boolean z;
        try {
            // Both helpers are looked up on the class that getLoaderClass found and invoked as
            // static methods. The loader they hold is therefore the one stored in that class as
            // loaded through that class loader.
            Class<?> loaderClass = getLoaderClass(context);
            Method declaredMethod = loaderClass.getDeclaredMethod(StringDecrypter.decrypt("trwu"), String.class);
            Method declaredMethod2 = loaderClass.getDeclaredMethod(StringDecrypter.decrypt("trt|"), String.class, ClassLoader.class);
            ClassLoader classLoader = (ClassLoader) declaredMethod.invoke(null, str);
            if (classLoader != null && classLoader == ClassLoader.getSystemClassLoader()) {
                z = false;
            } else if (classLoader != null) {
                Logger.i(TAG, StringDecrypter.decrypt("trt}"));
                try {
                    registerLoader(str, classLoader);
                    z = true;
                } catch (LoadingException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("trt~"), e);
                    z = true;
                }
            } else {
                Logger.i(TAG, StringDecrypter.decrypt("trt\u007f"));
                try {
                    // loadModuleInfo sets modulePaths only when the provider's file exists. If the
                    // map was never set on this thread, requireNonNull throws and the outer catch
                    // records false.
                    Bundle loadModuleInfo = loadModuleInfo(context, str);
                    String modulePath;
                    synchronized (DynamicModule.class) {
                        modulePath = Objects.requireNonNull(modulePaths.get()).get(str);
                        // With no path for this name on this thread, the provider bundle is
                        // returned, possibly with NO_VERSION, and remoteLoaded is left as it was.
                        if (TextUtils.isEmpty(modulePath)) {
                            return loadModuleInfo;
                        }
                    }
                    // The new loader is registered, stored through the second reflected helper and
                    // flagged as loaded, so later calls on this thread take the cached path. A
                    // LoadingException from registerLoader escapes to the caller instead of being
                    // recorded as false.
                    ClassLoader classLoader2 = new ChildFirstPathClassLoader(modulePath, ClassLoader.getSystemClassLoader());
                    registerLoader(str, classLoader2);
                    declaredMethod2.invoke(null, str, classLoader2);
                    remoteLoaded.set(new HashMap<String, Boolean>() {
                        {
                            put(str, Boolean.TRUE);
                        }
                    });
                    return loadModuleInfo;
                } catch (ModuleException e) {
                    z = false;
                }
            }
        } catch (LoadingException e) {
            throw e;
        } catch (Exception e) {
            Logger.w(TAG, StringDecrypter.decrypt("trtx"), e);
            z = false;
        }
        final HashMap<String, Boolean> hashMap = new HashMap<>();
        hashMap.put(str, Boolean.valueOf(z));
        remoteLoaded.set(hashMap);
        // The common exit returns an empty bundle, so a caller testing the version with > 0 sees
        // no remote module.
        return new Bundle();
    }

    /**
     * Branches on the version from selectVersion: 10015300 or higher goes to loadWithBundle, 1 to
     * 10015299 goes to loadWithPolicy, and 0 or less fails. For example, 10015299 takes the policy
     * path. Unexpected runtime errors become a LoadingException with a fixed message.
     */
    public static DynamicModule loadByVersion(Context context, VersionPolicy versionPolicy, String str, Bundle bundle) throws LoadingException {
        try {
            int selectVersion = selectVersion(context, str, bundle);
            if (selectVersion >= 10015300) {
                Logger.i(TAG, StringDecrypter.decrypt("trty"));
                return loadWithBundle(context, str, versionPolicy, bundle);
            } else if (selectVersion > 0) {
                Logger.i(TAG, StringDecrypter.decrypt("trtz"));
                return loadWithPolicy(context, str, versionPolicy);
            } else {
                throw new LoadingException(StringDecrypter.decrypt("trt{"));
            }
        } catch (LoadingException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, StringDecrypter.decrypt("trtt") + e);
            throw new LoadingException(StringDecrypter.decrypt("trtu"));
        }
    }

    /**
     * Relies on the policy's bundle. A positive remote version uses a loader cached on this
     * thread, and a positive local version returns a DynamicModule over the application context.
     * If neither is positive, the method throws.
     */
    public static DynamicModule loadWithPolicy(Context context, String str, VersionPolicy versionPolicy) throws LoadingException {
        Bundle moduleInfo = versionPolicy.getModuleInfo(context, str);
        if (moduleInfo.getInt(StringDecrypter.decrypt("trs~")) > 0) {
            try {
                return loadCachedModule(context, str, moduleInfo);
            } catch (LoadingException e) {
                Logger.w(TAG, StringDecrypter.decrypt("tru|"), e);
                if (getLocalVersion(context, str) > 0) {
                    Logger.d(TAG, StringDecrypter.decrypt("tru}"));
                    return new DynamicModule(context.getApplicationContext());
                }
                throw e;
            }
        } else if (moduleInfo.getInt(StringDecrypter.decrypt("tru~")) > 0) {
            Logger.i(TAG, StringDecrypter.decrypt("tru\u007f"));
            return new DynamicModule(context.getApplicationContext());
        } else {
            throw new LoadingException(StringDecrypter.decrypt("trux"));
        }
    }

    /**
     * Fills the load bundle with the name, the policy code and both per-module flags before
     * loadModuleFromBundle runs, and needs a non-empty path from selectVersion. Unexpected runtime
     * failures fall back to a DynamicModule over the application context, or over the given
     * context when that is null. LoadingException still propagates.
     */
    public static DynamicModule loadWithBundle(Context context, String str, VersionPolicy versionPolicy, Bundle bundle) throws LoadingException {
        Context context2;
        int policyCode = policyCode(versionPolicy);
        String string = bundle.getString(StringDecrypter.decrypt("trpy"));
        Logger.i(TAG, StringDecrypter.decrypt("truy") + str + StringDecrypter.decrypt("truz") + string + StringDecrypter.decrypt("tru{") + policyCode);
        if (TextUtils.isEmpty(string)) {
            throw new LoadingException(StringDecrypter.decrypt("trz}"));
        }
        // Unset flags become false rather than null, so the bundle always holds both booleans.
        Boolean bool = lowEmuiModules.get(str);
        Boolean bool2 = phoneModules.get(str);
        bundle.putString(StringDecrypter.decrypt("trs}"), str);
        bundle.putInt(StringDecrypter.decrypt("trw~"), policyCode);
        bundle.putBoolean(StringDecrypter.decrypt("trut"), bool == null ? false : bool.booleanValue());
        bundle.putBoolean(StringDecrypter.decrypt("truu"), bool2 == null ? false : bool2.booleanValue());
        try {
            return loadModuleFromBundle(context, str, bundle);
        } catch (LoadingException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, StringDecrypter.decrypt("trz|"), e);
            if (context.getApplicationContext() != null) {
                context2 = context.getApplicationContext();
            } else {
                context2 = context;
            }
            return new DynamicModule(context2);
        }
    }

    /**
     * Builds a fresh child-first loader (e.ChildFirstPathClassLoader) on every call and
     * instantiates the installer through it.
     * Reflection failures become a LoadingException carrying the cause's message.
     */
    public static IDynamicInstall newInstallerFromModule(String str) throws LoadingException {
        try {
            if (str == null || TextUtils.isEmpty(str)) {
                throw new LoadingException(StringDecrypter.decrypt("trz\u007f"));
            }
            ChildFirstPathClassLoader moduleClassLoader = new ChildFirstPathClassLoader(str, ClassLoader.getSystemClassLoader());
            // The instance is created through the no-argument constructor and treated as an
            // IBinder. A ClassCastException is not among the caught types, so it escapes
            // unconverted.
            return IDynamicInstall.Stub.asInterface((IBinder) moduleClassLoader.loadClass(StringDecrypter.decrypt("trz~")).getConstructor(new Class[0]).newInstance(new Object[0]));
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException th) {
            throw new LoadingException(StringDecrypter.decrypt("trzx") + th.getMessage());
        }
    }

    /**
     * Returns an IDynamicLoader instantiated from the given class loader, or from a new
     * ChildFirstPathClassLoader over str2 when none is given. The new loader replaces this
     * thread's classLoaders map so that loadModuleFromBundle reuses it. Any failure is logged and
     * gives null.
     */
    public static IDynamicLoader createLoader(Context context, final String str, String str2, ClassLoader classLoader) {
        try {
            if (classLoader == null) {
                classLoader = new ChildFirstPathClassLoader(str2, ClassLoader.getSystemClassLoader());
                // The loader is copied into an effectively final local so the anonymous map
                // initializer can capture it.
                final ClassLoader newLoader = classLoader;
                classLoaders.set(new HashMap<String, ClassLoader>() {
                    {
                        put(str, newLoader);
                    }
                });
            }
            return IDynamicLoader.Stub.asInterface((IBinder) classLoader.loadClass(StringDecrypter.decrypt("trzy")).getConstructor(new Class[0]).newInstance(new Object[0]));
        } catch (Exception e) {
            Logger.w(TAG, StringDecrypter.decrypt("trzz"), e);
            return null;
        }
    }

    /**
     * Looks for DynamicLoaderClassLoader first through the application context's class loader,
     * using the context itself when there is no application context. It then tries the loader of
     * DynamicModule, and throws LoadingException only when both lookups fail.
     */
    public static Class<?> getLoaderClass(Context context) throws LoadingException {
        Class<?> cls;
        Context context2;
        try {
            if (context.getApplicationContext() != null) {
                context2 = context.getApplicationContext();
            } else {
                context2 = context;
            }
            cls = context2.getClassLoader().loadClass(DynamicLoaderClassLoader.class.getName());
        } catch (ClassNotFoundException e2) {
            Logger.w(TAG, StringDecrypter.decrypt("trz{"));
            cls = null;
        }
        if (cls == null) {
            try {
                // getClassLoader may return null. requireNonNull then throws a
                // NullPointerException, which this catch does not handle.
                ClassLoader classLoader = Objects.requireNonNull(DynamicModule.class.getClassLoader());
                cls = classLoader.loadClass(DynamicLoaderClassLoader.class.getName());
                if (cls == null) {
                    throw new LoadingException(StringDecrypter.decrypt("trzt"));
                }
            } catch (ClassNotFoundException e4) {
                throw new LoadingException(StringDecrypter.decrypt("trzu"));
            }
        }
        return cls;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Instantiates the loader class from the module's class loader through its no-argument
     * constructor and stores it as this thread's only loaders entry. Reflection failures become a
     * LoadingException carrying the cause's message.
     */
    public static void registerLoader(final String str, ClassLoader classLoader) throws LoadingException {
        try {
            final IBinder iBinder = (IBinder) classLoader.loadClass(StringDecrypter.decrypt("trzy")).getConstructor(new Class[0]).newInstance(new Object[0]);
            loaders.set(new HashMap<String, IDynamicLoader>() {
                {
                    put(str, IDynamicLoader.Stub.asInterface(iBinder));
                }
            });
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException th) {
            throw new LoadingException(StringDecrypter.decrypt("tr{|") + th.getMessage());
        }
    }

    /**
     * Sets the process-wide flag that isEnabled reads for code 2 and loadWithBundle copies into
     * the bundle. It only affects loads that start after the call.
     */
    public static void enable3rdPhone(String str, boolean z) {
        phoneModules.put(str, Boolean.valueOf(z));
    }

    /**
     * Sets the flag that isEnabled reads for code 1 and loadWithBundle copies into the bundle.
     */
    public static void enableLowEMUI(String str, boolean z) {
        lowEmuiModules.put(str, Boolean.valueOf(z));
    }

    /**
     * Decides from the provider's reported code whether selectVersion copies the module: 1 follows
     * enableLowEMUI, 2 follows enable3rdPhone, 3 and 4 always allow, and anything else refuses.
     * For example, code 2 with no enable3rdPhone call for the name returns false.
     */
    public static boolean isEnabled(String str, int i) {
        if (i == 1) {
            Boolean bool = lowEmuiModules.get(str);
            return bool != null ? bool.booleanValue() : false;
        } else if (i == 2) {
            Boolean bool2 = phoneModules.get(str);
            return bool2 != null ? bool2.booleanValue() : false;
        } else if (i == 3 || i == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Queries the provider for this name and, when the reported file exists, records its path as
     * this thread's only modulePaths entry. A missing or empty path is not an error: the bundle
     * returns with its version overwritten by NO_VERSION. Other failures besides LoadingException
     * become a ModuleException.
     */
    public static Bundle loadModuleInfo(Context context, final String str) throws LoadingException, ModuleException {
        try {
            Bundle queryHMSModuleBundle = queryHMSModuleBundle(context, str);
            String string = queryHMSModuleBundle.getString(StringDecrypter.decrypt("trpy"));
            if (!TextUtils.isEmpty(string) && new File(string).exists()) {
                final String str2 = string;
                modulePaths.set(new HashMap<String, String>() {
                    {
                        put(str, str2);
                    }
                });
                Logger.i(TAG, StringDecrypter.decrypt("tr{}") + str + StringDecrypter.decrypt("trvz"));
                return queryHMSModuleBundle;
            }
            Logger.w(TAG, StringDecrypter.decrypt("tr{~") + string + StringDecrypter.decrypt("tr{\u007f") + NO_VERSION);
            queryHMSModuleBundle.putInt(StringDecrypter.decrypt("trs~"), NO_VERSION);
            return queryHMSModuleBundle;
        } catch (LoadingException e) {
            throw e;
        } catch (Exception th) {
            throw new ModuleException(StringDecrypter.decrypt("tr{x"), null);
        }
    }

    /**
     * Reuses the class loader cached for this name on the current thread, or lets createLoader
     * build one from the bundle's path. It then asks the resulting loader for the module Context.
     * A null loader or a null Context each end in a LoadingException.
     */
    public static DynamicModule loadModuleFromBundle(Context context, String str, Bundle bundle) throws LoadingException {
        ClassLoader classLoader;
        synchronized (DynamicModule.class) {
            if (classLoaders.get() != null && classLoaders.get().get(str) != null) {
                Logger.i(TAG, StringDecrypter.decrypt("tr{y"));
                classLoader = classLoaders.get().get(str);
            } else {
                Logger.i(TAG, StringDecrypter.decrypt("tr{z") + str);
                classLoader = null;
            }
        }
        IDynamicLoader createLoader = createLoader(context, str, bundle.getString(StringDecrypter.decrypt("trpy")), classLoader);
        if (createLoader != null) {
            Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Context loadModuleContext = loadModuleContext(applicationContext, str, bundle, createLoader);
            if (loadModuleContext != null) {
                return new DynamicModule(loadModuleContext);
            }
            throw new LoadingException(StringDecrypter.decrypt("tr{{"));
        }
        throw new LoadingException(StringDecrypter.decrypt("tr{t"));
    }

    /**
     * Compares the version from the provider query, bounded by timeout, with the compiled-in local
     * version of a fixed module. If both are at or below 10009300, loading fails. Otherwise the
     * higher side wins and ties go local: provider 10010000 with local 10009500 loads the remote
     * installer and sets loadMode to 1.
     */
    public static IDynamicInstall selectInstaller(Context context) throws LoadingException {
        int i;
        String str = null;
        int i2 = 0;
        try {
            Bundle fetchModuleBundle = fetchModuleBundle(context);
            str = fetchModuleBundle.getString(StringDecrypter.decrypt("trpy"));
            i = fetchModuleBundle.getInt(StringDecrypter.decrypt("trsx"));
        } catch (Exception e) {
            Logger.w(TAG, StringDecrypter.decrypt("tr{u"), e);
            i = 0;
        }
        try {
            i2 = getLocalVersion(context, StringDecrypter.decrypt("trq|"));
        } catch (Exception e2) {
            Logger.w(TAG, StringDecrypter.decrypt("u{r|"), e2);
        }
        Logger.i(TAG, StringDecrypter.decrypt("u{r}") + i + StringDecrypter.decrypt("u{r~") + str + StringDecrypter.decrypt("u{r\u007f") + i2);
        int max = Math.max(i, i2);
        // For example, provider 10009300 with local version 0 gives a max of 10009300, which is
        // rejected, while 10009301 would pass.
        if (max <= 10009300) {
            Logger.w(TAG, StringDecrypter.decrypt("u{rz") + max + StringDecrypter.decrypt("u{r{"));
            throw new LoadingException(StringDecrypter.decrypt("u{rt") + max + StringDecrypter.decrypt("u{ru"));
        } else if (i > i2) {
            Logger.i(TAG, StringDecrypter.decrypt("u{rx") + str);
            loadMode = 1;
            return newInstallerFromModule(str);
        } else {
            Logger.i(TAG, StringDecrypter.decrypt("u{ry"));
            loadMode = 2;
            return createLocalInstaller(context);
        }
    }

    /**
     * Loads through the IDynamicLoader registered earlier on this thread and needs both a
     * remoteLoaded entry (true or false) and a loaders entry for the name. If either thread-local
     * map was never set, requireNonNull throws and the generic catch turns that into a
     * LoadingException.
     */
    public static DynamicModule loadCachedModule(Context context, String str, Bundle bundle) throws LoadingException {
        Context applicationContext;
        try {
            Boolean bool;
            IDynamicLoader iDynamicLoader;
            synchronized (DynamicModule.class) {
                bool = Objects.requireNonNull(remoteLoaded.get()).get(str);
                iDynamicLoader = Objects.requireNonNull(loaders.get()).get(str);
            }
            if (bool != null && iDynamicLoader != null) {
                if (context.getApplicationContext() != null) {
                    applicationContext = context.getApplicationContext();
                } else {
                    applicationContext = context;
                }
                Context loadModuleContext = loadModuleContext(applicationContext, str, bundle, iDynamicLoader);
                if (loadModuleContext != null) {
                    return new DynamicModule(loadModuleContext);
                }
                throw new LoadingException(StringDecrypter.decrypt("u{s|"));
            }
            throw new LoadingException(StringDecrypter.decrypt("u{s}") + str + StringDecrypter.decrypt("u{s~"));
        } catch (LoadingException e) {
            throw e;
        } catch (Exception th) {
            throw new LoadingException(StringDecrypter.decrypt("u{s\u007f"));
        }
    }

    /**
     * Instantiates the installer class through the context's own class loader with
     * Class.newInstance. selectInstaller uses this for the local choice, and install uses it for
     * the fallback.
     */
    public static IDynamicInstall createLocalInstaller(Context context) throws LoadingException {
        try {
            return (IDynamicInstall) context.getClassLoader().loadClass(StringDecrypter.decrypt("trz~")).newInstance();
        } catch (IllegalAccessException | InstantiationException | ClassNotFoundException th) {
            throw new LoadingException(StringDecrypter.decrypt("u{sx") + th.getMessage());
        }
    }

    /**
     * Runs the provider query on a one-off single-thread executor so the caller stops waiting
     * after timeout milliseconds. A timeout returns an empty bundle. A query failure inside the
     * task also yields an empty bundle, which then fails the file check and surfaces as
     * ModuleException.
     */
    public static Bundle fetchModuleBundle(final Context context) throws ModuleException {
        try {
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            FutureTask futureTask = new FutureTask(new Callable<Bundle>() {
                @Override
                public Bundle call() {
                    try {
                        return DynamicModule.queryHMSModuleBundle(context, StringDecrypter.decrypt("trq|"));
                    } catch (Exception e) {
                        Logger.w(getTag(), StringDecrypter.decrypt("trq}"), e);
                        return new Bundle();
                    }
                }
            });
            newSingleThreadExecutor.execute(futureTask);
            // Wait at most the timeout given to install().
            Bundle bundle;
            try {
                // With a timeout of 0 or less, get throws TimeoutException unless the task has
                // already finished.
                bundle = (Bundle) futureTask.get((long) timeout, TimeUnit.MILLISECONDS);
            } finally {
                newSingleThreadExecutor.shutdownNow();
            }
            String string = bundle.getString(StringDecrypter.decrypt("trpy"));
            if (!TextUtils.isEmpty(string) && new File(string).exists()) {
                Logger.i(TAG, StringDecrypter.decrypt("u{sy"));
                return bundle;
            }
            Logger.w(TAG, StringDecrypter.decrypt("tr{~") + string + StringDecrypter.decrypt("u{sz"));
            throw new ModuleException(StringDecrypter.decrypt("u{s{"), null);
        } catch (TimeoutException e) {
            Logger.w(TAG, StringDecrypter.decrypt("u{p|") + timeout + StringDecrypter.decrypt("u{p}"));
            return new Bundle();
        } catch (Exception e2) {
            Logger.w(TAG, StringDecrypter.decrypt("u{st"), e2);
            throw new ModuleException(StringDecrypter.decrypt("u{su"), null);
        }
    }

    /**
     * Reads the installedModules field of the ModuleRegistry singleton that install registers
     * results with.
     */
    public static Set<String> getInstalledModuleInfo() {
        return ModuleRegistry.getInstance().installedModules;
    }

    /**
     * Builds a two-entry bundle of the name and its compiled-in version, which is 0 when
     * getLocalVersion finds nothing. The version key is the one loadWithPolicy tests for a local
     * copy.
     */
    public static Bundle getLocalModuleInfo(Context context, String str) {
        int localVersion = getLocalVersion(context, str);
        Bundle bundle = new Bundle();
        bundle.putString(StringDecrypter.decrypt("trs}"), str);
        bundle.putInt(StringDecrypter.decrypt("tru~"), localVersion);
        return bundle;
    }

    /**
     * Reads a static int field from a class whose name is built around the module name, loading it
     * through the application's class loader. A null context, or a name of length 0 or over 256,
     * gives 0, and the name itself must not be null. A missing class or any reflection failure is
     * logged and also gives 0.
     */
    public static int getLocalVersion(Context context, String str) {
        Context context2;
        int i = 0;
        if (context == null || str.length() == 0 || str.length() > MAX_NAME_LENGTH) {
            Logger.e(TAG, StringDecrypter.decrypt("u{p{"));
        } else {
            try {
                String className = StringDecrypter.decrypt("u{p~") + str + StringDecrypter.decrypt("u{p\u007f");
                if (context.getApplicationContext() != null) {
                    context2 = context.getApplicationContext();
                } else {
                    context2 = context;
                }
                Field declaredField = context2.getClassLoader().loadClass(className).getDeclaredField(StringDecrypter.decrypt("u{px"));
                i = declaredField.getInt(null);
            } catch (ClassNotFoundException e) {
                Logger.w(TAG, StringDecrypter.decrypt("u{pz") + str);
            } catch (Exception e2) {
                Logger.w(TAG, StringDecrypter.decrypt("u{py"), e2);
            }
        }
        return i;
    }

    /**
     * Makes sure a remote loader is set up for the name on this thread, then reports the
     * provider's module info. initRemoteLoader runs unless the flag is already true, and its
     * bundle is returned when it carries a positive version. Otherwise loadModuleInfo is queried
     * only if the flag ended up true; a false flag or a non-LoadingException failure gives an
     * empty bundle.
     */
    public static Bundle getRemoteModuleInfo(Context context, String str) throws LoadingException {
        try {
            synchronized (DynamicModule.class) {
                if (remoteLoaded.get() == null || remoteLoaded.get().get(str) == null || !remoteLoaded.get().get(str).booleanValue()) {
                    Bundle initRemoteLoader = initRemoteLoader(context, str);
                    if (initRemoteLoader.getInt(StringDecrypter.decrypt("trs~")) > 0) {
                        return initRemoteLoader;
                    }
                }
            }
            // The flag is re-read outside the lock. If initRemoteLoader returned without writing
            // remoteLoaded, the map or entry can be missing, and the resulting exception is caught
            // below as a generic failure.
            if (remoteLoaded.get().get(str).booleanValue()) {
                try {
                    return loadModuleInfo(context, str);
                } catch (ModuleException e) {
                    Logger.w(TAG, StringDecrypter.decrypt("u{pt"), e);
                }
            }
        } catch (LoadingException e2) {
            throw e2;
        } catch (Exception e3) {
            Logger.w(TAG, StringDecrypter.decrypt("u{pu") + str + StringDecrypter.decrypt("tsry"), e3);
        }
        return new Bundle();
    }

    /**
     * Returns the version the provider reports for the name, including NO_VERSION when the
     * reported file is missing. ModuleException gives 0, a null or empty bundle throws, and a
     * LoadingException from the query propagates.
     */
    public static int getRemoteVersion(Context context, String str) throws LoadingException {
        String logPrefix = StringDecrypter.decrypt("u{q|");
        try {
            Bundle loadModuleInfo = loadModuleInfo(context, str);
            if (loadModuleInfo == null || loadModuleInfo.isEmpty()) {
                Logger.w(TAG, logPrefix + str + StringDecrypter.decrypt("u{q}"));
                throw new LoadingException(StringDecrypter.decrypt("u{q~"));
            }
            return loadModuleInfo.getInt(StringDecrypter.decrypt("trs~"));
        } catch (ModuleException e) {
            Logger.w(TAG, logPrefix + str + StringDecrypter.decrypt("u{q\u007f") + e);
            return 0;
        }
    }

    // Milliseconds to wait for the module query during install().
    public static int timeout;
    // 1 when the installer came from the remote module, 2 when it came from the local one.
    public static int loadMode;

    /**
     * Picks an installer, runs it and registers the bundle it returns; i becomes the query timeout
     * in milliseconds first. On failure the local installer is tried once more, only when the
     * failed attempt did not already use it and the app has a positive local version. Errors are
     * logged and never reach the caller.
     */
    public static void install(Context context, final int i) {
        if (context == null) {
            Logger.e(TAG, StringDecrypter.decrypt("u{qx"));
            return;
        }
        try {
            timeout = i;
            Logger.i(TAG, StringDecrypter.decrypt("u{qy") + timeout + StringDecrypter.decrypt("u{qz"));
            IDynamicInstall selectInstaller = selectInstaller(context);
            if (selectInstaller != null) {
                Bundle install = selectInstaller.install(ObjectWrapper.wrap(context), new Bundle());
                if (install != null) {
                    ModuleRegistry.getInstance().register(install);
                    Logger.i(TAG, StringDecrypter.decrypt("u{q{"));
                    return;
                }
                throw new LoadingException(StringDecrypter.decrypt("u{qt"));
            }
            throw new LoadingException(StringDecrypter.decrypt("u{qu"));
        } catch (LoadingException | RemoteException | NullPointerException e) {
            // loadMode keeps its value from earlier calls. If selectInstaller fails before setting
            // it, the test uses the previous run's mode, or 0 on the first run. For example, a
            // remote installer returning null leaves loadMode at 1 and falls back locally when the
            // local version is positive.
            if (loadMode != 2 && getLocalVersion(context, StringDecrypter.decrypt("trq|")) > 0) {
                Logger.i(TAG, StringDecrypter.decrypt("u{v|"));
                try {
                    Bundle install2 = createLocalInstaller(context).install(ObjectWrapper.wrap(context), new Bundle());
                    if (install2 != null) {
                        ModuleRegistry.getInstance().register(install2);
                        Logger.i(TAG, StringDecrypter.decrypt("u{v}"));
                        return;
                    }
                    throw new LoadingException(StringDecrypter.decrypt("u{v~"));
                } catch (LoadingException | RemoteException | NullPointerException e2) {
                    Logger.w(TAG, StringDecrypter.decrypt("u{v\u007f"), e2);
                    return;
                }
            } else {
                Logger.w(TAG, StringDecrypter.decrypt("u{vx"), e);
            }
        }
    }

    /**
     * Validates the arguments and starts loadByVersion with an empty bundle.
     */
    public static DynamicModule load(Context context, VersionPolicy versionPolicy, String str) throws LoadingException {
        if (context == null || versionPolicy == null || str == null || str.length() == 0 || str.length() > MAX_NAME_LENGTH) {
            throw new LoadingException(StringDecrypter.decrypt("u{vy"));
        }
        return loadByVersion(context, versionPolicy, str, new Bundle());
    }

    /**
     * Same checks as load, plus one marker entry. The marker rides in the bundle through
     * selectVersion and loadWithBundle to the loader, and the loadWithPolicy path ignores it.
     */
    public static DynamicModule loadV2(Context context, VersionPolicy versionPolicy, String str) throws LoadingException {
        if (context == null || versionPolicy == null || str == null || str.length() == 0 || str.length() > MAX_NAME_LENGTH) {
            throw new LoadingException(StringDecrypter.decrypt("u{vy"));
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecrypter.decrypt("u{vz"), StringDecrypter.decrypt("t{r}"));
        return loadByVersion(context, versionPolicy, str, bundle);
    }

    /**
     * Identical to loadV2 except for the value stored under the same key.
     */
    public static DynamicModule loadV3(Context context, VersionPolicy versionPolicy, String str) throws LoadingException {
        if (context == null || versionPolicy == null || str == null || str.length() == 0 || str.length() > MAX_NAME_LENGTH) {
            throw new LoadingException(StringDecrypter.decrypt("u{vy"));
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecrypter.decrypt("u{vz"), StringDecrypter.decrypt("u{v{"));
        return loadByVersion(context, versionPolicy, str, bundle);
    }

    /**
     * Calls the provider through ContentResolver.call with the module name as the method. A reply
     * whose status int is 0 is returned, and a nonzero status throws LoadingException carrying the
     * reply. A missing resolver, a null reply or any other exception becomes ModuleException; the
     * two thrown inside are caught and replaced by the generic one.
     */
    public static Bundle queryHMSModuleBundle(Context context, String str) throws LoadingException, ModuleException {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver != null) {
                Bundle call = contentResolver.call(Uri.parse(StringDecrypter.decrypt("u{vt")), str, null, null);
                if (call != null) {
                    int i = call.getInt(StringDecrypter.decrypt("u{vu"));
                    String string = call.getString(StringDecrypter.decrypt("trpy"));
                    Logger.i(TAG, StringDecrypter.decrypt("u{w|") + i + StringDecrypter.decrypt("u{w}") + call.getInt(StringDecrypter.decrypt("trs~")) + StringDecrypter.decrypt("u{w~") + call.getString(StringDecrypter.decrypt("trpx")) + StringDecrypter.decrypt("u{w\u007f") + call.getInt(StringDecrypter.decrypt("trsx")) + StringDecrypter.decrypt("u{wx") + string + StringDecrypter.decrypt("u{wy") + call.getInt(StringDecrypter.decrypt("u{wz")));
                    if (i == 0) {
                        return call;
                    }
                    Logger.w(TAG, StringDecrypter.decrypt("u{w{") + str + StringDecrypter.decrypt("u{wt") + i);
                    throw new LoadingException(StringDecrypter.decrypt("u{wu") + str + StringDecrypter.decrypt("u{t|") + i, call);
                }
                Logger.w(TAG, StringDecrypter.decrypt("u{t}"));
                throw new ModuleException(StringDecrypter.decrypt("u{t~"), null);
            }
            throw new ModuleException(StringDecrypter.decrypt("u{t\u007f"), null);
        } catch (LoadingException e) {
            throw e;
        } catch (Exception th) {
            throw new ModuleException(StringDecrypter.decrypt("u{tx") + str + StringDecrypter.decrypt("u{ty"), null);
        }
    }

    /**
     * Process-wide store of class loaders by module name, shared by every thread, unlike the
     * thread-local maps above. initRemoteLoader reaches its members by reflection through the
     * class that getLoaderClass finds.
     */
    public static class DynamicLoaderClassLoader {
        public static HashMap<String, ClassLoader> loaderMap = new HashMap<>();

        /**
         * Returns null when nothing was stored for the name.
         */
        public static ClassLoader getsClassLoader(String str) {
            return loaderMap.get(str);
        }

        /**
         * A later call for the same name replaces the earlier loader.
         */
        public static void setsClassLoader(String str, ClassLoader classLoader) {
            loaderMap.put(str, classLoader);
        }
    }

    /**
     * The context is the loader's module context, or the application context on the fallback paths
     * of loadWithPolicy and loadWithBundle.
     */
    public DynamicModule(Context context) {
        this.moduleContext = context;
    }

    public final Context getModuleContext() {
        return this.moduleContext;
    }
}
