// Stand-in for StickyDecoration's GroupListener (shrunk name): the group name of a list position.
package com.gavin.com.library.e;

public interface a_2 {
    String a(int position);
}
