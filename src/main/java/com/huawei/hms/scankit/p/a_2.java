package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

/**
 * 提供读取和输出配置的方法
 */
public abstract class a_2 {

    /**
     * Missing kind or key at any level gives null. The getters below then fall back to false or a
     * fixed default string.
     */
    public static C b(String kind, String key) {
        F storage = B.a().a(kind);
        if (storage != null) {
            D options = storage.a(key);
            if (options != null) {
                return options.j();
            }
        }
        return null;
    }

    public static boolean a(String kind, String key) {
        C config = b(kind, key);
        return config != null && config.b();
    }

    public static String c(String kind, String key) {
        C config = b(kind, key);
        return config != null? config.e() : StringDecrypter.decrypt("}x");
    }

    public static String d(String kind, String key) {
        C config = b(kind, key);
        return config != null? config.f() : StringDecrypter.decrypt("}x");
    }

    public static String e(String kind, String key) {
        C config = b(kind, key);
        return config != null? config.g() : StringDecrypter.decrypt("}x");
    }

    public static String f(String kind, String key) {
        C config = b(kind, key);
        return config != null? config.h() : StringDecrypter.decrypt("}x");
    }

    /**
     * g and h read the options directly, so they do not depend on j() returning a config.
     */
    public static boolean g(String kind, String key) {
        F storage = B.a().a(kind);
        if (storage != null) {
            D options = storage.a(key);
            if (options != null) {
                return options.m();
            }
        }
        return false;
    }

    public static boolean h(String kind, String key) {
        F storage = B.a().a(kind);
        if (storage != null) {
            D options = storage.a(key);
            if (options != null) {
                return options.n();
            }
        }
        return false;
    }

    public static boolean i(String kind, String key) {
        C config = b(kind, key);
        return config != null && config.a();
    }


    public static boolean j(String kind, String key) {
        C config = b(kind, key);
        return config != null && config.c();
    }


    public static boolean k(String kind, String key) {
        C config = b(kind, key);
        return config != null && config.d();
    }

}
