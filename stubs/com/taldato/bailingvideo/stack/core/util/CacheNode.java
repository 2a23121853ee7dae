// Stand-in for the video engine's CacheNode: one entry of an LruCache.
package com.taldato.bailingvideo.stack.core.util;

public class CacheNode<V> {
    private final V value;

    public CacheNode(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
