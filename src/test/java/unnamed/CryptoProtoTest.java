package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.BinaryKeysetWriter;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadKeyTemplates;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoProtoTest {
    static byte[] hex(String s) {
        return HexCodec.decodeHex(s.replace(" ", ""));
    }

    @BeforeClass
    public static void register() throws GeneralSecurityException {
        AeadConfig.register();
    }

    @Test
    public void createsEditsWritesAndReadsAKeysetAndEncryptsWithIt() throws Exception {
        KeysetEditor editor = KeysetEditor.create();
        KeyTemplateWrapper gcm = new KeyTemplateWrapper(AeadKeyTemplates.AES128_GCM);
        editor.addNewKey(gcm).addNewKey(gcm);
        int first = editor.handle.getKey(0).getKeyId();
        int second = editor.handle.getKey(1).getKeyId();
        assertTrue(first != second && first > 0 && second > 0);
        try {
            editor.setPrimaryKeyId(first ^ second ^ 1);
            fail("an id outside the keyset became primary");
        } catch (GeneralSecurityException expected) {
        }
        KeysetHolder holder = editor.setPrimaryKeyId(second).getKeyset();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        KeysetIo.writeKeyset(holder, BinaryKeysetWriter.withOutputStream(out));
        Keyset read = KeysetIo.readKeyset(BinaryKeysetReader.withBytes(out.toByteArray())).getKeyset();
        assertEquals(holder.getKeyset(), read);
        assertEquals(second, read.getPrimaryKeyId());

        // The keyset's keys behind the AEAD wrapper: output carries the primary's prefix, and an
        // older key's ciphertext still decrypts.
        PrimitiveSet<Aead> set = new PrimitiveSet<>(Aead.class);
        for (Keyset.Key key : read.getKeyList()) {
            PrimitiveSet.Entry<Aead> entry = set.addPrimitive(Registry.getPrimitive(key.getKeyData(), Aead.class), key);
            if (key.getKeyId() == read.getPrimaryKeyId()) {
                set.setPrimary(entry);
            }
        }
        Aead aead = new PrimitiveWrapper().wrap(set);
        byte[] ad = "ad".getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = aead.encrypt("secret".getBytes(StandardCharsets.UTF_8), ad);
        assertArrayEquals(PrimitiveSet.prefixOf(read.getKey(1)), Arrays.copyOf(ciphertext, 5));
        assertEquals("secret", new String(aead.decrypt(ciphertext, ad), StandardCharsets.UTF_8));
        byte[] old = set.getPrimitives(PrimitiveSet.prefixOf(read.getKey(0))).get(0).getPrimitive().encrypt(new byte[] {7}, ad);
        assertArrayEquals(new byte[] {7}, aead.decrypt(concat(PrimitiveSet.prefixOf(read.getKey(0)), old), ad));
        try {
            aead.decrypt(ciphertext, "other".getBytes(StandardCharsets.UTF_8));
            fail("decrypted with the wrong associated data");
        } catch (GeneralSecurityException expected) {
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    @Test
    public void keyedCipherMatchesRfc8439AndRefusesATamperedMessage() throws Exception {
        KeyedCipher cipher = new KeyedCipher(hex("808182838485868788898a8b8c8d8e8f909192939495969798999a9b9c9d9e9f"));
        byte[] nonce = hex("070000004041424344454647");
        byte[] aad = hex("50515253c0c1c2c3c4c5c6c7");
        byte[] plaintext = ("Ladies and Gentlemen of the class of '99: If I could offer you only one tip for the "
                + "future, sunscreen would be it.").getBytes(StandardCharsets.US_ASCII);
        byte[] out = cipher.encrypt(nonce, plaintext, aad);
        assertArrayEquals(hex("d31a8d34648e60db7b86afbc53ef7ec2"), Arrays.copyOfRange(out, 12, 28));
        assertArrayEquals(hex("1ae10b594f09e26a7e902ecbd0600691"), Arrays.copyOfRange(out, out.length - 16, out.length));
        assertArrayEquals(plaintext, cipher.decrypt(cipher.encrypt(plaintext, aad), aad));
        out[20] ^= 1;
        try {
            cipher.decrypt(out, aad);
            fail("a tampered ciphertext decrypted");
        } catch (AEADBadTagException expected) {
        }
    }

    @Test
    public void signsWithAKeyAndTheSignatureVerifies() throws Exception {
        byte[] secret = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        // The builder's default algorithm comes from a hidden name, which is UNKNOWN: nothing signs.
        try {
            new KeySignerFactory.Builder().setKey(secret).build().createCipher().from("pay 10").sign();
            fail("signed with the hidden default algorithm");
        } catch (ConfigException expected) {
        }
        byte[] tag = new KeySignerFactory.Builder().setAlgorithm(KeyAlgorithm.HMAC_SHA256).setKey(secret).build()
                .createCipher().from("pay 10").sign();
        javax.crypto.Mac hmac = javax.crypto.Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec(secret, "HmacSHA256"));
        assertArrayEquals(hmac.doFinal("pay 10".getBytes(StandardCharsets.UTF_8)), tag);

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        AlgorithmSpec task = new AlgorithmSpec();
        task.setAlgorithm(KeyAlgorithm.RSA_SHA256);
        byte[] signature = new KeySigner(pair.getPrivate(), task, null).from("pay 10").sign();
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("pay 10".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(signature));
        verifier.initVerify(pair.getPublic());
        verifier.update("pay 99".getBytes(StandardCharsets.UTF_8));
        assertTrue(!verifier.verify(signature));
        try {
            new KeySigner(pair.getPublic(), task, null).from("pay 10").sign();
            fail("signed with a public key");
        } catch (ConfigException expected) {
        }
    }

    @Test
    public void encodesAndDecodesAMessageWithTheBinaryWriterAndReader() throws Exception {
        KeyTemplateProto key = KeyTemplateProto.newBuilder()
                .setKeyFormat(new KeyFormatProto("kms://projects/p/keys/k")).setVersion(3).build();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SchemaWriter writer = SchemaWriter.forStream(out);
        SchemaRegistry.getInstance().writeTo(key, writer, ExtensionRegistryLite.getEmptyRegistry());
        writer.flush();
        byte[] bytes = out.toByteArray();
        assertArrayEquals(key.toByteArray(), bytes);

        KeyTemplateProto read = new KeyTemplateManager().parseKey(ByteSource.copyFrom(bytes));
        assertEquals("kms://projects/p/keys/k", read.getParams().getTypeUrl());
        assertEquals(3, read.getVersion());
        // A field this message does not know is kept, not lost.
        byte[] withUnknown = concat(bytes, new byte[] {(byte) (9 << 3), 5});
        assertEquals(1, KeyTemplateProto.parseFrom(ByteSource.copyFrom(withUnknown), ExtensionRegistryLite.getEmptyRegistry())
                .getUnknownFields().values.size());
        try {
            KeyTemplateProto.parseFrom(ByteSource.copyFrom(new byte[] {10, 9, 1}), ExtensionRegistryLite.getEmptyRegistry());
            fail("read a message cut short");
        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException expected) {
        }
    }
}
