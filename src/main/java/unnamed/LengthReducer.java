package unnamed;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.UnsupportedOptionsException;

/**
 * The delta filter with a byte distance (org.tukaani.xz's DeltaOptions): wrap decodes, adding
 * to each byte the output byte distance places before it.
 */
public class LengthReducer extends DeltaOptions {
    public LengthReducer(int distance) throws UnsupportedOptionsException {
        super(distance);
    }

    public InputStream wrap(InputStream in) {
        return getInputStream(in, ArrayCache.getDummyCache());
    }
}
