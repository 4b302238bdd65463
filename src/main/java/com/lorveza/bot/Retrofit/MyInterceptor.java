package com.lorveza.bot.Retrofit;

import com.lorveza.bot.Util.Keys;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;

import unnamed.b33;
import unnamed.h13;
import unnamed.zn1;

public class MyInterceptor implements zn1
{
    @Override
    public b33 intercept(zn1.a_2 chain) throws IOException {
        h13 original = chain.request();

        h13.a_2 requestBuilder = original.h();

                // Keys.token must not be null here. When it is empty, the request goes out
                // unchanged.
                if(!Keys.token.isEmpty())
                {

                // The token is read on every request, so a new token applies without rebuilding
                // the client.
                String headerValue = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fs{y") + Keys.token;
                requestBuilder.a(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("xxq~"), headerValue);

                }


        return chain.a(requestBuilder.b());

    }
}
