/*
 * Adds one header to each request sent through the OkHttp chain: a fixed prefix followed by
 * Keys.token. When the token is empty, the request goes on unchanged.
 */
package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Util.Keys;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyInterceptor implements Interceptor
{
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();

                // Keys.token must not be null here, or isEmpty throws.
                if(!Keys.token.isEmpty())
                {

                String headerValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fs{y") + Keys.token;
                requestBuilder.addHeader(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxq~"), headerValue);

                }


        return chain.proceed(requestBuilder.build());

    }
}
