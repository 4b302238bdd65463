/*
 * Abstract JSON-convertible base holding one public string, set at construction and overwritable
 * through the single-argument setter.
 */
package com.huawei.hms.scankit.p;

import com.telnenor.security.StringDecrypter;
import com.huawei.hms.scankit.codec.JsonConvertible;

public abstract class G
        implements JsonConvertible
{
    public String a;

    public G()
    {
        // The default is decoded by StringDecrypter each time an instance is built.
        a = StringDecrypter.decrypt("}x");
    }

    public void a(String text)
    {
        a = text;
    }
}
