package unnamed;

public final class ImageAnalyzer extends androidx.camera.core.f {

    @Override
    public void g() {
    }

    // closes the image if the analysis fails
    @Override
    public void k(androidx.camera.core.j image) {
        // Failure handling runs on the I/O executor; on success the image is left open here.
        FutureHelper.addCallback(e(image), new FutureCallback<Void>() {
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
    public androidx.camera.core.j d(ImageReaderProxy imageProxy) {
        return imageProxy.getCropImage();
    }
}
