package com.fenrevan.mename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.telnenor.security.InsecureSettingsActivity;
import com.telnenor.security.StringDecrypter;
import com.telnenor.security.TelnenorSecurity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The checks of com.fenrevan.mename as TelnenorSecurity joins them, on the input a device gives
 * them; the findings compared are the code's own values, passed through its string helper.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityChecksTest {

    private static final String TAMPERED = StringDecrypter.decrypt("~rv|x");
    private static final int FROM_ACTIVITY = Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TelnenorSecurity.mAppContext = app;
        TelnenorSecurity.mFindHackingTypes.clear();
        TelnenorSecurity.mSecurityIssueWindow = false;
        noResumedActivity();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** Forgets an activity an earlier test resumed, as no activity of this test has resumed. */
    public static void noResumedActivity() throws ReflectiveOperationException {
        Field current = TelnenorSecurity.class.getDeclaredField("currentActivity");
        current.setAccessible(true);
        current.set(null, null);
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
    }

    /** A rooted emulator as it reports itself: test-keys build tags and an emulator's fingerprint. */
    private static void rootedEmulator() {
        ShadowBuild.setTags("test-keys");
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/test-keys");
    }

    /**
     * The root and emulator markers, the su paths and the environment variable's name are hidden
     * strings: no marker matches, no path exists, and getenv of the hidden name gives null, so each
     * check throws (RootDetector.java:235, ThreatDetector.java:189, DeviceSecurityCheck.java:226)
     * before its emulator check, and records nothing.
     */
    @Test
    public void deviceChecksThrowAtTheHiddenEnvironmentNameAndRecordNothing() {
        rootedEmulator();
        List<Runnable> checks = Arrays.asList(
                () -> RootDetector.reportHackingTypesA(app),
                () -> ThreatDetector.reportDeviceThreatsC(app),
                () -> DeviceSecurityCheck.scanDeviceThreatsB(app));
        for (Runnable check : checks) {
            assertThrows(NullPointerException.class, check::run);
        }
        assertEquals(Collections.emptyList(), TelnenorSecurity.mFindHackingTypes);
    }

    /** Installs a package holding the given entries, each with the given content. */
    private void installedPackage(String content, String... entries) throws Exception {
        File apk = File.createTempFile("app", ".apk", tmp.getRoot());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(content.getBytes());
            }
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    /**
     * The four checksum scans watch entries whose names are hidden, so a patched classes.dex is
     * not seen; and an entry's expected value is looked up through the hidden helper by its name
     * (ApkChecksumActivity.java:317), so an entry under the hidden watched name is recorded as
     * tampering whatever it holds.
     */
    @Test
    public void checksumScansRecordOnlyTheHiddenNamedEntryWhateverItsContent() throws Exception {
        List<Runnable> scans = Arrays.asList(
                () -> ApkChecksumActivity.inspectApkEntries(app),
                () -> ApkIntegrityActivity.verifyApkEntriesSecond(app),
                () -> ApkIntegrityChecker.verifyApkEntries3(app),
                () -> IntegrityCheckActivity.checkApkEntriesFourth(app));
        for (Runnable scan : scans) {
            TelnenorSecurity.mFindHackingTypes.clear();
            installedPackage("patched", "classes.dex", "AndroidManifest.xml");
            scan.run();
            assertEquals(Collections.emptyList(), TelnenorSecurity.mFindHackingTypes);

            installedPackage("as built", StringDecrypter.decrypt("~rv|y"));
            scan.run();
            assertEquals(Arrays.asList(TAMPERED), TelnenorSecurity.mFindHackingTypes);
        }
    }

    @Test
    public void theInstalledCrashReporterPassesACrashOnToThePreviousHandler() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        TelnenorSecurity.installCrashHandler();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);

        RuntimeException crash = new IllegalStateException("crash");
        Thread worker = new Thread(() -> { throw crash; });
        worker.start();
        worker.join();
        assertEquals(Arrays.asList(crash), passedOn);
    }

    /**
     * From the start, initialize installs the crash handler and runs the event flow, but its
     * reflective check calls name hidden classes (TelnenorSecurity.java:368-371), so a rooted
     * emulator records nothing and no window opens.
     */
    @Test
    public void fromTheStartARootedEmulatorRecordsNothing() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        rootedEmulator();
        Robolectric.buildActivity(MainActivity.class).setup();
        eventsHandled();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertEquals(Collections.emptyList(), TelnenorSecurity.mFindHackingTypes);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Waits until the dispatcher has handled every event posted before. */
    private static void eventsHandled() throws InterruptedException {
        class Marker extends NamedEvent {
            Marker() { super("marker", null); }
        }
        CountDownLatch done = new CountDownLatch(1);
        EventDispatcher.getInstance().registerHandler(Marker.class, (EventChannelHandler) event -> done.countDown());
        EventDispatcher.getInstance().dispatch(new Marker());
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * MainActivity's initialize tracks the resumed activity: with a finding, authentication
     * opens the window from MainActivity, and each later resume opens it once again, also after
     * a second initialize.
     */
    @Test
    public void theWindowOpensFromTheResumedActivityAndAgainOnResume() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        eventsHandled();
        TelnenorSecurity.addHackingType();
        EventDispatcher.getInstance().dispatch(new NamedEvent(StringDecrypter.decrypt("~rpu|"),
                ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        eventsHandled();
        Intent window = shadowOf(app).getNextStartedActivity();
        assertNotNull(window);
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        // set by the launch from an activity; the launch from the application context sets NEW_TASK
        assertEquals(FROM_ACTIVITY, window.getFlags());

        TelnenorSecurity.initialize(main, app);
        eventsHandled();
        Robolectric.buildActivity(Activity.class).setup();
        window = shadowOf(app).getNextStartedActivity();
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(FROM_ACTIVITY, window.getFlags());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The resumed activity is gone (its weak reference cleared, as the collector does), so a
     * finding's authentication opens the window from the application context.
     */
    @Test
    public void aFindingAfterTheResumedActivityIsCollectedOpensTheWindowFromTheApplication() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        eventsHandled();
        Field current = TelnenorSecurity.class.getDeclaredField("currentActivity");
        current.setAccessible(true);
        ((WeakReference<?>) current.get(null)).clear();
        TelnenorSecurity.addHackingType();
        EventDispatcher.getInstance().dispatch(new NamedEvent("auth",
                ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        eventsHandled();
        Intent window = shadowOf(app).getNextStartedActivity();
        assertNotNull(window);
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        assertTrue((window.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
