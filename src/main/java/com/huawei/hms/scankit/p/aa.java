package com.huawei.hms.scankit.p;

import android.content.Context;
import android.text.TextUtils;

import com.telnenor.security.StringDecrypter;

public class aa {

    public String b_3;

    public String c;

    public static aa a;

    /**
     * Creation goes through the synchronized d(), which rechecks so concurrent first callers share
     * one instance.
     */
    public static aa a() {
        if (a == null) {
            d();
        }

        return a;
    }

    public static synchronized void d() {
        if (a == null) {
            a = new aa();
        }
    }


    /**
     * Loaded lazily; an empty value triggers another load.
     */
    public String c() {
        if (TextUtils.isEmpty(b_3)) {
            this.b_3 = e();
        }
        return b_3;
    }


    /**
     * The new id is adopted only if it was stored.
     */
    public void b() {
        String currentId = s.a().b(s.a_2.a);
        if (a(currentId)) {
            this.b_3 = currentId;
        }
    }


    /**
     * Decrypts the stored id with the derived key. If nothing is stored or decryption yields
     * empty, a new id is generated, stored and returned even if storing fails.
     */
    private String e() {
        String idEncrypt = da.b(b.a(), StringDecrypter.decrypt("ux{|"), StringDecrypter.decrypt("u~qx"),
                StringDecrypter.decrypt("}x"));
        s cipher = s.a();
        if (TextUtils.isEmpty(idEncrypt)) {
            String currentId = cipher.b(s.a_2.a);
            a(currentId);
            return currentId;
        }
        String currentId = cipher.a(s.a_2.a).a(f(), idEncrypt);
        if (TextUtils.isEmpty(currentId)) {
            currentId = cipher.b(s.a_2.a);
            a(currentId);
        }
        return currentId;
    }


    /**
     * Stores the encrypted id and then a time stamp. Nothing is stored when encryption yields
     * empty.
     */
    private boolean a(String deviceId) {
        String tag = StringDecrypter.decrypt("}{stz");
        T.b(tag, StringDecrypter.decrypt("u~qy"));
        String encryptId = s.a().a(s.a_2.a).b(f(), deviceId);
        if (TextUtils.isEmpty(encryptId)) {
            T.b(tag, StringDecrypter.decrypt("u~qz"));
            return false;
        }
        Context context = b.a();
        String spName = StringDecrypter.decrypt("ux{|");
        da.a(context, spName, StringDecrypter.decrypt("u~qx"), encryptId);

        Context context2 = b.a();
        long currentStamp = System.currentTimeMillis();
        da.a(context2, spName, StringDecrypter.decrypt("ux{}"), currentStamp);
        return true;
    }


    /**
     * The key is derived once per instance. Z.a may rotate its stored parts.
     */
    private String f() {
        if (TextUtils.isEmpty(c)) {
            c = new Z().a();
        }

        return c;
    }

}
