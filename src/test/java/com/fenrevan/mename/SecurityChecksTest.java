package com.fenrevan.mename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
 * The checks of com.fenrevan.mename as TelnenorSecurity joins them. Every value is the code's own
 * string passed through its string helper.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityChecksTest {

    private static final String ROOT = StringDecrypter.decrypt("~rq\u007f{");
    private static final String EMULATOR = StringDecrypter.decrypt("~rq\u007fz");
    private static final String TAMPERED = StringDecrypter.decrypt("~rv|x");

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

    /** Build tags with the root marker, and an emulator's fingerprint. */
    private static void rootedEmulator() {
        ShadowBuild.setTags("release-keys," + StringDecrypter.decrypt("\u007f\u007fw}"));
        ShadowBuild.setFingerprint(StringDecrypter.decrypt("~|uy") + "/sdk/x86");
    }

    @Test
    public void rootDetectorRecordsRootAndEmulator() {
        rootedEmulator();
        RootDetector.reportHackingTypesA(app);
        assertEquals(Arrays.asList(ROOT, EMULATOR), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void threatDetectorRecordsRootAndEmulator() {
        rootedEmulator();
        ThreatDetector.reportDeviceThreatsC(app);
        assertEquals(Arrays.asList(ROOT, EMULATOR), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void deviceSecurityCheckRecordsRootAndEmulator() {
        rootedEmulator();
        DeviceSecurityCheck.scanDeviceThreatsB(app);
        assertEquals(Arrays.asList(ROOT, EMULATOR), TelnenorSecurity.mFindHackingTypes);
    }

    /**
     * The installed package holds one watched entry, whose CRC the expected-value table does not
     * hold, and one unwatched entry: one tampering finding.
     */
    private void installedPackageWithAWatchedEntry() throws Exception {
        File apk = tmp.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry(StringDecrypter.decrypt("~rv|y")));
            zip.write("watched".getBytes());
            zip.putNextEntry(new ZipEntry("res/raw/other"));
            zip.write("not watched".getBytes());
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void apkChecksumActivityReportsAChangedEntry() throws Exception {
        installedPackageWithAWatchedEntry();
        ApkChecksumActivity.inspectApkEntries(app);
        assertEquals(Arrays.asList(TAMPERED), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void apkIntegrityActivityReportsAChangedEntry() throws Exception {
        installedPackageWithAWatchedEntry();
        ApkIntegrityActivity.verifyApkEntriesSecond(app);
        assertEquals(Arrays.asList(TAMPERED), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void apkIntegrityCheckerReportsAChangedEntry() throws Exception {
        installedPackageWithAWatchedEntry();
        ApkIntegrityChecker.verifyApkEntries3(app);
        assertEquals(Arrays.asList(TAMPERED), TelnenorSecurity.mFindHackingTypes);
    }

    @Test
    public void integrityCheckActivityReportsAChangedEntry() throws Exception {
        installedPackageWithAWatchedEntry();
        IntegrityCheckActivity.checkApkEntriesFourth(app);
        assertEquals(Arrays.asList(TAMPERED), TelnenorSecurity.mFindHackingTypes);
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * initialize's activation event installs the crash handler and opens no window, even with a
     * finding; an authentication event then opens the window for it.
     */
    @Test
    public void activationAndAuthenticationEventsDoTheirOwnWork() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(null);
        TelnenorSecurity.initialize(app);
        TelnenorSecurity.addHackingType();
        waitFor(() -> Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter);
        assertNull(shadowOf(app).getNextStartedActivity());

        EventDispatcher.getInstance().dispatch(new NamedEvent(StringDecrypter.decrypt("~rpu|"),
                ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent window = shadowOf(app).getNextStartedActivity();
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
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
     * MainActivity's initialize tracks the resumed activity: with a root finding, authentication
     * opens the window from MainActivity, and each later resume opens it once again, also after
     * a second initialize.
     */
    @Test
    public void theWindowOpensFromTheResumedActivityAndAgainOnResume() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        eventsHandled();
        rootedEmulator();
        RootDetector.reportHackingTypesA(app);
        EventDispatcher.getInstance().dispatch(new NamedEvent(StringDecrypter.decrypt("~rpu|"),
                ActivationStatusProvider.Status.SECURE_PROCESS_AUTHENTICATION));
        eventsHandled();
        Intent window = shadowOf(app).getNextStartedActivity();
        assertNotNull(window);
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        // set by the launch from an activity; the launch from the application context sets NEW_TASK
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, window.getFlags());

        TelnenorSecurity.initialize(main, app);
        eventsHandled();
        Robolectric.buildActivity(Activity.class).setup();
        window = shadowOf(app).getNextStartedActivity();
        assertEquals(InsecureSettingsActivity.class.getName(), window.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, window.getFlags());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
