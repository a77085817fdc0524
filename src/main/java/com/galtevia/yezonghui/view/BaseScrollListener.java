/*
 * Receives a ScrollView's new and previous scroll offsets on each change.
 */
package com.galtevia.yezonghui.view;

import android.widget.ScrollView;

public interface BaseScrollListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
