// Stand-in for Glide 3's Priority.
package com.bumptech.glide;

public enum Priority {
    HIGH
}
