/*
 * Mutable pair of public long values, zero until assigned; toString prints both, each after a
 * fixed label.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public class LongPair {
    
    public long first;
    public long second;
    
    @Override
    public String toString() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x~t") + first
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x~u") + second;
    }
}
