// Stand-in for CameraX camera-core (androidx.camera.core, not served): the part of an image
// analysis use case that takes each image the camera's reader offers and runs the analyzer set on
// it. acquireImage takes the image from the reader, onValidImageAvailable handles it, and
// analyzeImage runs the analyzer on the analyzer's executor; the analyzer closes the image when
// done with it.
package androidx.camera.core;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import unnamed.ImageReaderProxy;

public abstract class ImageAnalysisAbstractAnalyzer implements ImageReaderProxy.OnImageAvailableListener {

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Analyzer analyzer;
    private Executor analyzerExecutor;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
        if (analyzer == null) {
            clearCache();
        }
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ImageProxy image = acquireImage(imageReaderProxy);
        if (image != null) {
            onValidImageAvailable(image);
        }
    }

    /** Takes the next image from the reader, or null when none is ready. */
    public abstract ImageProxy acquireImage(ImageReaderProxy imageReaderProxy);

    /** Handles an image taken from the reader. */
    public abstract void onValidImageAvailable(ImageProxy image);

    /** Drops what is kept between images. */
    public abstract void clearCache();

    /** Runs the analyzer on the image; the future fails when there is none or it throws. */
    public CompletableFuture<Void> analyzeImage(ImageProxy image) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        Analyzer current = analyzer;
        Executor executor = analyzerExecutor;
        if (current == null || executor == null) {
            future.completeExceptionally(new IllegalStateException("No analyzer"));
            return future;
        }
        executor.execute(() -> {
            try {
                current.analyze(image);
                future.complete(null);
            } catch (RuntimeException e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }
}
