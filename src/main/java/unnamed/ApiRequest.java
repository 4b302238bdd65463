package unnamed;

/** A request to a whole endpoint URL with the HTTP method its caller names. */
public class ApiRequest extends HttpRequest {

    public ApiRequest(String endpoint, String method) {
        super(endpoint, method, null);
    }
}
