// Stand-in for CameraX camera-core (androidx.camera.core, not served): an image that hands every
// call on to the image it wraps.
package androidx.camera.core;

public abstract class ForwardingImageProxy implements ImageProxy {
    protected final ImageProxy image;

    protected ForwardingImageProxy(ImageProxy image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }
}
