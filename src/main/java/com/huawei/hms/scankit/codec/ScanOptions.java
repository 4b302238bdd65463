/*
 * Holds settings for a scan request as public mutable fields with matching getters and setters.
 * The no-argument constructor fills in defaults. The copy constructor applies the same defaults,
 * then overwrites every field from the source through the setters. The copy therefore shares the
 * source's NetworkConfig and extras map rather than owning new ones, and there is no setter for
 * config, so only the constructors assign it.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import java.util.Map;

public class ScanOptions {
    /**
     * Each constructor creates a fresh NetworkConfig; the copy constructor then replaces it with
     * the source's instance.
     */
    public NetworkConfig config;

    public boolean autoRetry;

    public boolean prefetch;

    public int retryCount;

    public int timeout;

    public boolean verbose;

    public boolean cacheEnabled;

    public boolean offlineMode;

    public String token;

    public String countryCode;

    public String region;

    public String deviceId;

    public String appId;

    public String theme;

    public String locale;

    /**
     * Never given a default, so it stays null until setExtras is called.
     */
    public Map<String, String> extras;

    /**
     * Set to 0 by both constructors; it changes only through setTimestamp or a copy.
     */
    public long timestamp;


    /**
     * Defaults are retryCount 10, timeout 7, verbose and cacheEnabled true, offlineMode false, and
     * one shared string for deviceId, appId, locale and theme. token, countryCode, region and
     * extras stay null, and autoRetry and prefetch stay false.
     */
    public ScanOptions() {
        // Decrypted once and assigned to all four string fields below, so they start out equal.
        String defaultValue = StringDecrypter.decrypt("}x");
        config = new NetworkConfig();
        deviceId = defaultValue;
        appId = defaultValue;
        locale = defaultValue;
        theme = defaultValue;
        retryCount = 10;
        timeout = 7;
        verbose = true;
        cacheEnabled = true;
        offlineMode = false;
        timestamp = 0;
    }

    /**
     * options must not be null: the first read of options.config would throw a
     * NullPointerException.
     */
    public ScanOptions(ScanOptions options) {
        String defaultValue = StringDecrypter.decrypt("}x");
        config = new NetworkConfig();
        deviceId = defaultValue;
        appId = defaultValue;
        locale = defaultValue;
        theme = defaultValue;
        retryCount = 10;
        timeout = 7;
        verbose = true;
        cacheEnabled = true;
        offlineMode = false;
        timestamp = 0;


        // Reference copy: changes made through either object's getConfig() are seen by both.
        config = options.config;
        setAutoRetry(options.autoRetry);
        setCountryCode(options.countryCode);
        setRegion(options.region);
        setDeviceId(options.deviceId);
        setAppId(options.appId);
        setLocale(options.locale);
        setTheme(options.theme);
        setPrefetch(options.prefetch);
        setRetryCount(options.retryCount);
        setTimeout(options.timeout);
        setVerbose(options.verbose);
        setCacheEnabled(options.cacheEnabled);
        setOfflineMode(options.offlineMode);
        // The map is shared rather than copied, so a put through one object's extras shows up in
        // the other.
        setExtras(options.extras);
        setToken(options.token);
        setTimestamp(options.timestamp);
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public boolean isPrefetch() {
        return this.prefetch;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTheme() {
        return this.theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public boolean isOfflineMode() {
        return this.offlineMode;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isAutoRetry() {
        return this.autoRetry;
    }

    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    public NetworkConfig getConfig() {
        return this.config;
    }
}
