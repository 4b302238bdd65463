package unnamed;

import android.content.Context;
import android.util.Size;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Resolves sizes for an id; instances come from the factory, whose creation may fail with
 * WrappedException.
 */
public interface SizeResolver {

    interface Factory {
        SizeResolver create(Context context, Object parent, Set<String> deviceConfigApks) throws WrappedException;
    }

    ResolvedSize resolveSize(String id, int version, Size minimumSize);

    Map<CacheKey<?>, Size> resolveSizes(String id, List<ResolvedSize> resolvedSizes, List<CacheKey<?>> keys);
}
