/*
 * Abstract base that holds one RequestConfig. Subclasses build a BitMatrix, transform a BitVector
 * at an int argument, or give back an instance for another config through withRequest. getId and
 * getPosition read their values from the stored config.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

public abstract class DataAccess {

    public final RequestConfig request;

    public DataAccess(RequestConfig config) {
        this.request = config;
    }

    public abstract DataAccess withRequest(RequestConfig request);

    public abstract BitMatrix build() throws DecodeFailure;

    public abstract BitVector execute(int i, BitVector bitVector) throws DecodeFailure;

    public final int getId() {
        return request.getId();
    }

    public final RequestConfig getRequest() {
        return this.request;
    }

    public final int getPosition() {
        return request.getPosition();
    }


}
