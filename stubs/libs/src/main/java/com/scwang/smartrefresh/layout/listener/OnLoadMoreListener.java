// Stand-in for SmartRefreshLayout (not served by any registry): called when a pull up at the bottom passes the threshold or the list is scrolled to its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
