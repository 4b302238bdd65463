package com.lorveza.bot.Util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import unnamed.GlideModuleBase;
import unnamed.ModelUrl;
import unnamed.Registry;

public class MyGlideModule extends GlideModuleBase {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // URL loads for ModelUrl are replaced so Glide fetches these streams through OkHttp.
        registry.replace(ModelUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory());
        super.registerComponents(context, glide, registry);
    }
}
