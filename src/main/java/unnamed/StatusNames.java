/*
 * Turns an integer status code into a display string. Each named code gets a fixed string from the
 * helper call, and any other code gets a shared prefix followed by its decimal value.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class StatusNames {

    /**
     * Codes -1, 0, 2 to 8, 10 and 13 to 22 have their own strings. Codes 1, 9, 11 and 12 have no
     * string of their own and share the default branch with every number outside -1 to 22.
     */
    public static String name(int i) {
        switch (i) {
            case -1:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqzz");
            case 0:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}r{y");
            case 1:
            case 9:
            case 11:
            case 12:
            default:
                // String concatenation appends the int in decimal, so code 1 gives the prefix plus
                // "1" and code 42 gives the prefix plus "42"; negative codes other than -1 keep
                // their minus sign.
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqy~") + i;
            case 2:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fu~");
            case 3:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fu}");
            case 4:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqy|");
            case 5:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqy}");
            case 6:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007ftz");
            case 7:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fty");
            case 8:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{rr");
            case 10:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007ft\u007f");
            case 13:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("y}rx");
            case 14:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqyr");
            case 15:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007ftu");
            case 16:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t\u007fu|");
            case 17:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqys");
            case 18:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xqz{");
            case 19:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zxy");
            case 20:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zxz");
            case 21:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{zx{");
            case 22:
                return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007fr");
        }
    }
}
