package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

/**
 * Wraps drawables the loader does not own as resources.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** A resource for the drawable that leaves it alone when recycled; null stays null. */
    public static Resource<Drawable> newInstance(Drawable drawable) {
        return drawable == null ? null : new NonOwnedDrawable(drawable);
    }

    public static final class NonOwnedDrawable extends DrawableResource<Drawable> {
        public NonOwnedDrawable(Drawable drawable) {
            super(drawable);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Drawable> getResourceClass() {
            return (Class<Drawable>) drawable.getClass();
        }

        /** Four bytes a pixel of the drawable's own size, at least one. */
        @Override
        public int getSize() {
            return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
        }

        @Override
        public void recycle() {
        }
    }
}
