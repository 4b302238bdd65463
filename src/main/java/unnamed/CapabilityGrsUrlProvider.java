package unnamed;

import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class CapabilityGrsUrlProvider implements UrlProvider {
    public GrsCapability capability;

    public CapabilityGrsUrlProvider(GrsCapability capability) {
        this.capability = capability;
    }

    @Override
    public String getDefaultUrl() {
        return capability.synGetGrsUrl(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv")) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xw");
    }

    @Override
    public String getUrl(String appId, String tag) {
        return capability.synGetGrsUrl(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xq"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xt")) + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xu") + appId
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz") + tag;
    }
}
