// Stand-in for StickyDecoration's GroupListener: the group name of a list position.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}
