// Stand-in for Glide 3's DiskCacheStrategy (shrunk constant name a, as the caller writes it).
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    a
}
