package unnamed;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageAnalysisAbstractAnalyzer;

public final class ImageAnalyzer extends ImageAnalysisAbstractAnalyzer {

    @Override
    public void clearCache() {
    }

    // closes the image if the analysis fails
    @Override
    public void onValidImageAvailable(ImageProxy image) {
        // Failure handling runs on the I/O executor; on success the image is left open here.
        FutureHelper.addCallback(analyzeImage(image), new FutureCallback<Void>() {
            @Override
            public void onFailure(Throwable th) {
                image.close();
            }

            @Override
            public void onSuccess(Void result) {
            }
        }, ExecutorFactory.ioExecutor());
    }

    @Override
    public ImageProxy acquireImage(ImageReaderProxy imageProxy) {
        return imageProxy.getCropImage();
    }
}
