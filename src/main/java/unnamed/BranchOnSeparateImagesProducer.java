package unnamed;

/**
 * Asks the first step for the image and, when it ends without one or fails, the second; the
 * second step's outcome is final.
 */
public class BranchOnSeparateImagesProducer implements TypedBase<ImageRequestResult> {
    public final TypedBase<ImageRequestResult> inputProducer1;
    public final TypedBase<ImageRequestResult> inputProducer2;

    public BranchOnSeparateImagesProducer(TypedBase<ImageRequestResult> inputProducer1, TypedBase<ImageRequestResult> inputProducer2) {
        this.inputProducer1 = inputProducer1;
        this.inputProducer2 = inputProducer2;
    }

    @Override
    public void produceResults(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext) {
        inputProducer1.produceResults(new DelegatingConsumer<ImageRequestResult, ImageRequestResult>(consumer) {
            @Override
            public void onNewResultImpl(ImageRequestResult newResult, int status) {
                boolean isLast = (status & ResultConsumer.LAST) != 0;
                if (isLast && newResult == null) {
                    inputProducer2.produceResults(getConsumer(), producerContext);
                    return;
                }
                getConsumer().onNewResult(newResult, status);
            }

            @Override
            public void onFailure(Throwable t) {
                inputProducer2.produceResults(getConsumer(), producerContext);
            }
        }, producerContext);
    }
}
