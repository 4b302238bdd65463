/*
 * Holds process-wide static settings that any caller may read or overwrite: feature toggles, a
 * payload that starts empty, the chat type (voice by default) and a string computed once when the
 * class loads.
 */
package com.lorveza.bot.Util;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class AppSharedData {


    public static boolean MAP_WITH_ADDRESS = true;
    public static boolean DATE_WITH_RANGE = false;
    public static boolean MAP_WITH_RADIUS = false;
    public static boolean ENABLE_MICRO_BLINK = true;
    public static boolean IS_GOOGLE_SERVICES_AVAILABLE = true;
    public static String PAYLOAD = "";
    public static ChatEnums.ChatType CHAT_TYPE = ChatEnums.ChatType.voice;
    public static String TEST_JSON = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
}
