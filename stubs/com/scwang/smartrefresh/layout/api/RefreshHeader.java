// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the view shown above the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
