package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** A source of bytes: open a {@link DataSpec} range, read it, close it. */
public interface MapSource {
    void addListener(Listener listener);

    /** Opens the range; returns its length, or -1 when that is unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to length bytes; -1 at the end of the range. */
    int read(byte[] buffer, int offset, int length) throws IOException;

    Uri getUri();

    /** The response headers of the source, empty when it has none. */
    Map toMap();

    default Map getResponseHeaders() {
        return toMap();
    }

    void close() throws IOException;

    /** Told when a source sets up, moves bytes of and ends a transfer, or fails. */
    interface Listener {
        void onDataSourceSet(MapSource source, DataSpec dataSpec, boolean reusable);

        void onChange(MapSource source, DataSpec dataSpec, boolean reusable, int bytesTransferred);

        void onRemoved(MapSource source, DataSpec dataSpec, boolean reusable);

        void onError(MapSource source, DataSpec dataSpec, boolean reusable);
    }
}
