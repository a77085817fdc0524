// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the view shown below the content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
