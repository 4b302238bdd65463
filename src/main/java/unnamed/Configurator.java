package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.wrappers.Wrappers;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

/**
 * Asks the install referrer service of the app store for the app's install referrer on its first
 * launch: the pipeline binds to it through a {@link BinderServiceConnection} whose callbacks run on
 * the runtime's worker.
 */
public final class Configurator {
    public final MeasurementManager runtime;
    public final AppEventPipeline pipeline;

    public Configurator(AppEventPipeline pipeline) {
        this.runtime = pipeline.getHost();
        this.pipeline = pipeline;
    }

    /** True when the device's packages can be asked, so the referrer service can be looked up. */
    public final boolean isAvailable() {
        return Wrappers.packageManager(runtime.getContext()) != null;
    }

    /**
     * Runs on the worker once the service is bound (ConnectTask). The request names the app under
     * the key the install referrer protocol gives; the answer's referrer is a query string. Its
     * campaign parameters are logged for the app as the campaign event, with the source value for
     * which the pipeline keeps the click id as a user property. A failed call, no answer, an empty
     * referrer or a referrer without campaign parameters records no event.
     */
    public final void readInstallReferrer(String appId, BinderInterface service) {
        runtime.getTaskExecutor().checkOnWorkerThread();
        Bundle request = new Bundle();
        request.putString("package_name", appId);
        Bundle details;
        try {
            details = service.getInstallReferrer(request);
        } catch (RemoteException | RuntimeException e) {
            runtime.getLogger().error().log("Install Referrer Service call failed", e.getMessage());
            return;
        }
        String referrer = details == null ? null : details.getString("install_referrer");
        if (TextUtils.isEmpty(referrer)) {
            runtime.getLogger().verbose().log("No install referrer for", appId);
            return;
        }
        Bundle campaign = pipeline.getRemoteConfig().parseUriParams(Uri.parse("?" + referrer), false, false);
        if (campaign == null) {
            runtime.getLogger().verbose().log("Install referrer holds no campaign details", referrer);
            return;
        }
        campaign.putString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx\u007f"),
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007fq\u007f{"));
        pipeline.processEventForApp(new EventParams(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{qx|"),
                new EventParamBundle(campaign), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{t"),
                runtime.getClock().currentTimeMillis()), appId);
    }
}
