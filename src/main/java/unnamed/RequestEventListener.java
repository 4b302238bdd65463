package unnamed;

/**
 * Each callback receives the request. Only onError also receives the cause.
 */
public interface RequestEventListener extends BaseRequestListener {

    void onStart(RequestContext request);

    void onCancel(RequestContext request);

    void onSuccess(RequestContext request);
    void onError(RequestContext request, Throwable error);


}
