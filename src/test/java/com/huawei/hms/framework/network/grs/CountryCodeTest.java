package com.huawei.hms.framework.network.grs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hms.scankit.codec.CountryCodeProvider;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The issuing country the scan kit reports, from the SIM, else the network, else the locale. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countryComesFromTheSimThenTheNetworkThenTheLocale() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        try {
            shadowOf(telephony).setNetworkCountryIso("fr");
            shadowOf(telephony).setSimCountryIso("de");
            assertEquals("DE", new CountryCodeProvider(context, false).getCountryCode());

            shadowOf(telephony).setSimCountryIso("");
            assertEquals("FR", new CountryCodeProvider(context, false).getCountryCode());

            shadowOf(telephony).setNetworkCountryIso("");
            assertEquals("JP", new CountryCodeProvider(context, false).getCountryCode());
        } finally {
            Locale.setDefault(before);
        }
    }
}
