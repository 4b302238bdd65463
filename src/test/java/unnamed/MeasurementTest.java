package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * unnamed/measurement. Binders on the test side play the receiving services; consent and the
 * install referrer read run on the engine's own worker.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {

    private static AppMetadata metadata(String appId) {
        return new AppMetadata(appId, "1:123:android:abc", "1.0", 1L, null, 68000L, 0L, null, true, false,
                null, 0L, 0L, 0, true, false, null, null, 0L, Collections.emptyList(), null, "G1", "auto", null);
    }

    @Test
    public void theMeasurementServiceRefusesTheProxysHiddenInterfaceName() throws Exception {
        // Play services' measurement service checks its own interface name; the proxy writes a
        // hidden literal there (RemoteServiceProxy.java:205), so the first call is refused.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.example.measurement.IMeasurementService");
                reply.writeNoException();
                return true;
            }
        };
        try {
            new RemoteServiceProxy(service).registerAppInfo(new EventParams("purchase", new EventParamBundle(new Bundle()), "app", 1234L),
                    metadata("com.example.app"));
            fail("the service took a call under another interface name");
        } catch (SecurityException expected) {
        }
    }

    /** Test-side install referrer service: keeps the request, answers with a campaign referrer. */
    static final class ReferrerService implements BinderInterface {
        Bundle request;

        @Override
        public Bundle getInstallReferrer(Bundle request) {
            this.request = request;
            Bundle details = new Bundle();
            details.putString("install_referrer", "utm_source=shop&utm_medium=banner");
            return details;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    @Test
    public void asksTheReferrerServiceForTheAppsInstallReferrerOnTheWorker() throws Exception {
        AppEventPipeline pipeline = AppEventPipeline.getInstance(RuntimeEnvironment.getApplication());
        ReferrerService service = new ReferrerService();
        pipeline.getTaskExecutor().submit(() -> {
            new Configurator(pipeline).readInstallReferrer("com.example.app", service);
            return null;
        }).get(20, TimeUnit.SECONDS);
        assertEquals("com.example.app", service.request.getString("package_name"));
    }

    /** Test-side service behind the engine's own binder stub: keeps what the proxy sends. */
    static final class RecordingBridge extends RemoteServiceStub {
        final List<Object> calls = new ArrayList<>();

        @Override public void setRecord(EventRecord eventRecord) { }
        @Override public List getRecords(String appId, String origin, String name) { return null; }
        @Override public void setUserAttribute(UserAttribute userAttribute, AppMetadata appMetadata) {
            calls.add(userAttribute);
            calls.add(appMetadata.appId);
        }
        @Override public void scheduleConfigUpdate(AppMetadata appMetadata) { }
        @Override public byte[] getEventBytes(EventParams eventParams, String packageName) { return null; }
        @Override public void logEventForPackage(EventParams eventParams, String packageName, String contentId) { }
        @Override public void logEvent(EventParams eventParams, AppMetadata appMetadata) {
            calls.add(eventParams);
            calls.add(appMetadata.appId);
        }
        @Override public void setRecordForApp(EventRecord eventRecord, AppMetadata appMetadata) { }
        @Override public void storeBundle(Bundle bundle, AppMetadata appMetadata) { }
        @Override public List getAllUserAttributes(AppMetadata appMetadata, boolean includeInternal) { return null; }
        @Override public void scheduleBackgroundConfig(AppMetadata appMetadata) { }
        @Override public String getAppInstanceId(AppMetadata appMetadata) { return "instance-" + appMetadata.appId; }
        @Override public void scheduleCacheWrite(long id, String name, String className, String appId) { }
        @Override public void scheduleConfigForPackage(AppMetadata appMetadata) { }
        @Override public void scheduleCacheOwnerUpdate(AppMetadata appMetadata) { }
        @Override public List getUserAttributes(String origin, String name, boolean includeInternal, AppMetadata appMetadata) { return null; }
        @Override public List getRecordsForApp(String origin, String name, AppMetadata appMetadata) { return null; }
        @Override public List getUserAttributesForPackage(String appId, String origin, String name, boolean includeInternal) {
            List<UserAttribute> found = new ArrayList<>();
            for (Object call : calls) {
                if (call instanceof UserAttribute && ((UserAttribute) call).name.equals(name) && ((UserAttribute) call).origin.equals(origin)) {
                    found.add((UserAttribute) call);
                }
            }
            return found;
        }
    }

    @Test
    public void theEnginesBinderStubReadsEachCallTheProxySends() throws Exception {
        RecordingBridge bridge = new RecordingBridge();
        RemoteServiceProxy proxy = new RemoteServiceProxy(bridge);
        Bundle params = new Bundle();
        params.putString("item", "book");
        params.putLong("quantity", 3L);

        proxy.registerAppInfo(new EventParams("purchase", new EventParamBundle(params), "app", 1234L), metadata("com.example.app"));
        proxy.storeUserProperty(new UserAttribute("level", 1300L, 7L, "app"), metadata("com.example.app"));

        EventParams event = (EventParams) bridge.calls.get(0);
        assertEquals("purchase", event.name);
        assertEquals(3L, event.params.get("quantity"));
        assertEquals("com.example.app", bridge.calls.get(1));
        List stored = proxy.queryUserProperties(null, "app", "level", false);
        assertEquals(7L, ((UserAttribute) stored.get(0)).getValue());
        assertEquals("instance-com.example.app", proxy.fetchAppInstanceId(metadata("com.example.app")));
    }

    @Test
    public void consentOfAHigherPrioritySourceMergesOntoTheCurrentAndALowerOneIsRefused() throws Exception {
        MeasurementManager manager = AppEventPipeline.getInstance(RuntimeEnvironment.getApplication()).getHost();
        // The engine starts on its worker: wait for what was queued before.
        manager.getTaskExecutor().submit(() -> null).get(20, TimeUnit.SECONDS);
        EventController controller = manager.activityTracker;

        controller.applyConsent(new ConsentSettings(Boolean.FALSE, null), 30, 1000L);
        assertEquals(Boolean.FALSE, controller.consentSettings.getDefaultSource());
        assertTrue(controller.consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE));

        controller.applyConsent(new ConsentSettings(Boolean.TRUE, Boolean.FALSE), 40, 2000L);
        assertEquals(Boolean.FALSE, controller.consentSettings.getDefaultSource());
        assertTrue(controller.consentSettings.isGranted(ConsentType.ANALYTICS_STORAGE));

        controller.applyConsent(new ConsentSettings(null, Boolean.FALSE), 20, 3000L);
        assertEquals(Boolean.FALSE, controller.consentSettings.getDefaultSource());
        assertEquals(Boolean.FALSE, controller.consentSettings.getStoredSource());
    }
}
