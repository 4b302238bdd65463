package unnamed;

public final class UploadCallback {
}
