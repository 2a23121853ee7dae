// Stand-in for the video engine's LruCache: entries in use order, with a cursor (resetIterator / next) that
// walks a snapshot, so entries may be removed while walking.
package com.taldato.bailingvideo.stack.core.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class LruCache<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);
    private Iterator<V> cursor;

    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized CacheNode<V> remove(K key) {
        return map.containsKey(key) ? new CacheNode<>(map.remove(key)) : null;
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void resetIterator() {
        cursor = new ArrayList<>(map.values()).iterator();
    }

    /** The next entry of the walk, or null at its end. */
    public synchronized V next() {
        return cursor != null && cursor.hasNext() ? cursor.next() : null;
    }
}
