/*
 * Parses, checks and compares X.509 certificates. parseCertificateChain turns a JSON array of
 * Base64 strings into a certificate list. verifyChain walks such a list from a given anchor
 * certificate, checking dates, signatures and CA flags. The subject helpers compare one
 * distinguished-name field with an expected value. verifySignature checks content against a
 * certificate's public key, and loadAssetCertificate reads an anchor from a keystore in the app
 * assets. Parsing and verification failures are logged and reported as false, null or an empty
 * list rather than thrown.
 */
package com.huawei.hms.device;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;
import com.huawei.hms.utils.IOUtils;
import com.telnenor.security.StringDecrypter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificateUtils {
    /**
     * Each list entry is verified with the public key of the entry before it, starting from the
     * given certificate's key. So list.get(0) must be signed by x509Certificate and each later
     * entry by its predecessor. A null entry, an entry outside its validity dates or a bad
     * signature stops the walk with false. Finally issuersAreCas must accept the list.
     */
    public static boolean verifyChain(X509Certificate x509Certificate, List<X509Certificate> list) {
        String tag = StringDecrypter.decrypt("tyvu");
        if (list == null || list.size() == 0) {
            return false;
        }
        if (x509Certificate == null) {
            HMSLog.e(tag, StringDecrypter.decrypt("tyw{"));
            return false;
        }
        PublicKey publicKey = x509Certificate.getPublicKey();
        for (X509Certificate next : list) {
            if (next == null) {
                return false;
            }
            try {
                next.checkValidity();
                next.verify(publicKey);
                // Carrying the key forward is what links the entries: for a list [intermediate,
                // leaf], the leaf is verified with the intermediate's key, not the anchor's.
                publicKey = next.getPublicKey();
            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                HMSLog.e(tag, StringDecrypter.decrypt("tywt") + e.getMessage());
                return false;
            }
        }
        return issuersAreCas(list);
    }

    /**
     * Each string goes to the same position in the result. A string that is empty or fails to
     * parse becomes a null entry rather than being dropped, and verifyChain later rejects such a
     * list. The list itself must not be null.
     */
    public static List<X509Certificate> parseCertificates(List<String> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (String encoded : list) {
            arrayList.add(parseCertificate(encoded));
        }
        return arrayList;
    }

    /**
     * Malformed JSON is logged and, like a short array, gives an immutable empty list, so callers
     * cannot tell the two cases apart.
     */
    public static List<String> parseCertificateList(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            // Fewer than two entries is treated as no chain at all
            if (jsonArray.length() <= 1) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
            return arrayList;
        } catch (JSONException e) {
            HMSLog.e(StringDecrypter.decrypt("tyvu"), StringDecrypter.decrypt("tyt}") + e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * With invalid or too short JSON this yields an empty certificate list, which verifyChain then
     * rejects.
     */
    public static List<X509Certificate> parseCertificateChain(String json) {
        return parseCertificates(parseCertificateList(json));
    }

    /**
     * The named field is read from the subject DN by getDnField and compared exactly, case
     * included; a field that is absent gives null and so false.
     */
    public static boolean subjectFieldEquals(X509Certificate x509Certificate, String field, String expected) {
        if (x509Certificate == null || TextUtils.isEmpty(field) || TextUtils.isEmpty(expected)) {
            return false;
        }
        return expected.equals(getDnField(x509Certificate.getSubjectDN().getName(), field));
    }

    /**
     * Shorthand for subjectFieldEquals with one fixed field name.
     */
    public static boolean b(X509Certificate x509Certificate, String expected) {
        return subjectFieldEquals(x509Certificate, StringDecrypter.decrypt("tyt|"), expected);
    }

    /**
     * A null or empty string gives null. Otherwise the string is Base64-decoded and passed to the
     * byte-array overload; a decoding IllegalArgumentException is logged and also gives null.
     */
    public static X509Certificate parseCertificate(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            return parseCertificate(Base64.decode(encoded));
        } catch (IllegalArgumentException e) {
            HMSLog.e(StringDecrypter.decrypt("tyvu"), StringDecrypter.decrypt("tyw\u007f") + e.getMessage());
            return null;
        }
    }

    /**
     * Builds the certificate with a CertificateFactory of the named type; a parse failure gives
     * null instead of an exception.
     */
    public static X509Certificate parseCertificate(byte[] data) {
        try {
            return (X509Certificate) CertificateFactory.getInstance(StringDecrypter.decrypt("\u007f{t|")).generateCertificate(new ByteArrayInputStream(data));
        } catch (CertificateException e) {
            HMSLog.e(StringDecrypter.decrypt("tyvu"), StringDecrypter.decrypt("tywx") + e.getMessage());
            return null;
        }
    }

    /**
     * The search runs on an upper-cased copy of the DN, so the field must be passed in upper case
     * to match; distinguishedName must not be null. The value starts one character past the field
     * name and ends at the next delimiter after the match, or at the end of the string. Example: a
     * two-letter field matched at index 10 gives a value starting at index 13. A field that is
     * absent gives null.
     */
    public static String getDnField(String distinguishedName, String field) {
        int indexOf = distinguishedName.toUpperCase(Locale.getDefault()).indexOf(field + StringDecrypter.decrypt("}s{}"));
        if (indexOf == -1) {
            return null;
        }
        int endIndex = distinguishedName.indexOf(StringDecrypter.decrypt("}|p"), indexOf);
        if (endIndex != -1) {
            return distinguishedName.substring(field.length() + indexOf + 1, endIndex);
        }
        return distinguishedName.substring(field.length() + indexOf + 1);
    }

    public static boolean isCertSigningCa(X509Certificate x509Certificate) {
        if (x509Certificate == null) {
            return false;
        }
        // getBasicConstraints returns -1 for a certificate that is not a CA, so such a certificate
        // can never act as an issuer here.
        if (x509Certificate.getBasicConstraints() == -1) {
            return false;
        }
        // Key usage bit 5 is keyCertSign
        boolean[] keyUsage = x509Certificate.getKeyUsage();
        // getKeyUsage returns null when the extension is absent; a certificate without the
        // extension, or with a shorter array, is rejected rather than assumed allowed.
        if (keyUsage != null && 5 < keyUsage.length) {
            return keyUsage[5];
        }
        return false;
    }

    // Every certificate except the last one must be a CA allowed to sign certificates
    public static boolean issuersAreCas(List<X509Certificate> list) {
        // For an empty or one-entry list the loop body never runs and the result is true;
        // verifyChain has already rejected the empty case.
        for (int i = 0; i < list.size() - 1; i++) {
            if (!isCertSigningCa(list.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shorthand for subjectFieldEquals with a different fixed field name.
     */
    public static boolean a(X509Certificate x509Certificate, String expected) {
        return subjectFieldEquals(x509Certificate, StringDecrypter.decrypt("tywy"), expected);
    }

    /**
     * The content is encoded with the named charset and the signature Base64-decoded before
     * delegating; a malformed signature string gives false rather than an exception.
     */
    public static boolean verifySignature(X509Certificate x509Certificate, String content, String signature) {
        try {
            return verifySignature(x509Certificate, content.getBytes(StringDecrypter.decrypt("{\u007fr")), Base64.decode(signature));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            HMSLog.e(StringDecrypter.decrypt("tyvu"), StringDecrypter.decrypt("tywz") + e.getMessage());
            return false;
        }
    }

    /**
     * The algorithm that signed the certificate itself (getSigAlgName) is reused for the content,
     * with the certificate's public key. So the content must have been signed with that same
     * algorithm and the matching private key. An unknown algorithm, an unusable key or a signature
     * error gives false.
     */
    public static boolean verifySignature(X509Certificate x509Certificate, byte[] content, byte[] signature) {
        try {
            Signature instance = Signature.getInstance(x509Certificate.getSigAlgName());
            instance.initVerify(x509Certificate.getPublicKey());
            instance.update(content);
            return instance.verify(signature);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            HMSLog.e(StringDecrypter.decrypt("tyvu"), StringDecrypter.decrypt("tywu") + e.getMessage());
            return false;
        }
    }

    /**
     * A null context or empty alias returns null before any file is opened. Otherwise the keystore
     * asset is loaded with a fixed password and the alias looked up. The certificate is returned
     * only if it is X.509 and within its validity dates. An expired or not-yet-valid certificate
     * makes checkValidity throw a CertificateException subtype, so it also gives null.
     */
    public static X509Certificate loadAssetCertificate(Context context, String alias) {
        String tag = StringDecrypter.decrypt("tyvu");
        if (context == null || TextUtils.isEmpty(alias)) {
            HMSLog.e(tag, StringDecrypter.decrypt("tyw~"));
            return null;
        }
        InputStream inputStream = null;
        try {
            KeyStore instance = KeyStore.getInstance(StringDecrypter.decrypt("xxrz"));
            inputStream = context.getAssets().open(StringDecrypter.decrypt("xxrx"));
            instance.load(inputStream, StringDecrypter.decrypt("}x").toCharArray());
            if (!instance.containsAlias(alias)) {
                HMSLog.e(tag, StringDecrypter.decrypt("tyw|") + alias);
                return null;
            }
            Certificate certificate = instance.getCertificate(alias);
            if (!(certificate instanceof X509Certificate)) {
                return null;
            }
            X509Certificate x509Certificate = (X509Certificate) certificate;
            x509Certificate.checkValidity();
            return x509Certificate;
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
            HMSLog.e(tag, StringDecrypter.decrypt("tyw}") + e.getMessage());
            return null;
        } finally {
            // Runs on every return path, including the missing-alias and non-X.509 returns.
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Loads the certificate stored under a fixed default alias.
     */
    public static X509Certificate loadAssetCertificate(Context context) {
        return loadAssetCertificate(context, StringDecrypter.decrypt("tyvt"));
    }
}
