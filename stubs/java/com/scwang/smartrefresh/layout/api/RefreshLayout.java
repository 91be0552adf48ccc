// Stand-in for SmartRefreshLayout 1.x (not served for androidx): the layout handed to a refresh listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
