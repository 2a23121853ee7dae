// Stand-in for Picasso's MemoryPolicy: NO_CACHE makes a request skip the memory cache lookup.
package com.squareup.picasso;

public enum MemoryPolicy {
    NO_CACHE
}
