package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What a GRS lookup is for: the app and the service, registration and issuing countries.
 */
public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    /** Tells apart GrsBaseInfo values that ask for different answers. */
    public String uniqueCode() {
        return appName + "#" + serCountry + "#" + regCountry + "#" + issueCountry;
    }

    /**
     * The key under which answers for this info are cached: the countries, with the app name
     * (or the package name when there is none) in front when withAppName is set, and the
     * package name behind when withPackage is set.
     */
    public String getGrsParasKey(boolean withAppName, boolean withPackage, Context context) {
        StringBuilder key = new StringBuilder();
        if (withAppName) {
            key.append(TextUtils.isEmpty(appName) ? packageName(context) : appName).append('_');
        }
        key.append(serCountry).append('_').append(regCountry).append('_').append(issueCountry);
        if (withPackage) {
            key.append('_').append(packageName(context));
        }
        return key.toString();
    }

    /**
     * The query string of a server request: the app name given, the set countries and, on
     * request, this info's app name and the package name.
     */
    public String getGrsReqParamJoint(boolean withAppName, boolean withPackage, String requestAppName,
            Context context) {
        Uri.Builder query = new Uri.Builder();
        if (!TextUtils.isEmpty(requestAppName)) {
            query.appendQueryParameter("appName", requestAppName);
        }
        if (withAppName && !TextUtils.isEmpty(appName)) {
            query.appendQueryParameter("app", appName);
        }
        if (withPackage) {
            query.appendQueryParameter("package", packageName(context));
        }
        if (!TextUtils.isEmpty(serCountry)) {
            query.appendQueryParameter("ser_country", serCountry);
        }
        if (!TextUtils.isEmpty(regCountry)) {
            query.appendQueryParameter("reg_country", regCountry);
        }
        if (!TextUtils.isEmpty(issueCountry)) {
            query.appendQueryParameter("issue_country", issueCountry);
        }
        String joint = query.build().getEncodedQuery();
        return joint == null ? "" : joint;
    }

    private static String packageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
