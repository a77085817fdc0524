// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry here): fills
// the swipe menu of each row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
