package unnamed;

/**
 * One log collector: its host (an authority, reached over HTTPS), the credential its requests
 * carry, the endpoint that confirms an upload and the form field that names the client id there.
 */
public class UploadConfig {
    public static final String STATUS_PATH = "/logupload/v1/status";

    public final String host;
    public final String credential;
    public final String endpoint;
    public final String idKey = "cId";

    public UploadConfig(String host, String credential) {
        this.host = host;
        this.credential = credential;
        this.endpoint = HttpRequest.SCHEME + host + STATUS_PATH;
    }
}
