/*
 * Producer for image request results built from a non-null array of typed interceptors; producing
 * results hands the consumer one null result with status 1.
 */
package unnamed;

public class InterceptorChain implements TypedBase<ImageRequestResult> {

    public final TypedMarker<ImageRequestResult>[] interceptors;

    public InterceptorChain(TypedMarker<ImageRequestResult>... interceptors) {
        this.interceptors = FormattingPreconditions.checkNotNull(interceptors);
        FormattingPreconditions.checkElementIndex(0, this.interceptors.length);
    }

    @Override
    public void produceResults(
            ResultConsumer<ImageRequestResult> emitter,
            ProducerContext context) {
        emitter.onNewResult(null, 1);
    }
}
