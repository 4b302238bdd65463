package unnamed;

/**
 * Reads the size and Exif orientation of each encoded image the next step delivers before handing
 * it on, so the steps after it can plan resizing and rotation.
 */
public class AddImageTransformMetaDataProducer implements TypedBase<ImageRequestResult> {
    public final TypedBase<ImageRequestResult> nextProducer;

    public AddImageTransformMetaDataProducer(TypedBase<ImageRequestResult> nextProducer) {
        this.nextProducer = nextProducer;
    }

    @Override
    public void produceResults(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext) {
        nextProducer.produceResults(new DelegatingConsumer<ImageRequestResult, ImageRequestResult>(consumer) {
            @Override
            public void onNewResultImpl(ImageRequestResult newResult, int status) {
                if (newResult != null) {
                    newResult.parseMetadata();
                }
                getConsumer().onNewResult(newResult, status);
            }
        }, producerContext);
    }
}
