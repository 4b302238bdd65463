/*
 * Holds the application context for the given context, together with the origin id and the
 * settings copied from InitParams. Without params, every copied field keeps its initial value, and
 * enabled stays true.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class SessionConfig {
  public final Context appContext;
  public final Long originId;
  public InitParams sourceConfig;
  public String appId;
  public String appInstanceId;
  public String gmpAppId;
  public long startTime;
  public String appVersion;
  public Boolean measurementEnabled;
  public boolean enabled = true;

  public SessionConfig(Context context, InitParams params, Long originId) {
    Checks.checkNotNull(context);
    Context applicationContext = context.getApplicationContext();
    Checks.checkNotNull(applicationContext);
    this.appContext = applicationContext;
    this.originId = originId;
    if (params != null) {
      this.sourceConfig = params;
      appId = params.appId;
      appInstanceId = params.appInstanceId;
      gmpAppId = params.gmpAppId;
      enabled = params.enabled;
      startTime = params.startTime;
      appVersion = params.appVersion;
      Bundle bundle = params.extras;
      if (bundle != null) {
        // A missing key reads as true. measurementEnabled stays null when either params or its
        // extras bundle is null.
        measurementEnabled = bundle.getBoolean(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{vt~"), true);
      }
    }
  }
}
