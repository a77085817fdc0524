// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry here):
// how a header or footer moves while the content is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
