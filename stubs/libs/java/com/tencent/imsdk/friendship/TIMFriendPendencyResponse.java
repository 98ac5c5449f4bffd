// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of pending friend requests; timestamp is where the next page starts, 0 when none is left.
 */
public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items = new ArrayList<>();
    private long seq;
    private long timestamp;

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TIMFriendPendencyResponse{items=" + items.size() + ", seq=" + seq + ", timestamp=" + timestamp + "}";
    }
}
