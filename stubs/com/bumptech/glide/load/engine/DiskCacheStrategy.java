// Stand-in for Glide 3's DiskCacheStrategy (ALL is the caller's one; only an in-memory cache exists here).
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
