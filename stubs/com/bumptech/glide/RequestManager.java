// Stand-in for Glide 3's RequestManager: starts a drawable request for a uri.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) { this.context = context; }

    public DrawableRequestBuilder load(String model) { return new DrawableRequestBuilder(context, model); }
}
