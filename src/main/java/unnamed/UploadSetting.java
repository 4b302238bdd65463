package unnamed;

public final class UploadSetting {
}
