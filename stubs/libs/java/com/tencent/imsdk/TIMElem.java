// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

/**
 * One part of a message; each subclass names its type.
 */
public abstract class TIMElem {
    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }

    /** A copy of this element, so a message can be copied into another. */
    abstract TIMElem copy();
}
