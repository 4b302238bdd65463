package unnamed;

public class InterceptorChain implements TypedBase<ImageRequestResult> {

    public final TypedMarker<ImageRequestResult>[] interceptors;

    /**
     * Rejects a null array, and an empty one with IndexOutOfBoundsException, so at least one
     * interceptor exists.
     */
    public InterceptorChain(TypedMarker<ImageRequestResult>... interceptors) {
        this.interceptors = Preconditions2.checkNotNull(interceptors);
        Preconditions2.checkElementIndex(0, this.interceptors.length);
    }

    @Override
    public void intercept(
            ChainEmitter<ImageRequestResult> emitter,
            ChainContext context) {
        // The task is released before anything is emitted.
        context.getTask().release();
        emitter.emit(null, 1);
    }
}
