package com.huawei.hms.scankit.p;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;
import com.huawei.hms.scankit.codec.CountryCodeProvider;

import java.lang.reflect.Method;

/**
 * Device information tool class
 */
public class DeviceInfoUtil {

    /**
     * getType() 1 and 0 are ConnectivityManager.TYPE_WIFI and TYPE_MOBILE. With no active network,
     * or any other type, a fixed label is returned.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xs|"));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        String networkType;

        if (activeNetworkInfo == null || activeNetworkInfo.getType() != 1) {
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{|s");
            }
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zr"));
            networkType = activeNetworkInfo.getSubtypeName();

            // Cases are TelephonyManager network-type constants, grouped into three labels; 13 is
            // NETWORK_TYPE_LTE.
            switch (telephonyManager.getNetworkType()) {
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzwy");
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzwz");
                case 13:
                    return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzwx");
                default:
                    // An unlisted type returns its subtype name, unless it matches one of three
                    // names. Those fall through to the same label as the first case group.
                    if (!networkType.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007fr{"))
                            && !networkType.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007frt"))
                            && !networkType.equalsIgnoreCase(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("u\u007fru"))) {
                        return networkType;
                    }
                    break;
            }
            networkType = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xzwy");
        } else {
            networkType = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zyq");
        }
        return networkType;
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zr"));
        return telephonyManager.getNetworkOperator();
    }

    public static String getDefaultValue() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
    }

    /**
     * useDefault is passed straight to CountryCodeProvider.
     */
    public static String getCountryCode(Context context, boolean useDefault) {
        CountryCodeProvider countryCodeProvider = new CountryCodeProvider(context, useDefault);
        return countryCodeProvider.getCountryCode();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Read by reflection. A missing class or method yields null, while any other failure yields
     * the value of getDefaultValue().
     */
    public static String getSystemProperty() {
        String defaultValue = getDefaultValue();
        String className = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fp");
        try {
            Class systemProperties = Class.forName(className);
            String methodName = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq");
            Method getStringMethod = systemProperties.getDeclaredMethod(methodName, String.class);
            String propertyKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007f{");
            return (String) getStringMethod.invoke(systemProperties, propertyKey);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
