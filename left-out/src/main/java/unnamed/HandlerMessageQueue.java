/*
 * Adapts an Android Handler to z63, with each message wrapped in a PooledMessage. Wrappers come
 * from a static pool shared by all instances, capped at 50, and guarded by locking the list
 * itself. obtainMessage fills a wrapper with a fresh Message, and sending through d or
 * PooledMessage.b clears the wrapper and returns it to the pool. After sending, callers must not
 * reuse the wrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Implementation of {@link z63}. Simply delegates all calls to the underlying handler, using a
 * pool of messages.
 */
public final class HandlerMessageQueue implements z63 {
    public static final ArrayList<PooledMessage> POOL = new ArrayList<>(50);
    public final Handler handler;

    public HandlerMessageQueue(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes from the end of the list so no elements shift, and creates a new wrapper only when the
     * pool is empty.
     */
    public static PooledMessage obtain() {
        synchronized (POOL) {
            return POOL.isEmpty() ? new PooledMessage() : POOL.remove(POOL.size() - 1);
        }
    }

    @Override
    public final boolean a() {
        // Checks only for pending messages with what 0.
        return this.handler.hasMessages(0);
    }

    @Override
    public final void b() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean c(long uptimeMillis) {
        // Posts an empty message with what 2; e removes every pending what-2 message.
        return this.handler.sendEmptyMessageAtTime(2, uptimeMillis);
    }

    @Override
    public final boolean d(z63.a message) {
        PooledMessage pooledMessage = (PooledMessage) message;
        Handler handler = this.handler;
        Message androidMessage = pooledMessage.message;
        // Throws if the wrapper has no Message, before anything is sent.
        androidMessage.getClass();
        boolean fsuccess = handler.sendMessageAtFrontOfQueue(androidMessage);
        // Recycled whether or not the send succeeded.
        pooledMessage.a();
        return fsuccess;
    }

    @Override
    public final void e() {
        this.handler.removeMessages(2);
    }

    @Override
    public final PooledMessage obtainMessage(int what) {
        PooledMessage message = obtain();
        message.message = this.handler.obtainMessage(what);
        return message;
    }


    @Override
    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    @Override
    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    @Override
    public final PooledMessage obtainMessage(int what, @Nullable Object obj) {
        PooledMessage message = obtain();
        message.message = this.handler.obtainMessage(what, obj);
        return message;
    }

    @Override
    public final PooledMessage obtainMessage(int what, int arg1, int arg2) {
        PooledMessage message = obtain();
        message.message = this.handler.obtainMessage(what, arg1, arg2);
        return message;
    }

    public static final class PooledMessage implements z63.a {
        @Nullable
        public Message message;

        /**
         * The Message reference is cleared first so a pooled wrapper never keeps a sent Message
         * alive; past 50 entries, the wrapper is simply dropped.
         */
        public final void a() {
            this.message = null;
            ArrayList<HandlerMessageQueue.PooledMessage> arrayList = HandlerMessageQueue.POOL;
            synchronized (arrayList) {
                if (arrayList.size() < 50) {
                    arrayList.add(this);
                }
            }
        }

        /**
         * Sends the Message to its own handler, then recycles this wrapper, so b must be called at
         * most once per obtain.
         */
        public final void b() {
            Message message = this.message;
            message.getClass();
            message.sendToTarget();
            this.a();
        }
    }
}
