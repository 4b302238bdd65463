package unnamed;

import android.content.Context;
import android.util.Size;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Resolves sizes for an id (a camera); instances come from the factory, whose creation may fail
 * with WrappedException. The keys of resolveSizes are the use-case configurations a size is
 * chosen for.
 */
public interface SizeResolver {

    interface Factory {
        SizeResolver create(Context context, Object parent, Set<String> deviceConfigApks) throws WrappedException;
    }

    ResolvedSize resolveSize(String id, int version, Size minimumSize);

    Map<ConfigTransformer, Size> resolveSizes(String id, List<ResolvedSize> resolvedSizes, List<ConfigTransformer> keys);
}
