package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public class CookieList extends ArrayList<TreeNode> {

    public CookieList() {}

    /**
     * Returns a deep copy of this list
     * @return Cloned List
     */
    @Override
    public CookieList clone() {
        // Each cookie is cloned, so changing a copy's cookies leaves this list untouched. The
        // capacity is preset to the current size.
        CookieList clone = new CookieList(size());
        for(TreeNode cookie: this) {
            clone.add(cookie.clone());
        }
        return clone;
    }

    @Override
    public String toString() {
        return joinCookies();
    }

    public String joinCookies() {
        // The builder comes from MarkupStrings and is handed back by toStringAndRelease; it is not
        // used after that.
        StringBuilder accum = MarkupStrings.newStringBuilder();
        for (TreeNode sibling : this) {
            TreeNode el = sibling;
            // The separator goes only between cookies; an empty list yields an empty string.
            if (accum.length() != 0)
                accum.append(StringDecrypter.decrypt("uxs"));
            accum.append(el.outerHtml());
        }
        return MarkupStrings.toStringAndRelease(accum);
    }

    /**
     * Constructs an empty list with the given capacity
     */
    public CookieList(int capacity) { super(capacity); }

    /**
     * Constructs a copy from another collection
     */
    public CookieList(List<TreeNode> cookies) { super(cookies); }
}
