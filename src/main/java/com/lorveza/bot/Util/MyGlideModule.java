/*
 * Registers an app-wide Glide module that replaces Glide's GlideUrl-to-InputStream loader with an
 * OkHttp-backed one, so network image loads go through OkHttp; the super call then keeps the
 * default registrations.
 */
package com.lorveza.bot.Util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Registry;

public class MyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
        super.registerComponents(context, glide, registry);
    }
}
