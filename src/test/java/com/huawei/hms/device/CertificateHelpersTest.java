package com.huawei.hms.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HMS certificate helpers of device.CertificateUtils on a test CA and a leaf it signed. */
@RunWith(RobolectricTestRunner.class)
public class CertificateHelpersTest {
    private static final String CA = "MIIBlTCCATugAwIBAgIUZtBgLsad9u5Z5rublz+JiskQ2w4wCgYIKoZIzj0EAwIwFzEVMBMGA1UEAwwMVGVzdCBSb290IENBMCAXDTI2MTIxNzA1MDMzN1oYDzIxMjYxMTIzMDUwMzM3WjAXMRUwEwYDVQQDDAxUZXN0IFJvb3QgQ0EwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAATNm1i4l68fb5+8X1KzTh/mR45tMnWWejoDxBe95ArkFmeH/FWWbyZUOpppYeMaFh5LuFxoh0vKjJOpPUZTRmIGo2MwYTAdBgNVHQ4EFgQUY7ckLOPdCnRkcXs3Qi1fSeWqqWAwHwYDVR0jBBgwFoAUY7ckLOPdCnRkcXs3Qi1fSeWqqWAwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAQYwCgYIKoZIzj0EAwIDSAAwRQIhALEKPzjTbskOohQaY6V5lDL8QKST/+mvyUmyYrIUOd2SAiBCZQOjJCLX1+fBtmQhH5yJFF7ZSdS/hT46M0HjjnCMJg==";
    private static final String LEAF = "MIIBjzCCATagAwIBAgIUPDKgWL9EJLwmV5sQqP7VviRfOBgwCgYIKoZIzj0EAwIwFzEVMBMGA1UEAwwMVGVzdCBSb290IENBMCAXDTI2MTIxNzA1MDMzN1oYDzIxMjYxMTIzMDUwMzM3WjAbMRkwFwYDVQQDDBBzY2FuLmV4YW1wbGUub3JnMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE9ScT8vdME3Ltr17UkylkBF1FRf/bHOuQfwdIY1e34uYGAQyfHnep2aZkcjukvQn6sJWYeEXfxcEyNHoGdxSBc6NaMFgwCQYDVR0TBAIwADALBgNVHQ8EBAMCB4AwHQYDVR0OBBYEFOaxNa3sgTDz/f2a4Us1KhssRq6wMB8GA1UdIwQYMBaAFGO3JCzj3Qp0ZHF7N0ItX0nlqqlgMAoGCCqGSM49BAMCA0cAMEQCIHspzyf3zha79QnhNqG7SdRjUyROmksy68kFA6fuOzt7AiBuPzV+OV0OACNkpY27kIzzIWkt7WXxapWaacJ2bv65vQ==";
    /** SHA256withECDSA signature of "scan kit" by the leaf's key. */
    private static final String SIGNATURE = "MEUCIQCHl6ztc6RkFl8DXZfO7FQ89HR5RTe9ZjWrwcSWnlmJIwIgCkQDFJFQPkpcwuFtn+dZZ1z+CtFcyu0Ogy0tYJIUicA=";

    private static X509Certificate cert(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void chainVerifiesOnlyFromTheCaThatSignedIt() throws Exception {
        X509Certificate ca = cert(CA);
        X509Certificate leaf = cert(LEAF);

        assertTrue(CertificateUtils.verifyChain(ca, Collections.singletonList(leaf)));
        assertFalse(CertificateUtils.verifyChain(leaf, Collections.singletonList(ca)));
        assertFalse(CertificateUtils.verifyChain(ca, Collections.<X509Certificate>emptyList()));
        assertTrue(CertificateUtils.isCertSigningCa(ca));
        assertFalse(CertificateUtils.issuersAreCas(Arrays.asList(leaf, ca)));
    }

    @Test
    public void contentSignatureIsCheckedWithTheCertificatesKey() throws Exception {
        X509Certificate leaf = cert(LEAF);
        byte[] signature = Base64.getDecoder().decode(SIGNATURE);

        assertTrue(CertificateUtils.verifySignature(leaf, "scan kit".getBytes(StandardCharsets.UTF_8), signature));
        assertFalse(CertificateUtils.verifySignature(leaf, "scan kid".getBytes(StandardCharsets.UTF_8), signature));
        assertFalse(CertificateUtils.verifySignature(cert(CA), "scan kit".getBytes(StandardCharsets.UTF_8), signature));
    }

    @Test
    public void certificateListNeedsTwoEntriesOfAJsonArray() {
        assertEquals(Arrays.asList("a", "b"), CertificateUtils.parseCertificateList("[\"a\",\"b\"]"));
        assertEquals(Collections.emptyList(), CertificateUtils.parseCertificateList("[\"a\"]"));
        assertEquals(Collections.emptyList(), CertificateUtils.parseCertificateList("not json"));
    }
}
