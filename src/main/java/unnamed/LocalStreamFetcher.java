package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * A step that reads the encoded image of a request from a local stream on an executor and
 * delivers it, as the last result, to the consumer; a read that fails is delivered as a failure.
 */
public abstract class LocalStreamFetcher implements TypedBase<ImageRequestResult> {
    public final Executor executor;
    public final ThreadFactoryHolder bufferFactory;

    public LocalStreamFetcher(Executor executor, ThreadFactoryHolder bufferFactory) {
        this.executor = executor;
        this.bufferFactory = bufferFactory;
    }

    public abstract ImageRequestResult fetchResult(ImageRequest request) throws IOException;

    public abstract String getFetcherName();

    /** Reads the stream to its end (length, when not -1, sizes the buffer) and closes it. */
    public ImageRequestResult readResult(InputStream inputStream, int length) throws IOException {
        try (InputStream in = inputStream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(length > 0 ? length : 16384);
            byte[] buffer = new byte[16384];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new ImageRequestResult(out.toByteArray());
        }
    }

    @Override
    public void produceResults(ResultConsumer<ImageRequestResult> consumer, ProducerContext producerContext) {
        executor.execute(() -> {
            ImageRequestResult result;
            try {
                result = fetchResult(producerContext.getImageRequest());
            } catch (Exception e) {
                consumer.onFailure(e);
                return;
            }
            consumer.onNewResult(result, ResultConsumer.LAST);
        });
    }
}
