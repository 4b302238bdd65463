/*
 * Interface holding only string constants; each value is its constant's own name, and implementing
 * classes can use them unqualified.
 */
package com.lorveza.bot.Util;

public interface PreferencesKeys {

    String MAIN_SHARED_KEY = "MAIN_SHARED_KEY";

    /*****************************************************************************
     * Update Keys
     *****************************************************************************/
    String UPDATE_TOKEN_KEY = "UPDATE_TOKEN_KEY";
    String UPDATE_TOKEN_DATE = "UPDATE_TOKEN_DATE";
}
