package com.lorveza.bot.Util;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the SDK's generated Glide API (GlideRequests keeps its options in this
 * type).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
