package com.example.util;

/**
 * Called by JobAdapter when the last row of its list shows.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
