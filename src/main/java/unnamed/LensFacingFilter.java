/*
 * Keeps the camera descriptors whose lens-facing value equals the one given at construction. It
 * returns them in input order in a new list and leaves the input unchanged.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.List;

public class LensFacingFilter implements CameraInfoFilter {
    public int lensFacing;

    public LensFacingFilter(final int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public List<CameraDescriptor> filter(final List<CameraDescriptor> list) {
        final ArrayList list2 = new ArrayList();
        for (final CameraDescriptor cameraInfo : list) {
            // Each element is checked to be a LensCameraDescriptor before the cast below.
            Checks.checkArgument(cameraInfo instanceof LensCameraDescriptor, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q~\u007f"));
            final Integer lensFacing = ((LensCameraDescriptor)cameraInfo).getLensFacing();
            // A descriptor with no lens-facing value is dropped; the null test comes first because
            // unboxing null would throw.
            if (lensFacing != null && lensFacing == this.lensFacing) {
                list2.add(cameraInfo);
            }
        }
        return list2;
    }

    public int getLensFacing2() {
        return this.lensFacing;
    }

    @Override
    public FilterIdentifier toCameraFilter() {
        return CameraInfoFilters.identifierOf(this);
    }
}
