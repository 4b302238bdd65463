package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Reads an AES-128 (CBC, PKCS#7 padding) encrypted source as plain bytes. */
public final class EncryptedSource implements MapSource {
    public final MapSource upstream;
    public final byte[] encryptionKey;
    public final byte[] encryptionIv;
    public CipherInputStream cipherInputStream;

    public EncryptedSource(MapSource upstream, byte[] encryptionKey, byte[] encryptionIv) {
        this.upstream = upstream;
        this.encryptionKey = encryptionKey;
        this.encryptionIv = encryptionIv;
    }

    @Override
    public void addListener(Listener listener) {
        upstream.addListener(listener);
    }

    /** Opens the encrypted range; the plain length is unknown (-1). */
    @Override
    public long open(DataSpec dataSpec) throws IOException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (GeneralSecurityException e) {
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            } catch (GeneralSecurityException e2) {
                throw new IOException(e2);
            }
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encryptionKey, "AES"), new IvParameterSpec(encryptionIv));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        cipherInputStream = new CipherInputStream(new DataSourceInputStream(upstream, dataSpec), cipher);
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        Assertions.checkNotNull(cipherInputStream);
        int bytesRead = cipherInputStream.read(buffer, offset, length);
        return bytesRead < 0 ? -1 : bytesRead;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map toMap() {
        return upstream.toMap();
    }

    @Override
    public void close() throws IOException {
        if (cipherInputStream != null) {
            cipherInputStream = null;
            upstream.close();
        }
    }
}
