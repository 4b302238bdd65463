/*
 * Supplies the RSA-specific parts that AbstractKeyHelper uses: a key alias built from the package
 * name, the cipher instance, OAEP parameters with MGF1 over SHA-1 and the default empty label, and
 * the Android Keystore key-generation spec.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public class RsaKeyHelper extends AbstractKeyHelper {
    public RsaKeyHelper(Context context) throws Exception {
        super(context);
    }

    @Override
    public String getAlias() {
        // Building the alias from the package name gives each app its own keystore alias.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getPackageName());
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzvx"));
        return sb.toString();
    }

    @Override
    public Cipher createCipher() throws Exception {
        // The cipher is requested from a named provider, so getInstance throws if that provider or
        // transformation is not available.
        return Cipher.getInstance(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzvy"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}z{y"));
    }

    @Override
    public AlgorithmParameterSpec getOaepParameterSpec() {
        // The main digest and the MGF1 digest are set separately: MGF1 is fixed to SHA-1, and
        // PSpecified.DEFAULT supplies an empty label.
        return new OAEPParameterSpec(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y\u007fr"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frw|"), MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }

    @Override
    public AlgorithmParameterSpec createKeyGenParameterSpec(Context context, Calendar calendar, Calendar calendar2) {
        // Purpose 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2). The self-signed certificate uses
        // the alias in its subject, serial number 1, and the validity period given by the two
        // calendars.
        return new KeyGenParameterSpec.Builder(keyAlias, 3)
                .setCertificateSubject(new X500Principal(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}z{z") + keyAlias))
                .setDigests(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y\u007fr"))
                .setBlockModes(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}z{{"))
                .setEncryptionPaddings(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f{py"))
                .setCertificateSerialNumber(BigInteger.valueOf(1))
                .setCertificateNotBefore(calendar.getTime())
                .setCertificateNotAfter(calendar2.getTime())
                .build();
    }
}
