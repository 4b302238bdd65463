package com.huawei.wisesecurity.ucs.credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;

import unnamed.CredentialException;
import unnamed.CredentialLogger;

/**
 * Stand-in for the Huawei UCS credential kit's client (not served). No credential service runs
 * here, so applying for a credential is refused as by a service that can't be reached; a
 * credential string saved earlier is still read back.
 */
public class CredentialClient {
    public static final long SERVICE_UNREACHABLE = 1006L;

    private final Builder config;

    CredentialClient(Builder config) {
        this.config = config;
    }

    public Credential genCredentialFromString(String text) throws CredentialException {
        return Credential.fromString(text);
    }

    public Credential applyCredential(String argument) throws CredentialException {
        if (config.logger != null) {
            config.logger.e("CredentialClient", "credential service cannot be reached");
        }
        throw new CredentialException(SERVICE_UNREACHABLE, "credential service cannot be reached");
    }

    public static class Builder {
        Context context;
        String serCountry;
        int networkRetryTime;
        int networkTimeOut;
        String appId;
        GrsCapability grsCapability;
        HACapability haCapability;
        NetworkCapability networkCapability;
        CredentialLogger logger;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder serCountry(String serCountry) {
            this.serCountry = serCountry;
            return this;
        }

        public Builder networkRetryTime(int networkRetryTime) {
            this.networkRetryTime = networkRetryTime;
            return this;
        }

        public Builder networkTimeOut(int networkTimeOut) {
            this.networkTimeOut = networkTimeOut;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder grsCapability(GrsCapability grsCapability) {
            this.grsCapability = grsCapability;
            return this;
        }

        public Builder haCapability(HACapability haCapability) {
            this.haCapability = haCapability;
            return this;
        }

        public Builder networkCapability(NetworkCapability networkCapability) {
            this.networkCapability = networkCapability;
            return this;
        }

        public Builder logInstance(CredentialLogger logger) {
            this.logger = logger;
            return this;
        }

        public CredentialClient build() throws CredentialException {
            if (context == null) {
                throw new CredentialException(1001L, "context is required");
            }
            return new CredentialClient(this);
        }
    }
}
