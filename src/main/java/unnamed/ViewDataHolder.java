/*
 * Pairs a view with a map of named values and a list of ViewTransition objects. Equality and the
 * hash code use the view and the map only, so the list is ignored. toString writes the hash, the
 * view and then each key-value entry.
 */
package unnamed;

import android.view.View;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewDataHolder {
    public final ArrayList<ViewTransition> listeners = new ArrayList<ViewTransition>();
    public final Map<String, Object> values = new HashMap<String, Object>();
    public View view;

    @Deprecated
    public ViewDataHolder() {
    }

    public ViewDataHolder(final View view) {
        this.view = view;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ViewDataHolder)) {
            return false;
        }
        final ViewDataHolder viewDataHolder = (ViewDataHolder)o;
        // Views compare by reference, while maps compare by content.
        return this.view == viewDataHolder.view && this.values.equals(viewDataHolder.values);
    }

    @Override
    public int hashCode() {
        // Requires a non-null view; the deprecated constructor leaves view null.
        return this.view.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        final String lineEnd = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs");
        final StringBuilder sb = new StringBuilder();
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwtx"));
        // Includes the hash code, so the text changes whenever the map content changes.
        sb.append(Integer.toHexString(this.hashCode()));
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwt\u007f"));
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwt~"));
        sb.append(this.view);
        sb.append(lineEnd);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rwt}"));
        String string = sb.toString();
        // Entries appear in HashMap iteration order, which is neither sorted nor insertion order.
        for (final String s : this.values.keySet()) {
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(string);
            sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fspt"));
            sb2.append(s);
            sb2.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y"));
            sb2.append(this.values.get(s));
            sb2.append(lineEnd);
            string = sb2.toString();
        }
        return string;
    }
}
