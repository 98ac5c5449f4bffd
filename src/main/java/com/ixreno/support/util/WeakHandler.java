/*
 * Base Handler that reaches its owner only through a weak reference, so queued messages do not
 * keep the owner alive; subclasses do the work in processMessage.
 */
package com.ixreno.support.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用持有外部对象的 Handler，外部对象被回收后不再处理消息。
 */
public abstract class WeakHandler<T> extends Handler {
    private final WeakReference<T> fatherRef;

    public WeakHandler(T father) {
        fatherRef = new WeakReference<>(father);
    }

    @Override
    public void handleMessage(Message msg) {
        T father = fatherRef.get();
        // Messages that arrive after the owner has been collected are dropped silently.
        if (father != null) {
            processMessage(father, msg);
        }
    }

    protected abstract void processMessage(T father, Message msg);
}
