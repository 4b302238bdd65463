package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A base {@link ViewTarget} for setting images on {@link ImageView}s.
 *
 * @param <T> The type of resource that will be shown.
 */
public abstract class ImageDrawableTarget<T> extends ViewTarget<ImageView, T>
        implements Transition.ViewAdapter {
    /**
     * Holds the resource currently animating so lifecycle callbacks can start and stop it. It is
     * null when the resource is not Animatable.
     */
    public Animatable animatable;

    public ImageDrawableTarget(ImageView view) {
        super(view);
    }

    /**
     * Sets the given {@link android.graphics.drawable.Drawable} on the view using {@link
     * android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     *
     * @param drawable The {@link android.graphics.drawable.Drawable} to display.
     */
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    /**
     * Sets the given resource on the view.
     *
     * @param resource The resource to display in the view.
     */
    public abstract void setResource(T resource);

    @Override
    public void onResourceReady(T resource, Transition<? super T> glideAnimation) {
        // When there is no transition or it declines the resource, the resource is set directly.
        // The animation starts either way.
        if (glideAnimation == null || !glideAnimation.transition(resource, this)) {
            setResourceAndAnimate(resource);
        } else {
            startAnimation(resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Clears the resource and its animation first, so the error drawable set next is what
        // stays on screen.
        setResourceAndAnimate(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stops the running animation before dropping the resource; setResourceAndAnimate(null)
        // then clears the reference.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceAndAnimate(null);
        setDrawable(placeholder);
    }

    public final void setResourceAndAnimate(T resource) {
        setResource(resource);
        startAnimation(resource);
    }

    public final void startAnimation(T resource) {
        // Any other resource, including null, clears the field, so onStart never restarts a stale
        // animation.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
