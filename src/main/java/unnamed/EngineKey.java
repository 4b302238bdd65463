package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;
import java.util.Map;

/**
 * The in-memory cache key of a load: equal loads (same model, signature, size, transformations,
 * classes and options) get equal keys. It never names a disk entry.
 */
public final class EngineKey implements Key {
    public final Object model;
    public final Key signature;
    public final int width;
    public final int height;
    public final Map<Class<?>, Transformation<?>> transformations;
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final Options options;
    public int hashCode;

    public EngineKey(Object model, Key signature, int width, int height,
            Map<Class<?>, Transformation<?>> transformations, Class<?> resourceClass,
            Class<?> transcodeClass, Options options) {
        this.model = com.bumptech.glide.util.Preconditions.checkNotNull(model);
        this.signature = com.bumptech.glide.util.Preconditions.checkNotNull(signature, "Signature must not be null");
        this.width = width;
        this.height = height;
        this.transformations = com.bumptech.glide.util.Preconditions.checkNotNull(transformations);
        this.resourceClass = com.bumptech.glide.util.Preconditions.checkNotNull(resourceClass, "Resource class must not be null");
        this.transcodeClass = com.bumptech.glide.util.Preconditions.checkNotNull(transcodeClass, "Transcode class must not be null");
        this.options = com.bumptech.glide.util.Preconditions.checkNotNull(options);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EngineKey) {
            EngineKey other = (EngineKey) o;
            return model.equals(other.model) && signature.equals(other.signature)
                    && height == other.height && width == other.width
                    && transformations.equals(other.transformations)
                    && resourceClass.equals(other.resourceClass)
                    && transcodeClass.equals(other.transcodeClass)
                    && options.equals(other.options);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (hashCode == 0) {
            int h = model.hashCode();
            h = 31 * h + signature.hashCode();
            h = 31 * h + width;
            h = 31 * h + height;
            h = 31 * h + transformations.hashCode();
            h = 31 * h + resourceClass.hashCode();
            h = 31 * h + transcodeClass.hashCode();
            h = 31 * h + options.hashCode();
            hashCode = h;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "EngineKey{model=" + model + ", width=" + width + ", height=" + height
                + ", resourceClass=" + resourceClass + ", transcodeClass=" + transcodeClass
                + ", signature=" + signature + ", transformations=" + transformations
                + ", options=" + options + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }
}
