/*
 * Chooses how a request chain is handled based on the SDK level. Mode 1 uses the chunked builder
 * from SDK 23 and mode 0 from SDK 31. Every other case falls back to the default builder.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;

public final class SdkAwareInterceptor
        implements Interceptor.InterceptorFactory {
    public boolean forceFlag;
    public int mode = 0;
    public boolean allowFlag = true;

    @Override
    public Interceptor intercept(Interceptor.Chain chain)
            throws IOException {
        int requestPriority;
        if (this.mode == 1 && AndroidUtil.sdkVersion >= 23 || this.mode == 0 && AndroidUtil.sdkVersion >= 31) {
            // The priority comes from the request's sample MIME type. It is logged, then given to
            // the chunked builder along with both flags.
            requestPriority = MimeTypeUtil.toPriority(chain.request.sampleMimeType);
            Logger3.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p{\u007f"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~p{x")  + AndroidUtil.describePriority(requestPriority));
            return new ChunkedSource.ChunkedBuilder(requestPriority, this.forceFlag, this.allowFlag).intercept(chain);
        }
        return new DefaultSource.DefaultBuilder().intercept(chain);
    }
}
