/*
 * Lets Glide load images straight from in-memory byte arrays. A factory builds the loader around a
 * decoder that turns the array into a ByteBuffer or an InputStream. buildLoadData pairs a cache
 * key with a fetcher, and at load time the fetcher runs the decoder and hands the result to
 * Glide's callback. No I/O or background work takes place, so cancel, cleanup and teardown have
 * nothing to do.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class ByteArrayModelLoader<Data> implements ModelLoader<byte[], Data> {
    /**
     * Shared by every fetcher this loader creates, and it decides which data type they deliver.
     */
    public final ByteArrayDecoder<Data> loader;

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final byte[] data;
        public final ByteArrayDecoder<Data> decoder;

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        public ByteArrayFetcher(byte[] data, ByteArrayDecoder<Data> decoder) {
            this.data = data;
            this.decoder = decoder;
        }

        @Override
        public void loadData(Priority options, DataFetcher.DataCallback<? super Data> callback) {
            // Decodes on the calling thread and reports the result at once; onLoadFailed is never
            // called here, so an exception thrown by the decoder propagates out of loadData.
            callback.onDataReady(this.decoder.decode(this.data));
        }

        @Override
        public DataSource getDataSource() {
            // The bytes come from memory, not from the network or a disk cache.
            return DataSource.LOCAL;
        }

        @Override
        public Class<Data> getDataClass() {
            return this.decoder.getDataClass();
        }
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] data) {
                    // wrap shares the array instead of copying it, so later changes to the array
                    // show up in the buffer.
                    return ByteBuffer.wrap(data);
                }
            });
        }
    }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
        @Override
        public void teardown() {
        }

        @Override
        public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new ByteArrayDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] data) {
                    // The stream reads the array in place, without copying it.
                    return new ByteArrayInputStream(data);
                }
            });
        }
    }

    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] data);

        Class<Data> getDataClass();
    }

    @Override
    public boolean handles(byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    public ByteArrayModelLoader(ByteArrayDecoder<Data> loader) {
        this.loader = loader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(byte[] model, int width, int height, Options options) {
        // ObjectKey compares the model with equals, which for arrays is identity, so two arrays
        // with equal contents get different cache keys.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, this.loader));
    }
}
