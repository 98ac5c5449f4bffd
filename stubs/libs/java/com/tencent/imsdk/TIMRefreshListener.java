// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

/**
 * Told when conversations change without a new message (read, deleted, left).
 */
public interface TIMRefreshListener {
    void onRefresh();
}
