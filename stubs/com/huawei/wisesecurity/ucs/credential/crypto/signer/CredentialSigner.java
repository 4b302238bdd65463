package com.huawei.wisesecurity.ucs.credential.crypto.signer;

import com.huawei.wisesecurity.ucs.credential.Credential;
import com.huawei.wisesecurity.ucs.credential.CredentialClient;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SignException;

/**
 * Stand-in for the Huawei UCS credential kit's signer (not served): signs text with the secret key
 * of a credential by the chosen HMAC and gives the signature in Base64.
 */
public class CredentialSigner {
    private final Credential credential;
    private final CredentialSignAlg alg;

    CredentialSigner(Credential credential, CredentialSignAlg alg) {
        this.credential = credential;
        this.alg = alg;
    }

    public SignHandler getSignHandler() {
        return new SignHandler();
    }

    public class SignHandler {
        private byte[] data = new byte[0];

        public SignHandler from(String text) {
            data = text.getBytes(StandardCharsets.UTF_8);
            return this;
        }

        public String signBase64() throws SignException {
            try {
                Mac mac = Mac.getInstance(alg.jcaName);
                mac.init(new SecretKeySpec(credential.getSecretKey().getBytes(StandardCharsets.UTF_8), alg.jcaName));
                return Base64.getEncoder().encodeToString(mac.doFinal(data));
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new SignException("signing failed: " + e.getMessage());
            }
        }
    }

    public static class Builder {
        private Credential credential;
        private CredentialSignAlg alg;

        public Builder withCredential(Credential credential) {
            this.credential = credential;
            return this;
        }

        public Builder withAlg(CredentialSignAlg alg) {
            this.alg = alg;
            return this;
        }

        public Builder withCredentialClient(CredentialClient client) {
            return this;
        }

        public CredentialSigner build() throws SignException {
            if (credential == null || alg == null) {
                throw new SignException("credential and algorithm are required");
            }
            return new CredentialSigner(credential, alg);
        }
    }
}
