package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;

public class F {
    public String e;

    public D a;

    public D b;

    public D c;

    public D d;

    public F(String key) {
        this.e = key;
    }

    public D a() {
        return this.a;
    }

    /**
     * Only four keys are recognised; any other key is logged and the method returns null.
     */
    public D a(String key) {
        if (key.equals(StringDecrypter.decrypt("uy{u"))) {
            return b();
        } else if (key.equals(StringDecrypter.decrypt("uxr|"))) {
            return a();
        } else if (key.equals(StringDecrypter.decrypt("uxuy"))) {
            return d();
        } else if (key.equals(StringDecrypter.decrypt("uxuz"))) {
            return c();
        }

        else
            T.c(StringDecrypter.decrypt("uyzy"), StringDecrypter.decrypt("u~{\u007f") + key);

        return null;
    }

    public void a(D option) {
        this.a = option;
    }

    public D b() {
        return this.b;
    }

    public void b(D option) {
        this.b = option;
    }

    public D c() {
        return this.d;
    }

    public D d() {
        return this.c;
    }

}
