/*
 * A fragment violation whose message joins two fixed strings with the fragment and the tag,
 * keeping the tag as a property.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.telnenor.security.mijh16181e9goeccb45h20nc7s

class FragmentStateException(fragment: Fragment, val tag: String) : FragmentViolation(
        fragment,
        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}ssz|") + fragment +
                mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sszs") + tag
)
