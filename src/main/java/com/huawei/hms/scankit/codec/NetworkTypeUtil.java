/*
 * Reports the active connection type as a code string: a Wi-Fi code, a code for connection type
 * 16, or for mobile links a generation code derived from the subtype. getNetworkType checks the
 * context, the permission and the connected state first and keeps a default code when any check
 * fails, and it hands mobile subtypes to mapSubtypeToGeneration.
 */
package com.huawei.hms.scankit.codec;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telnenor.security.StringDecrypter;

/**
 * Auxiliary class for obtaining the network type
 */
public class NetworkTypeUtil {
    /**
     * Maps a mobile network subtype, or its name for unlisted subtypes, to a network type code.
     */
    public static String mapSubtypeToGeneration(int subtype, String subtypeName) {
        // Subtypes 1, 2, 4, 7 and 11 share one code; 3, 5, 6, 8, 9, 10, 12, 14 and 15 share a
        // second; 13 gets a third; any other subtype goes to default.
        switch (subtype) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                subtypeName = StringDecrypter.decrypt("xzwz");
                break;
            default:
                // An unlisted subtype whose name matches one of three decrypted names, ignoring
                // case, falls through into case 3 and gets its code; otherwise the system's name
                // is returned unchanged, so subtype 0 with a non-matching name returns that name.
                // A null name reaching this branch throws NullPointerException.
                if (!subtypeName.equalsIgnoreCase(StringDecrypter.decrypt("u\u007fr{"))
                        && !subtypeName.equalsIgnoreCase(StringDecrypter.decrypt("u\u007frt"))
                        && !subtypeName.equalsIgnoreCase(StringDecrypter.decrypt("u\u007fru"))) {
                    break;
                }
                // a matching subtype name gets the same code as the subtypes below
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                subtypeName = StringDecrypter.decrypt("xzwy");
                break;
            case 13:
                subtypeName = StringDecrypter.decrypt("xzwx");
                break;
        }
        return subtypeName;
    }

    public static String getNetworkType(Context context) {
        // The default code, returned when the context is null, the permission is missing, there is
        // no connectivity service, or no network is connected.
        String typeId = StringDecrypter.decrypt("}x");
        String tag = StringDecrypter.decrypt("uyzy");
        if (context != null) {

            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            // Reads the network only if the package holds the permission named by the decrypted
            // string; otherwise it falls through to the log and default below.
            if (pm.checkPermission(StringDecrypter.decrypt("xzw{"),
                    packageName) == PackageManager.PERMISSION_GRANTED) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(StringDecrypter.decrypt("~xs|"));
                if (connectivityManager != null) {
                    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetInfo != null && activeNetInfo.isConnected()) {
                        // A connected network of any type other than Wi-Fi, mobile or 16 keeps the
                        // default code.
                        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            typeId = StringDecrypter.decrypt("~|tx");
                        } else {
                            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                String subtypeName = activeNetInfo.getSubtypeName();
                                Logger2.debug(tag, StringDecrypter.decrypt("u\u007fs|") + subtypeName);
                                typeId = mapSubtypeToGeneration(activeNetInfo.getSubtype(), subtypeName);
                            } else if (activeNetInfo.getType() == 16) {
                                typeId = StringDecrypter.decrypt("u\u007fs~");
                                Logger2.info(tag, StringDecrypter.decrypt("u\u007fs}") + typeId);
                            }
                        }
                    }
                }
                return typeId;
            }
        }
        // no context or no permission
        Logger2.info(tag, StringDecrypter.decrypt("u\u007fsy"));
        return typeId;
    }
}
