/*
 * Extends the image pipeline's ProducerListener2 with start, cancel, success and error callbacks,
 * each given the request's ProducerContext.
 */
package unnamed;

import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.ProducerListener2;

public interface RequestEventListener extends ProducerListener2 {

    void onStart(ProducerContext request);

    void onCancel(ProducerContext request);

    void onSuccess(ProducerContext request);
    void onError(ProducerContext request, Throwable error);


}
